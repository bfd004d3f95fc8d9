// Part of the stand-in for CameraX (not a CameraX class): no camera here; the picture a stand-in camera "sees".
package androidx.camera.core.impl;

import android.graphics.Bitmap;
import android.graphics.Color;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** A plain generated frame (a colour gradient) encoded as JPEG, as a camera delivers a shot. */
public final class StandInFrame {
    private static final int JPEG_QUALITY = 90;

    private StandInFrame() {
    }

    public static byte[] jpeg(int width, int height) throws IOException {
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = Color.rgb(64 + 128 * x / width, 64 + 128 * y / height, 128);
            }
        }
        Bitmap frame = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        boolean encoded = frame.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        frame.recycle();
        if (!encoded) throw new IOException("The frame could not be encoded as JPEG");
        return out.toByteArray();
    }
}
