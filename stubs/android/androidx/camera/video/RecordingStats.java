// Stand-in for CameraX (androidx.camera.video.RecordingStats): no camera here; how far a stand-in recording has got.
package androidx.camera.video;

/** The statistics a recording event carries: the duration recorded so far. */
public final class RecordingStats {
    private final long recordedDurationNanos;

    RecordingStats(long recordedDurationNanos) {
        this.recordedDurationNanos = recordedDurationNanos;
    }

    public long getRecordedDurationNanos() {
        return recordedDurationNanos;
    }
}
