// Stand-in for the permission library's builder (io.github.ParkSangGwon:tedpermission-normal; its core is not
// served here): check() tells the listener whether the app holds every permission asked for. Written from the
// app's callers; it shows no rationale or settings dialog of its own.
package com.gun0912.tedpermission.normal;

import android.app.Application;
import android.content.pm.PackageManager;

import com.gun0912.tedpermission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

public class TedPermission {

    public static Builder create() {
        return new Builder();
    }

    public static class Builder {
        private PermissionListener listener;
        private String[] permissions = new String[0];

        public Builder setPermissionListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setDeniedMessage(CharSequence deniedMessage) {
            // The message is ignored; TedPermission shows it in a dialog when permissions are
            // denied.
            return this;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public void check() {
            Application app = currentApplication();
            List<String> denied = new ArrayList<>();
            // Only current grants are read and the user is never prompted, unlike TedPermission,
            // which requests any missing permission before calling the listener.
            for (String permission : permissions) {
                if (app.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
            if (denied.isEmpty()) {
                listener.onPermissionGranted();
            } else {
                listener.onPermissionDenied(denied);
            }
        }

        // The library finds the application through a provider of its own; the platform's current one serves here.
        private static Application currentApplication() {
            try {
                return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
