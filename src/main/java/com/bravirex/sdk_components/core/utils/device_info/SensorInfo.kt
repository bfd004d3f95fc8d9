/*
 * Reports which motion and magnetic sensors the device has by asking a SensorManager, fetched once
 * on first use, for the default sensor of each type. A non-null result counts as present. These
 * checks read no values and register no listeners.
 */
package com.bravirex.sdk_components.core.utils.device_info

import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build

internal class SensorInfo(private val application: Application) {

    private val sensorManager: SensorManager by lazy {
        application.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    fun hasAccelerometer(): Boolean {
        // A null default sensor means the device has no sensor of that type.
        return sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null
    }

    fun hasUncalibratedAccelerometer(): Boolean {
        // TYPE_ACCELEROMETER_UNCALIBRATED exists only from API 26, so older devices report false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER_UNCALIBRATED) != null
    }

    fun hasGyroscope(): Boolean {
        return sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null
    }

    fun hasMagnetometer(): Boolean {
        return sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null
    }

}
