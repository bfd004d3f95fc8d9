/*
 * Each method hands its message straight to android.util.Log at the matching level, with no
 * buffering or filtering.
 */
package logging

import android.util.Log

/** The SDK's log: info, debug and error lines under one tag. */
object Logger {
    private const val TAG = "MetamapSdk"

    fun log(message: String) {
        Log.i(TAG, message)
    }

    fun debug(message: String) {
        Log.d(TAG, message)
    }

    fun error(message: String) {
        Log.e(TAG, message)
    }
}
