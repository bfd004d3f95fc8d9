/*
 * Signals the end of a RecyclerView list to its caller.
 */
package scroll

import androidx.recyclerview.widget.RecyclerView

/**
 * Calls [onScrollEnd] once the list cannot scroll further down, i.e. its last item was reached.
 */
class ScrollEndListener(private val onScrollEnd: () -> Unit) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Runs on every scroll callback, so it repeats while the list stays at its end, and fires
        // for a list too short to scroll.
        if (!recyclerView.canScrollVertically(1)) {
            onScrollEnd()
        }
    }
}
