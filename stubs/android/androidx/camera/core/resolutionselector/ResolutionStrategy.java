// Stand-in for CameraX (androidx.camera.core.resolutionselector.ResolutionStrategy): no camera here; the preferred
// size of a preview resolution.
package androidx.camera.core.resolutionselector;

import android.util.Size;

/** A preferred size and which size to fall back to when the camera lacks it. */
public final class ResolutionStrategy {
    public static final int FALLBACK_RULE_CLOSEST_LOWER_THEN_HIGHER = 3;

    private final Size boundSize;
    private final int fallbackRule;

    public ResolutionStrategy(Size boundSize, int fallbackRule) {
        this.boundSize = boundSize;
        this.fallbackRule = fallbackRule;
    }
}
