package app.permission;

import java.util.List;

/**
 * Listener for acceptance or refusal of permission
 */
public interface PermissionListener {

    /**
     * here is called when permission is granted.
     */
    void onPermissionGranted();

    /**
     * here is called when permission is denied.
     */
    void onPermissionDenied(List<String> deniedPermissions);
}
