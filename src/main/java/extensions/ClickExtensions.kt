/*
 * Wraps a view's click listener in a time gate. Each call to setDebouncedClickListener keeps its
 * own last-accepted time, read from the monotonic SystemClock.elapsedRealtime, and passes on only
 * clicks that come at least the debounce interval after the previous accepted click.
 */
package extensions

import android.os.SystemClock
import android.view.View

/** Clicks closer than this to the previous accepted click of the same view are ignored. */
const val DEFAULT_CLICK_DEBOUNCE_MS = 1000L

/**
 * Sets a click listener that ignores repeated clicks: a click is passed on only when at least
 * [debounceMs] have passed since the last click that was passed on, so a double tap does not
 * run an action (e.g. a navigation or an upload) twice.
 */
fun View.setDebouncedClickListener(debounceMs: Long = DEFAULT_CLICK_DEBOUNCE_MS, onClick: (View) -> Unit) {
    // This value is captured by the listener lambda, so every call gets its own timer. The value 0
    // means that no click has been accepted yet.
    var lastClickAt = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        // With a 1000 ms interval, clicks at 5000 and 5600 give one call, because 600 < 1000. A
        // click at 6000 gives a second call, because 6000 - 5000 = 1000.
        if (lastClickAt == 0L || now - lastClickAt >= debounceMs) {
            lastClickAt = now
            onClick(view)
        }
    }
}
