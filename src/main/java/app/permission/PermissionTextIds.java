/*
 * Holds the string resource ids for permission dialog texts, two of which PermissionRequestBuilder
 * reads as defaults.
 */
package app.permission;

public final class PermissionTextIds {
    public static final int deniedDialogCloseText = com.selvonix.wayaa.R.string.metamap_tedpermission_close;
    public static final int rationaleConfirmText = com.selvonix.wayaa.R.string.metamap_tedpermission_confirm;
    public static final int defaultTitleText = com.selvonix.wayaa.R.string.metamap_tedpermission_default_title_text;
}
