// Stand-in for CameraX (androidx.camera.core.ImageInfo): no camera here; what is known about a frame.
package androidx.camera.core;

/** Facts about a camera frame. */
public interface ImageInfo {
    int getRotationDegrees();
}
