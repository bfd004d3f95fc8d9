// Stand-in for CameraX (androidx.camera.core.ImageProxy): no camera here; the frame type an ImageAnalysis analyzer
// receives (the stand-in camera sends none, see ImageAnalysis).
package androidx.camera.core;

import android.media.Image;
import androidx.annotation.Nullable;

/** A camera frame, closed by whoever received it. */
public interface ImageProxy extends AutoCloseable {
    @Nullable
    Image getImage();

    ImageInfo getImageInfo();

    @Override
    void close();
}
