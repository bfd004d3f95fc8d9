// Stand-in for CameraX (androidx.camera.video.PendingRecording): no camera or microphone here; a recording set up
// and not yet started (audio on asks for the RECORD_AUDIO permission, as on a device; the file holds no sound).
package androidx.camera.video;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import java.util.concurrent.Executor;

/** A recording prepared by Recorder.prepareRecording. */
public final class PendingRecording {
    private final Context context;
    private final Recorder recorder;
    private final FileOutputOptions outputOptions;
    private boolean audioEnabled;

    PendingRecording(Context context, Recorder recorder, FileOutputOptions outputOptions) {
        this.context = context;
        this.recorder = recorder;
        this.outputOptions = outputOptions;
    }

    public PendingRecording withAudioEnabled() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Attempted to enable audio for recording but application does not have "
                    + "RECORD_AUDIO permission granted.");
        }
        audioEnabled = true;
        return this;
    }

    /** Starts recording; [listener] gets the events on [executor]. */
    public Recording start(Executor executor, Consumer<VideoRecordEvent> listener) {
        return recorder.start(outputOptions, executor, listener);
    }
}
