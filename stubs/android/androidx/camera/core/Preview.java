// Stand-in for CameraX (androidx.camera.core.Preview): no camera here, so there is no picture to show: the preview
// only keeps the surface provider of the PreviewView it is attached to.
package androidx.camera.core;

import androidx.annotation.Nullable;
import androidx.camera.core.resolutionselector.ResolutionSelector;

/** The viewfinder use case. */
public final class Preview extends UseCase {
    /** Gives the preview somewhere to draw (a PreviewView). */
    public interface SurfaceProvider {
    }

    @Nullable
    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    /**
     * Only stores the provider: here SurfaceProvider has no method, so nothing ever asks it for a
     * surface, whereas a bound CameraX preview asks its provider for one to draw into.
     */
    public void setSurfaceProvider(@Nullable SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public static final class Builder {
        /** The preview draws nothing, so its ratio, rotation and resolution are not kept. */
        public Builder setTargetAspectRatio(int aspectRatio) {
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            return this;
        }

        public Builder setResolutionSelector(ResolutionSelector resolutionSelector) {
            return this;
        }

        public Preview build() {
            return new Preview();
        }
    }
}
