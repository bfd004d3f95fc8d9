// Stand-in for CameraX (androidx.camera.video.QualitySelector): no camera here; the stand-in cameras record SD, HD
// and FHD (up to 1080p).
package androidx.camera.video;

import androidx.camera.core.CameraInfo;
import java.util.Arrays;
import java.util.List;

/** The quality a Recorder records in. */
public final class QualitySelector {
    private static final List<Quality> SUPPORTED = Arrays.asList(Quality.SD, Quality.HD, Quality.FHD);

    private final Quality quality;

    private QualitySelector(Quality quality) {
        this.quality = quality;
    }

    public static List<Quality> getSupportedQualities(CameraInfo cameraInfo) {
        // Ignores cameraInfo and gives the same three qualities for every camera, whereas CameraX
        // asks the camera which it supports.
        return SUPPORTED;
    }

    public static QualitySelector from(Quality quality) {
        return new QualitySelector(quality);
    }

    /** The frame size recorded: the quality's own, LOWEST/HIGHEST the camera's lowest/highest, else the nearest lower one. */
    android.util.Size frameSize() {
        if (quality == Quality.LOWEST) return SUPPORTED.get(0).size;
        if (SUPPORTED.contains(quality)) return quality.size;
        return SUPPORTED.get(SUPPORTED.size() - 1).size;
    }
}
