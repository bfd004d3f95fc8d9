// Stand-in for CameraX (androidx.camera.core.UseCase): no camera here; the base of Preview, ImageCapture,
// ImageAnalysis and VideoCapture, which knows the camera it is bound to.
package androidx.camera.core;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/** Something a camera is used for, bound to a camera through ProcessCameraProvider. */
public abstract class UseCase {
    @Nullable
    private Camera camera;

    /** The camera this use case is bound to, or null while it is not bound. */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Nullable
    public final Camera getCamera() {
        return camera;
    }

    /** Called by ProcessCameraProvider when the use case is bound to [camera]. */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public final void bindToCamera(Camera camera) {
        this.camera = camera;
    }

    /** Called by ProcessCameraProvider when the use case is unbound: the camera no longer feeds it. */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void unbindFromCamera() {
        camera = null;
    }
}
