/*
 * Shares one permission flow across camera screens. The rationale hook reruns the check by
 * default, so an implementer has to supply only checkPermissionAndOpenCamera.
 */
package camera

/**
 * Permission hooks shared by the photo and video camera screens.
 */
interface PermissionCallbacks {

    /**
     * Checks the permissions the camera needs and opens it, or asks for them.
     */
    fun checkPermissionAndOpenCamera()

    /**
     * Called once the user has seen why the permission is needed: the permission is asked for
     * again.
     */
    fun onPermissionRationaleShown() {
        checkPermissionAndOpenCamera()
    }
}
