// Stand-in for CameraX (androidx.camera.video.VideoRecordEvent): no camera here; what a stand-in recording reports:
// Start when it begins, Status as it goes on, Finalize (with the file's uri) when it ends.
package androidx.camera.video;

/** An event of a recording, sent to the listener given to PendingRecording.start. */
public abstract class VideoRecordEvent {
    /**
     * CameraX events also give getRecordingStats() and getOutputOptions(), and its Finalize also
     * has hasError() and getCause(); none exist here.
     */
    VideoRecordEvent() {
    }

    /** The recording has started. */
    public static final class Start extends VideoRecordEvent {
        Start() {
        }
    }

    /** The recording goes on (sent periodically while it runs). */
    public static final class Status extends VideoRecordEvent {
        Status() {
        }
    }

    /** The recording has ended; the file is complete unless getError() says otherwise. */
    public static final class Finalize extends VideoRecordEvent {
        public static final int ERROR_NONE = 0;
        public static final int ERROR_UNKNOWN = 1;
        public static final int ERROR_FILE_SIZE_LIMIT_REACHED = 2;
        public static final int ERROR_SOURCE_INACTIVE = 4;

        private final OutputResults outputResults;
        private final int error;

        Finalize(OutputResults outputResults, int error) {
            this.outputResults = outputResults;
            this.error = error;
        }

        public OutputResults getOutputResults() {
            return outputResults;
        }

        public int getError() {
            return error;
        }
    }
}
