/*
 * Collects device-state readings from the audio, power, activity and settings services and from
 * system display metrics. The services are fetched lazily and may be null, in which case each
 * reading falls back to 0, false or empty memory figures.
 */
package com.bravirex.sdk_components.core.utils.device_info

import android.app.ActivityManager
import android.app.Application
import android.content.res.Configuration
import android.content.res.Resources
import android.media.AudioManager
import android.os.PowerManager
import android.os.SystemClock
import android.provider.Settings
import android.util.DisplayMetrics
import androidx.core.content.ContextCompat
import java.util.Locale
import java.util.concurrent.TimeUnit
import deviceinfo.CommonDeviceInfo

internal class SystemInfo(private val application: Application) {

    private val powerManager: PowerManager? by lazy {
        ContextCompat.getSystemService(application, PowerManager::class.java)
    }
    private val activityManager: ActivityManager? by lazy {
        ContextCompat.getSystemService(application, ActivityManager::class.java)
    }

    private val audioManager: AudioManager? by lazy {
        ContextCompat.getSystemService(application, AudioManager::class.java)
    }

    /**
     * This is a getter, so the metrics are read fresh on every access. They come from the system
     * Resources, so they are not adjusted for the app's configuration.
     */
    private val displayMetrics: DisplayMetrics get() = Resources.getSystem().displayMetrics

    fun getVolumeLevel(): Float {
        return audioManager?.run {
            // The result is the ratio of current to maximum music-stream volume, so 7 of 15 gives
            // about 0.467. Without an AudioManager it is 0.
            getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() / getStreamMaxVolume(
                AudioManager.STREAM_MUSIC
            ).toFloat()
        } ?: 0f
    }

    fun getUptimeSeconds(): Int {
        // elapsedRealtime counts from boot and includes deep sleep. An Int holds this many seconds
        // for about 68 years of uptime.
        val uptimeMillis: Long = SystemClock.elapsedRealtime()
        return TimeUnit.MILLISECONDS.toSeconds(uptimeMillis).toInt()
    }

    fun getOrientationName(): String {
        return when (application.resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> "ORIENTATION_PORTRAIT"
            Configuration.ORIENTATION_LANDSCAPE -> "ORIENTATION_LANDSCAPE"
            else -> "UNKNOWN"
        }
    }

    fun getScreenBrightness(): Float? {
        return runCatching {
            // The setting ranges from 0 to 255, so 128 maps to about 0.502. If the setting is
            // missing, getInt throws, and the method returns null.
            Settings.System.getInt(
                application.contentResolver, Settings.System.SCREEN_BRIGHTNESS
            ) / 255f
        }.getOrNull()
    }

    fun getScreenHeight(): Int {
        return displayMetrics.heightPixels
    }

    fun getScreenWidth(): Int {
        return displayMetrics.widthPixels
    }

    fun getTotalMemoryFormatted(): String {
        // If activityManager is null, memoryInfo keeps its defaults, so totalMem is 0 and the
        // result is "0.00 GB".
        val memoryInfo = ActivityManager.MemoryInfo().apply {
            activityManager?.getMemoryInfo(this)
        }
        // Locale.US keeps a dot as the decimal separator whatever the device locale is.
        return String.format(
            Locale.US, "%.2f GB", memoryInfo.totalMem.toDouble() / CommonDeviceInfo.gb()
        )
    }

    /**
     * A missing PowerManager reads as false.
     */
    val powerSaveMode: Boolean get() = powerManager?.isPowerSaveMode ?: false
}
