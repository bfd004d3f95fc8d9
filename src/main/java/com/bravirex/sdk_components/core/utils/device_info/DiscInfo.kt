/*
 * Formats the total, available and used storage of the volume holding the app's external files
 * folder as short strings such as "1.5 Gb". StatFs reads its figures when it is built, and the
 * lazy property builds it only once, so every later call reports that first snapshot. Each public
 * getter wraps the work in runCatching, so any exception while building StatFs or doing the
 * arithmetic gives null.
 */
package com.bravirex.sdk_components.core.utils.device_info

import android.app.Application
import android.os.StatFs
import java.text.DecimalFormat
import deviceinfo.CommonDeviceInfo

internal class DiscInfo(
    private val application: Application,
) {
    private val statFs: StatFs by lazy {
        StatFs(application.getExternalFilesDir(null)?.absolutePath)
    }

    private fun getUsedBytes(): Long {
        // Used space is total minus the blocks available to the app, so it also counts space that
        // is free but reserved away from apps.
        return getTotalBytes() - getAvailableBytes()
    }

    private fun formatSize(size: Long): String {
        val kb = CommonDeviceInfo.kb()
        val mb = CommonDeviceInfo.mb()
        val gb = CommonDeviceInfo.gb()
        val tb = CommonDeviceInfo.tb()

        val result = StringBuilder()
        // The ranges are half-open, so exactly kb falls in the Kb branch. For example, 1.5 × gb
        // lands in gb until tb and prints "1.5 Gb", while tb and above return an empty string
        // rather than null.
        when (size) {
            in Long.MIN_VALUE until kb -> {
                result.append(formatDecimal(size.toDouble()))
                    .append(" byte")
            }

            in kb until mb -> {
                result.append(formatDecimal(size.toDouble() / kb))
                    .append(" Kb")
            }

            in mb until gb -> {
                result.append(formatDecimal(size.toDouble() / mb))
                    .append(" Mb")
            }

            in gb until tb -> {
                result.append(formatDecimal(size.toDouble() / gb))
                    .append(" Gb")
            }

            else -> {
                return ""
            }
        }
        return result.toString()
    }

    private fun formatDecimal(value: Double): String {
        // "#.##" keeps at most two decimals and drops trailing zeros, so 2.0 prints "2" and 2.456
        // prints "2.46". The decimal separator follows the default locale.
        val formatter = DecimalFormat("#.##")
        return formatter.format(value)
    }

    private fun getAvailableBytes(): Long {
        // availableBlocksLong counts only the blocks the app may use.
        return statFs.availableBlocksLong * statFs.blockSizeLong
    }

    private fun getTotalBytes(): Long {
        return statFs.blockCountLong * statFs.blockSizeLong
    }

    fun getFormattedAvailableSpace(): String? {
        return runCatching {
            formatSize(getAvailableBytes())
        }.getOrNull()
    }

    fun getFormattedTotalSpace(): String? {
        return runCatching {
            formatSize(getTotalBytes())
        }.getOrNull()
    }

    fun getFormattedUsedSpace(): String? {
        return runCatching {
            formatSize(getUsedBytes())
        }.getOrNull()
    }
}
