// Stand-in for CameraX (androidx.camera.core.ImageCapture): no camera here; a shot is a plain generated frame
// (1280x960 for 4:3, 1280x720 for 16:9), written as a real JPEG to the requested file and reported like a camera's.
package androidx.camera.core;

import androidx.camera.core.impl.StandInFrame;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

/** The still-photo use case. */
public final class ImageCapture extends UseCase {
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;

    public static final int ERROR_FILE_IO = 1;
    public static final int ERROR_INVALID_CAMERA = 4;

    private static final int FRAME_WIDTH = 1280;

    private final int aspectRatio;
    private int targetRotation;

    private ImageCapture(int aspectRatio, int targetRotation) {
        this.aspectRatio = aspectRatio;
        this.targetRotation = targetRotation;
    }

    public int getTargetRotation() {
        return targetRotation;
    }

    public void setTargetRotation(int rotation) {
        targetRotation = rotation;
    }

    /** Takes a shot with the bound camera and saves it to the options' file; the callback runs on [executor]. */
    public void takePicture(OutputFileOptions outputFileOptions, Executor executor, OnImageSavedCallback callback) {
        if (getCamera() == null) {
            executor.execute(() -> callback.onError(
                    new ImageCaptureException(ERROR_INVALID_CAMERA, "Not bound to a valid Camera [" + this + "]", null)));
            return;
        }
        // The target rotation is neither applied to the shot nor written into the file, while
        // CameraX records it as the saved JPEG's orientation.
        int height = aspectRatio == AspectRatio.RATIO_16_9 ? FRAME_WIDTH * 9 / 16 : FRAME_WIDTH * 3 / 4;
        executor.execute(() -> {
            try (OutputStream out = new FileOutputStream(outputFileOptions.file)) {
                out.write(StandInFrame.jpeg(FRAME_WIDTH, height));
            } catch (IOException e) {
                callback.onError(new ImageCaptureException(ERROR_FILE_IO, "Failed to write the image file", e));
                return;
            }
            // The results hold nothing; CameraX's OutputFileResults also offers getSavedUri.
            callback.onImageSaved(new OutputFileResults());
        });
    }

    /** Told when a shot was saved or failed. */
    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    /** What a saved shot gives back. */
    public static final class OutputFileResults {
        OutputFileResults() {
        }
    }

    /** Facts stored with a shot. */
    public static final class Metadata {
        private boolean reversedHorizontal;

        public boolean isReversedHorizontal() {
            return reversedHorizontal;
        }

        public void setReversedHorizontal(boolean reversedHorizontal) {
            this.reversedHorizontal = reversedHorizontal;
        }
    }

    /** Where a shot goes. */
    public static final class OutputFileOptions {
        private final File file;
        /**
         * Kept but never applied: a reversed-horizontal flag leaves the written file unmirrored,
         * while CameraX flips the saved image when it is set.
         */
        private final Metadata metadata;

        private OutputFileOptions(File file, Metadata metadata) {
            this.file = file;
            this.metadata = metadata;
        }

        public static final class Builder {
            private final File file;
            private Metadata metadata = new Metadata();

            public Builder(File file) {
                this.file = file;
            }

            public Builder setMetadata(Metadata metadata) {
                this.metadata = metadata;
                return this;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file, metadata);
            }
        }
    }

    public static final class Builder {
        private int aspectRatio = AspectRatio.RATIO_4_3;
        private int targetRotation;

        /** The stand-in camera takes every shot the same way, so the mode is not kept. */
        public Builder setCaptureMode(int captureMode) {
            return this;
        }

        public Builder setTargetAspectRatio(int aspectRatio) {
            this.aspectRatio = aspectRatio;
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            targetRotation = rotation;
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture(aspectRatio, targetRotation);
        }
    }
}
