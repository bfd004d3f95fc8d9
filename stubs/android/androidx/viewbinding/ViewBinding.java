// Stand-in for androidx.viewbinding.ViewBinding (viewbinding library), written from the callers.
package androidx.viewbinding;

import android.view.View;

/** A generated binding: gives the root view of the layout it was made from. */
public interface ViewBinding {
    View getRoot();
}
