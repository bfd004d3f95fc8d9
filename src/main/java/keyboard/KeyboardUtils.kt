/*
 * Opens or closes the soft keyboard through InputMethodManager. Both methods return without doing
 * anything when the service is unavailable.
 */
package keyboard

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Shows and hides the soft keyboard for a view. */
object KeyboardUtils {

    /** Focuses [view] and opens the keyboard for it. */
    fun showKeyboard(view: View) {
        view.requestFocus()
        // Focus is requested first because the keyboard is opened for the focused view.
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        // Posted so the keyboard opens once the view is attached and focused.
        view.post { imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT) }
    }

    /** Closes the keyboard opened for [view]'s window. */
    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        // The window token closes the keyboard whichever view of that window holds focus.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
