// Stand-in for CameraX (androidx.camera.core.CameraInfo): no camera here; what a stand-in camera tells about itself.
package androidx.camera.core;

/** Facts about a camera. */
public interface CameraInfo {
    /** The direction the camera faces: a CameraSelector.LENS_FACING_* value. */
    int getLensFacing();
}
