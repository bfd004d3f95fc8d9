/*
 * Sends HTTP client messages to logcat at debug level under one fixed tag.
 */
package jc

import android.util.Log

/** Debug log of the HTTP client (requests and responses). */
object DebugLog {
    private const val TAG = "MetamapHttp"

    fun log(message: String) {
        Log.d(TAG, message)
    }
}
