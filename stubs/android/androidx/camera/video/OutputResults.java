// Stand-in for CameraX (androidx.camera.video.OutputResults): no camera here; where a finished recording was saved.
package androidx.camera.video;

import android.net.Uri;

/** The output of a finished recording. */
public final class OutputResults {
    private final Uri outputUri;

    OutputResults(Uri outputUri) {
        this.outputUri = outputUri;
    }

    public Uri getOutputUri() {
        return outputUri;
    }
}
