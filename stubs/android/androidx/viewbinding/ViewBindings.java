// Stand-in for androidx.viewbinding.ViewBindings (viewbinding library), written from the callers.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/** Helper used by generated bindings to find views that sit inside included layouts. */
public final class ViewBindings {

    private ViewBindings() {
    }

    /**
     * Looks for the id inside each direct child of rootView (and below it),
     * skipping rootView itself. Returns null when rootView is not a ViewGroup or nothing matches.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0, n = group.getChildCount(); i < n; i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }
}
