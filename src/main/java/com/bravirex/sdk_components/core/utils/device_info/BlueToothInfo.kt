package com.bravirex.sdk_components.core.utils.device_info

import android.app.Application
import android.bluetooth.BluetoothManager
import androidx.core.content.ContextCompat

/**
 * Reports whether Bluetooth is on through a BluetoothManager fetched once, on first use; a missing
 * manager or adapter counts as off.
 */
internal class BlueToothInfo(private val application: Application) {

    private val bluetoothManager: BluetoothManager? by lazy {
        ContextCompat.getSystemService(application, BluetoothManager::class.java)
    }

    fun isBluetoothEnabled(): Boolean {
        return bluetoothManager?.adapter?.isEnabled == true
    }
}
