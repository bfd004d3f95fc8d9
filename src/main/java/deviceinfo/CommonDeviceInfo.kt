/*
 * Reads device facts from Settings and Build on each call, keeps no state, and provides byte-unit
 * multipliers based on 1024.
 */
package deviceinfo

import android.app.Application
import android.os.Build
import android.provider.Settings

/**
 * General facts about the device (its user-visible name, whether it is an emulator) and the byte
 * units the size formatters use.
 */
class CommonDeviceInfo(private val application: Application) {

    /** The name the user gave the device, else manufacturer and model. */
    fun getDeviceName(): String {
        // A failing settings read is treated like a missing name.
        val userName = runCatching {
            Settings.Global.getString(application.contentResolver, Settings.Global.DEVICE_NAME)
        }.getOrNull()
        if (!userName.isNullOrBlank()) return userName
        // The manufacturer is added only when the model does not already start with it, ignoring
        // case: maker "Maker" with model "Maker X1" gives "Maker X1", and with model "X1" gives
        // "Maker X1".
        return if (Build.MODEL.startsWith(Build.MANUFACTURER, ignoreCase = true)) {
            Build.MODEL
        } else {
            "${Build.MANUFACTURER} ${Build.MODEL}"
        }
    }

    /** True on the usual emulators (generic builds, goldfish/ranchu hardware, SDK products). */
    fun isEmulator(): Boolean {
        // One matching check is enough, except the last, which needs both brand and device to
        // start with "generic".
        return Build.FINGERPRINT.startsWith("generic") ||
            Build.FINGERPRINT.startsWith("unknown") ||
            Build.HARDWARE.contains("goldfish") ||
            Build.HARDWARE.contains("ranchu") ||
            Build.MODEL.contains("google_sdk") ||
            Build.MODEL.contains("Emulator") ||
            Build.MODEL.contains("Android SDK built for") ||
            Build.MANUFACTURER.contains("Genymotion") ||
            Build.PRODUCT.contains("sdk") ||
            (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
    }

    companion object {
        /**
         * Units are powers of 1024: mb() is 1,048,576 and tb() is 1,099,511,627,776, well inside
         * the range of Long.
         */
        private const val KB = 1024L

        fun kb(): Long = KB
        fun mb(): Long = KB * KB
        fun gb(): Long = KB * KB * KB
        fun tb(): Long = KB * KB * KB * KB
    }
}
