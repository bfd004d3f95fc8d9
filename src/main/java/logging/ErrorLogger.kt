/*
 * Each call writes its message to the Android log at error level under a separate tag.
 */
package logging

import android.util.Log

/** Logs errors (e.g. stack traces of caught exceptions). */
object ErrorLogger {
    private const val TAG = "MetamapSdkError"

    fun log(message: String) {
        Log.e(TAG, message)
    }
}
