/*
 * Reads the current battery state on demand.
 */
package app.deviceinfo

import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

/** Battery level (percent) and charging state, read from the sticky battery broadcast. */
class BatteryInfo(private val application: Application) {

    /**
     * Registering with a null receiver only returns the current sticky battery intent, without
     * staying subscribed.
     */
    private fun batteryStatus(): Intent? =
        application.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

    /** Level in percent (0-100), or -1 when unknown. */
    fun getBatteryLevel(): Int {
        val status = batteryStatus() ?: return -1
        val level = status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = status.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        if (level < 0 || scale <= 0) return -1
        // The level is scaled to a percentage with integer division. For example, level 50 of
        // scale 200 gives 25. A missing extra or a scale of zero gives -1.
        return level * 100 / scale
    }

    /** "charging", "full", "discharging", "not charging" or "unknown". */
    fun getChargingState(): String {
        // If no battery intent is available, the when subject is null and the result is "unknown".
        return when (batteryStatus()?.getIntExtra(BatteryManager.EXTRA_STATUS, -1)) {
            BatteryManager.BATTERY_STATUS_CHARGING -> "charging"
            BatteryManager.BATTERY_STATUS_FULL -> "full"
            BatteryManager.BATTERY_STATUS_DISCHARGING -> "discharging"
            BatteryManager.BATTERY_STATUS_NOT_CHARGING -> "not charging"
            else -> "unknown"
        }
    }
}
