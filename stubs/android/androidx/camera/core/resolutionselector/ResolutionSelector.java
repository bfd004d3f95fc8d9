// Stand-in for CameraX (androidx.camera.core.resolutionselector.ResolutionSelector): no camera here; how a preview
// resolution is chosen (the stand-in preview draws nothing, so nothing reads it).
package androidx.camera.core.resolutionselector;

import androidx.annotation.Nullable;

/** The aspect ratio and size strategies for choosing a resolution. */
public final class ResolutionSelector {
    @Nullable
    private final AspectRatioStrategy aspectRatioStrategy;
    @Nullable
    private final ResolutionStrategy resolutionStrategy;

    private ResolutionSelector(@Nullable AspectRatioStrategy aspectRatioStrategy,
                               @Nullable ResolutionStrategy resolutionStrategy) {
        this.aspectRatioStrategy = aspectRatioStrategy;
        this.resolutionStrategy = resolutionStrategy;
    }

    public static final class Builder {
        /**
         * Left null when not set, whereas CameraX's builder defaults to
         * RATIO_4_3_FALLBACK_AUTO_STRATEGY.
         */
        @Nullable
        private AspectRatioStrategy aspectRatioStrategy;
        @Nullable
        private ResolutionStrategy resolutionStrategy;

        public Builder setAspectRatioStrategy(AspectRatioStrategy aspectRatioStrategy) {
            this.aspectRatioStrategy = aspectRatioStrategy;
            return this;
        }

        public Builder setResolutionStrategy(ResolutionStrategy resolutionStrategy) {
            this.resolutionStrategy = resolutionStrategy;
            return this;
        }

        public ResolutionSelector build() {
            return new ResolutionSelector(aspectRatioStrategy, resolutionStrategy);
        }
    }
}
