// Stand-in for androidmads.library.qrgenearator.QRGEncoder (QRGenerator library), written from the callers.
// Needs com.google.zxing:core on the class path.
package androidmads.library.qrgenearator;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;

/** Draws data as a square QR code bitmap, black on white. */
public class QRGEncoder {

    /** The only content type the callers use: the data is encoded as given. */
    private static final String TEXT_TYPE = "TEXT_TYPE";

    private final String contents;
    private final int dimension;

    /**
     * @param data      what to encode
     * @param bundle    extra data for other content types; not used for TEXT_TYPE
     * @param type      content type; only TEXT_TYPE is handled
     * @param dimension width and height of the bitmap in pixels
     */
    public QRGEncoder(String data, Bundle bundle, String type, int dimension) {
        // Any type but TEXT_TYPE throws here, whereas the library's QRGEncoder also encodes its
        // other content types, such as email, phone and SMS.
        if (!TEXT_TYPE.equals(type)) {
            throw new IllegalArgumentException("Unsupported QR content type: " + type);
        }
        this.contents = data;
        this.dimension = dimension;
    }

    public Bitmap encodeAsBitmap() throws WriterException {
        if (contents == null || contents.isEmpty()) {
            throw new WriterException("Nothing to encode");
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        if (!StandardCharsets.ISO_8859_1.newEncoder().canEncode(contents)) {
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        }
        BitMatrix matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, dimension, dimension, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int row = y * width;
            for (int x = 0; x < width; x++) {
                pixels[row + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
