// Stand-in for CameraX (androidx.camera.video.Recorder): no camera or microphone here; a recording becomes a short
// real MP4 of plain generated frames (10 per second of recording, at least one, in the selected quality's size,
// no sound track) written to the FileOutputOptions file when it stops; while it runs it sends a Status event each
// STATUS_INTERVAL_MS of the system clock (Robolectric's, run by the main looper), as CameraX reports progress; it ends
// with ERROR_SOURCE_INACTIVE when its VideoCapture is unbound first, as on a device.
package androidx.camera.video;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Size;
import androidx.annotation.Nullable;
import androidx.camera.core.impl.StandInFrame;
import androidx.core.util.Consumer;
import java.io.IOException;
import java.util.concurrent.Executor;

/** Records video into files, one recording at a time. */
public final class Recorder {
    private static final int FRAME_RATE = 10;
    private static final long STATUS_INTERVAL_MS = 500;

    private final QualitySelector qualitySelector;
    private final Handler clock = new Handler(Looper.getMainLooper());
    @Nullable
    private Recording activeRecording;

    private Recorder(QualitySelector qualitySelector) {
        this.qualitySelector = qualitySelector;
    }

    public PendingRecording prepareRecording(Context context, FileOutputOptions fileOutputOptions) {
        return new PendingRecording(context, this, fileOutputOptions);
    }

    synchronized Recording start(FileOutputOptions outputOptions, Executor executor,
                                 Consumer<VideoRecordEvent> listener) {
        if (activeRecording != null) {
            throw new IllegalStateException("A recording is already in progress. Previous recordings must be "
                    + "stopped before a new recording can be started.");
        }
        Recording recording = new Recording(this, outputOptions, executor, listener);
        activeRecording = recording;
        executor.execute(() -> listener.accept(new VideoRecordEvent.Start()));
        sendStatusLater(recording);
        return recording;
    }

    /** A Status event for [recording] after STATUS_INTERVAL_MS, and so on while it is the active one. */
    private void sendStatusLater(Recording recording) {
        clock.postDelayed(() -> {
            synchronized (this) {
                if (recording != activeRecording) return;
            }
            recording.executor.execute(() -> recording.listener.accept(new VideoRecordEvent.Status()));
            sendStatusLater(recording);
        }, STATUS_INTERVAL_MS);
    }

    /** The VideoCapture was unbound: the camera stopped feeding the active recording. */
    void onSourceInactive() {
        Recording recording = activeRecording;
        if (recording != null) finish(recording, VideoRecordEvent.Finalize.ERROR_SOURCE_INACTIVE);
    }

    /** Writes the file of [recording] (if it is still the active one) and sends its Finalize event. */
    synchronized void finish(Recording recording, int error) {
        if (recording != activeRecording) return;
        activeRecording = null;
        long elapsed = SystemClock.elapsedRealtime() - recording.startedAt;
        int frames = (int) Math.max(1, elapsed * FRAME_RATE / 1000);
        Size size = qualitySelector.frameSize();
        Uri uri;
        try {
            byte[] frame = StandInFrame.jpeg(size.getWidth(), size.getHeight());
            StandInClip.write(recording.outputOptions.getFile(), frame, size.getWidth(), size.getHeight(), frames,
                    FRAME_RATE);
            uri = Uri.fromFile(recording.outputOptions.getFile());
        } catch (IOException e) {
            uri = Uri.EMPTY;
            error = VideoRecordEvent.Finalize.ERROR_UNKNOWN;
        }
        VideoRecordEvent.Finalize finalize = new VideoRecordEvent.Finalize(new OutputResults(uri), error);
        recording.executor.execute(() -> recording.listener.accept(finalize));
    }

    public static final class Builder {
        /**
         * CameraX's default selector tries FHD, then HD, then SD; here it is FHD alone, which
         * gives the same 1920x1080 size because these cameras have FHD.
         */
        private QualitySelector qualitySelector = QualitySelector.from(Quality.FHD);

        public Builder setQualitySelector(QualitySelector qualitySelector) {
            this.qualitySelector = qualitySelector;
            return this;
        }

        public Recorder build() {
            return new Recorder(qualitySelector);
        }
    }
}
