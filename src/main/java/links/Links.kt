/*
 * Opens a URL with an ACTION_VIEW intent. When no app can handle it, the failure is logged and the
 * app does not crash.
 */
package links

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import logging.ErrorLogger

/** Opens [url] in the app the system picks for it (browser, PDF viewer...). */
fun Context.openLink(url: String) {
    // NEW_TASK is required when the receiver is not an activity, for example the application
    // context.
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // Only ActivityNotFoundException is caught here.
        ErrorLogger.log("No app can open $url")
    }
}
