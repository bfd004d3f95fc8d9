package encoding;

/**
 * Encodes carriage return, '*', '>', space, digits and upper-case letters, three values per block.
 */
final class C40Encoder extends Encoder {

    C40Encoder() {
    }

    @Override
    public void encode(final EncodingContext context) {
        final StringBuilder buffer = new StringBuilder();
        while (context.hasMoreCharacters()) {
            final char chr = context.getCurrentChar();
            context.position++;
            encodeChar(chr, buffer);
            if ((buffer.length() % 3) == 0) {
                flushCodewords(context, buffer);
                final int newCpos = EncodingUtils.lookAheadTest(context.getMessage(), context.position, getBlockSize());
                if (newCpos != getBlockSize()) {
                    context.signalEncodingChange(0);
                    break;
                }
            }
        }
        finish(context, buffer);
    }

    @Override
    int encodeChar(final char chr, final StringBuilder sb) {
        int n;
        if (chr == '\r') {
            sb.append("\u0000");
        }
        else if (chr == '*') {
            sb.append("\u0001");
        }
        else if (chr == '>') {
            sb.append("\u0002");
        }
        else if (chr == ' ') {
            sb.append("\u0003");
        }
        else if (chr >= '0' && chr <= '9') {
            n = (chr - '0') + 4;
            sb.append((char) n);
        }
        else if (chr >= 'A' && chr <= 'Z') {
            n = (chr - 'A') + 14;
            sb.append((char) n);
        }
        else {
            EncodingUtils.illegalCharacter(chr);
        }
        return 1;
    }

    @Override
    public int getBlockSize() {
        return 3;
    }

    @Override
    void finish(final EncodingContext context, final StringBuilder buffer) {
        context.updateSymbolInfo();
        final int available = context.getSymbolInfo().getDataCapacity() - context.getCodewordCount();
        final int c40RemainingCount = buffer.length();
        context.position -= c40RemainingCount;
        if (context.getRemainingCount() > 1 || available > 1 || context.getRemainingCount() != available) {
            context.writeCodeword('þ');
        }
        if (context.getNewEncoding() < 0) {
            context.signalEncodingChange(0);
        }
    }
}
