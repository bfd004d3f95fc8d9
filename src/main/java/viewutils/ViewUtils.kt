/*
 * One View extension collapses a view by setting GONE rather than INVISIBLE.
 */
package viewutils

import android.view.View

/** Hides the view (it takes no space). */
fun View.hide() {
    visibility = View.GONE
}
