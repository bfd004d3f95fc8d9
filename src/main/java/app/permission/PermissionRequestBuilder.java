/*
 * Collects the settings for a runtime permission request through chained setters that return the
 * subclass type T, then launches it with startPermissionActivity. That method checks that a
 * listener and a non-empty permission list are set and grants at once below Android 6.0. Otherwise
 * it packs every setting into an Intent for TedPermissionActivity, passes it with the listener to
 * TedPermissionActivity.C, and records the permissions with PermissionRequests.
 */
package app.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;

import com.gun0912.tedpermission.TedPermissionActivity;
import com.gun0912.tedpermission.provider.TedPermissionProvider;

import util.ArrayUtils;

/**
 * The type Permission request builder.
 *
 * @param <T> your permission request builder type
 */
public abstract class PermissionRequestBuilder<T extends PermissionRequestBuilder> {

    private PermissionListener permissionListener;
    private String[] permissions;
    private CharSequence rationaleTitle;
    private CharSequence rationaleMessage;
    private CharSequence denyTitle;
    private CharSequence denyMessage;
    /**
     * The close and confirm texts below are resolved from this context at construction, which
     * works because field initialisers run in declaration order.
     */
    private final Context context = TedPermissionProvider.p;
    private boolean showSettingButton = true;

    private CharSequence deniedDialogCloseText = context.getString(
            PermissionTextIds.deniedDialogCloseText);

    private CharSequence rationaleConfirmText = context.getString(
            PermissionTextIds.rationaleConfirmText);

    private CharSequence settingButtonText;

    /**
     * Passed to the permission activity unchanged; UNSPECIFIED leaves orientation to the system.
     */
    private int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    /**
     * Start TedPermission Activity Call this method on last
     * Must be call setPermissionListener before call this method
     */
    protected void startPermissionActivity() {
        // Both checks run before the SDK check, so a missing listener or empty permission list
        // fails even on old devices.
        if (permissionListener == null) {
            throw new IllegalArgumentException("You must setPermissionListener() on TedPermission");
        }

        if (ArrayUtils.isEmpty(permissions)) {
            throw new IllegalArgumentException("You must setPermissions() on TedPermission");
        }

        // Before Android 6.0 permissions are granted at install, so the listener is told at once
        // and no activity is started or request recorded.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            permissionListener.onPermissionGranted();
            return;
        }

        Intent intent = new Intent(context, TedPermissionActivity.class);
        intent.putExtra("permissions", permissions);
        intent.putExtra("rationale_title", rationaleTitle);
        intent.putExtra("rationale_message", rationaleMessage);
        intent.putExtra("deny_title", denyTitle);
        intent.putExtra("deny_message", denyMessage);
        intent.putExtra("package_name", context.getPackageName());
        intent.putExtra("setting_button", showSettingButton);
        intent.putExtra("denied_dialog_close_text",
                deniedDialogCloseText);
        intent.putExtra("rationale_confirm_text",
                rationaleConfirmText);
        intent.putExtra("setting_button_text", settingButtonText);
        intent.putExtra("screen_orientation", screenOrientation);

        // NEW_TASK lets the intent start from a non-Activity context; NO_USER_ACTION suppresses
        // the current activity's user-leaving callback.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        TedPermissionActivity
                .C(context, intent, permissionListener);

        PermissionRequests.markRequested(permissions);
    }

    /**
     * PermissionListener
     */
    public T setPermissionListener2(PermissionListener permissionListener) {
        this.permissionListener = permissionListener;
        return (T) this;
    }

    /**
     * you must setPermissions() on PermissionRequestBuilder
     */
    public T setPermissions2(String... permissions) {
        this.permissions = permissions;
        return (T) this;
    }

    /**
     * set deny message. this message will be displayed when permission request denied.
     */
    public T setDenyMessage(CharSequence denyMessage) {
        this.denyMessage = denyMessage;
        return (T) this;
    }
}
