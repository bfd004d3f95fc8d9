// Stand-in for CameraX (androidx.camera.core.Camera): no camera here; the camera that ProcessCameraProvider binds
// use cases to (one per lens of a stand-in device with a front and a back camera).
package androidx.camera.core;

/** A camera that use cases are bound to. */
public interface Camera {
    /**
     * Only the info is offered; CameraX's Camera also has getCameraControl.
     */
    CameraInfo getCameraInfo();
}
