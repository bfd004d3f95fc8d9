// Stand-in for the permission library's listener (io.github.ParkSangGwon:tedpermission, whose core is not
// served here): written from the app's callers.
package com.gun0912.tedpermission;

import java.util.List;

public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(List<String> deniedPermissions);
}
