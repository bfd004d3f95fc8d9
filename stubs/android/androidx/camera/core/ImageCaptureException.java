// Stand-in for CameraX (androidx.camera.core.ImageCaptureException): no camera here; why a stand-in shot failed.
package androidx.camera.core;

import androidx.annotation.Nullable;

/** A failed capture, with one of the ImageCapture.ERROR_* codes. */
public class ImageCaptureException extends Exception {
    private final int imageCaptureError;

    public ImageCaptureException(int imageCaptureError, String message, @Nullable Throwable cause) {
        super(message, cause);
        this.imageCaptureError = imageCaptureError;
    }

    public int getImageCaptureError() {
        return imageCaptureError;
    }
}
