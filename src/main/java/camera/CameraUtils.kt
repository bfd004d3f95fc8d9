/*
 * Chooses which CameraX lens facing to open. The requested facing is tried first, then the
 * opposite one.
 */
package camera

import androidx.camera.core.CameraSelector
import androidx.camera.lifecycle.ProcessCameraProvider

/**
 * Camera lookups for the photo capture screens.
 */
object CameraUtils {

    /**
     * The lens facing to open: [lensFacing] when the device has such a camera, else the opposite
     * lens, else -1 when the device has no usable camera.
     */
    @JvmStatic
    fun findCameraId(provider: ProcessCameraProvider, lensFacing: Int): Int {
        // Any requested value other than LENS_FACING_FRONT, for example BACK, gets FRONT as its
        // fallback.
        val opposite = if (lensFacing == CameraSelector.LENS_FACING_FRONT) {
            CameraSelector.LENS_FACING_BACK
        } else {
            CameraSelector.LENS_FACING_FRONT
        }
        return listOf(lensFacing, opposite).firstOrNull { facing ->
            try {
                // An exception from hasCamera counts as no camera, so the next facing is tried.
                // For example, if FRONT is requested and the device has no front camera, BACK is
                // returned.
                provider.hasCamera(CameraSelector.Builder().requireLensFacing(facing).build())
            } catch (e: Exception) {
                false
            }
        } ?: -1
    }
}
