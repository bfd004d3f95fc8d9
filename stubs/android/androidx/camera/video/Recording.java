// Stand-in for CameraX (androidx.camera.video.Recording): no camera here; a running stand-in recording.
package androidx.camera.video;

import android.os.SystemClock;
import androidx.core.util.Consumer;
import java.util.concurrent.Executor;

/** A recording in progress: stop() ends it and its file is written. */
public final class Recording {
    /**
     * Unlike CameraX's Recording, there is no pause, resume, mute or close, so stop() is the only
     * way to end it.
     */
    private final Recorder recorder;
    final FileOutputOptions outputOptions;
    final Executor executor;
    final Consumer<VideoRecordEvent> listener;
    final long startedAt = SystemClock.elapsedRealtime();

    Recording(Recorder recorder, FileOutputOptions outputOptions, Executor executor,
              Consumer<VideoRecordEvent> listener) {
        this.recorder = recorder;
        this.outputOptions = outputOptions;
        this.executor = executor;
        this.listener = listener;
    }

    /** Ends the recording; its Finalize event follows on the listener's executor. Later calls do nothing. */
    public void stop() {
        recorder.finish(this, VideoRecordEvent.Finalize.ERROR_NONE);
    }
}
