// Stand-in for CameraX (androidx.camera.video.VideoCapture): no camera here; the video use case; when it is unbound
// its Recorder's source stops, as on a device.
package androidx.camera.video;

import androidx.camera.core.UseCase;

/** The use case that feeds a video output (a Recorder). */
public final class VideoCapture<T> extends UseCase {
    private final T output;

    private VideoCapture(T output) {
        this.output = output;
    }

    public static <T> VideoCapture<T> withOutput(T output) {
        return new VideoCapture<>(output);
    }

    public T getOutput() {
        return output;
    }

    @Override
    public void unbindFromCamera() {
        super.unbindFromCamera();
        if (output instanceof Recorder) ((Recorder) output).onSourceInactive();
    }
}
