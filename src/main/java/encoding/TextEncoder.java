package encoding;

/**
 * Maps characters to text-mode code values, prefixing those outside the basic set with a shift value.
 */
final class TextEncoder extends Encoder {

    TextEncoder() {
    }

    @Override
    int encodeChar(char chr, StringBuilder sb) {
        if (chr == ' ') {
            sb.append((char) 3);
            return 1;
        }
        int n;
        if (chr >= '0' && chr <= '9') {
            n = chr - 48 + 4;
            sb.append((char) n);
            return 1;
        }
        if (chr >= 'a' && chr <= 'z') {
            n = chr - 97 + 14;
            sb.append((char) n);
            return 1;
        }
        if (chr >= '\u0000' && chr <= '\u001f') {
            sb.append((char) 0);
            sb.append(chr);
            return 2;
        }
        if (chr >= '!' && chr <= '/') {
            sb.append((char) 1);
            sb.append((char) (chr - 33));
            return 2;
        }
        if (chr >= ':' && chr <= '@') {
            sb.append((char) 1);
            sb.append((char) (chr - 58 + 15));
            return 2;
        }
        if (chr >= '[' && chr <= '_') {
            sb.append((char) 1);
            sb.append((char) (chr - 91 + 22));
            return 2;
        }
        if (chr == '`') {
            sb.append((char) 2);
            sb.append((char) (chr - 96));
            return 2;
        }
        if (chr >= 'A' && chr <= 'Z') {
            sb.append((char) 2);
            sb.append((char) (chr - 65 + 1));
            return 2;
        }
        if (chr >= '{' && chr <= '\u007f') {
            sb.append((char) 2);
            sb.append((char) (chr - 123 + 27));
            return 2;
        }
        if (chr >= '\u0080') {
            // Upper shift, then encode the character with its high bit removed
            sb.append("\u0001\u001e");
            return encodeChar((char) (chr - 128), sb) + 2;
        }
        EncodingUtils.illegalCharacter(chr);
        return -1;
    }

    @Override
    public int getBlockSize() {
        return 2;
    }

}
