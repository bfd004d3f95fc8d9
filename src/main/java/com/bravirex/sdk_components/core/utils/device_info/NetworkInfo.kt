/*
 * Tells whether the active network uses cellular or Wi-Fi, using a ConnectivityManager fetched
 * once, on first use. With no manager or no active network, both answers are false.
 */
package com.bravirex.sdk_components.core.utils.device_info

import android.app.Application
import android.net.ConnectivityManager
import android.os.Build
import androidx.core.content.ContextCompat

//INFO Network information
@Suppress("DEPRECATION")
internal class NetworkInfo(application: Application) {

    private val connectivityManager: ConnectivityManager? by lazy {
        ContextCompat.getSystemService(application, ConnectivityManager::class.java)
    }

    private fun has(networkType: Int): Boolean =
        connectivityManager?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // hasTransport expects TRANSPORT_* constants. TYPE_MOBILE (0) and TYPE_WIFI (1)
                // have the same values as TRANSPORT_CELLULAR (0) and TRANSPORT_WIFI (1), so one
                // argument serves both branches.
                getNetworkCapabilities(activeNetwork)?.hasTransport(networkType) ?: false
            } else {
                // Before API 23 the legacy NetworkInfo type is compared directly with the TYPE_*
                // constant.
                activeNetworkInfo?.run { type == networkType } ?: false
            }
        } ?: false

    fun isCellularConnected(): Boolean =
        has(ConnectivityManager.TYPE_MOBILE)

    fun isWifiConnected(): Boolean =
        has(ConnectivityManager.TYPE_WIFI)
}
