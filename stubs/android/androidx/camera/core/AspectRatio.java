// Stand-in for CameraX (androidx.camera.core.AspectRatio): no camera here; the ratios the capture screens ask for.
package androidx.camera.core;

/** Aspect ratios a use case may target. */
public final class AspectRatio {
    public static final int RATIO_4_3 = 0;
    public static final int RATIO_16_9 = 1;

    private AspectRatio() {
    }
}
