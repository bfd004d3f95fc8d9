/*
 * Holds one shared charset constant; the class cannot be instantiated.
 */
package encoding;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Charset used where bytes are kept as a String and turned back into bytes later. ISO-8859-1 maps
 * each byte to exactly one char and back, so every byte value survives the round trip.
 */
public final class Encodings {

    /**
     * Both the bytes-to-String and String-to-bytes steps must use this charset.
     */
    public static final Charset DEFAULT = StandardCharsets.ISO_8859_1;

    private Encodings() {
    }
}
