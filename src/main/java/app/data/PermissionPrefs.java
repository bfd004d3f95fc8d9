/*
 * Wraps one private SharedPreferences file, named PermsPrefs, behind a lazily created process-wide
 * instance. Reads fall back to fixed defaults, putString and putInt save asynchronously through
 * apply, and remove and clearAll write synchronously through commit.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;

public class PermissionPrefs {
    private SharedPreferences prefs;
    /**
     * Built on the first getInstance call and reused after that, so any Context passed to later
     * calls is ignored.
     */
    private static PermissionPrefs instance;

    private PermissionPrefs(Context context) {
        prefs = context.getSharedPreferences("PermsPrefs", Context.MODE_PRIVATE);
    }

    public static PermissionPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new PermissionPrefs(context);
        }
        return instance;
    }

    public void clearAll(Context context) {
        context.getSharedPreferences("PermsPrefs", Context.MODE_PRIVATE).edit().clear().commit();
    }

    public void remove(String key) {
        prefs.edit().remove(key).commit();
    }

    public String getString(String key) {
        if (prefs != null) {
            return prefs.getString(key, "");
        } else {
            return "";
        }
    }

    /**
     * A key that is absent and a stored 0 both return 0, so callers cannot tell them apart.
     */
    public int getInt(String key) {
        if (prefs != null) {
            return prefs.getInt(key, 0);
        } else {
            return 0;
        }
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void putInt(String key, int mode) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, mode);
        editor.apply();
    }

}
