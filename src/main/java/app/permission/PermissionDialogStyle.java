/*
 * Exposes one style resource id as a constant for the permission dialog theme.
 */
package app.permission;

public final class PermissionDialogStyle {
    public static final int deniedDialogTheme = com.selvonix.wayaa.R.style.Theme_MetaMap_DialogStyle;
}
