package storage

import android.content.Context

/**
 * The SDK's storage on this device, bound to the application context.
 */
internal class AppStorage(private val context: Context)
