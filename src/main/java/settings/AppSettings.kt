package settings

import android.content.Context

/**
 * The SDK's settings on this device, bound to the application context.
 */
internal class AppSettings(private val context: Context)
