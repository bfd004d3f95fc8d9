/*
 * Reads the SIM country, the network operator name and the phone type from a TelephonyManager
 * fetched once, on first use, and turns empty strings into null.
 */
package com.bravirex.sdk_components.core.utils.device_info

import android.app.Application
import android.content.Context
import android.telephony.TelephonyManager

/**
 * Same value as TelephonyManager.PHONE_TYPE_SIP.
 */
private const val PHONE_TYPE_SIP = 3

internal class CarrierInfo(private val application: Application) {

    private val telephonyManager: TelephonyManager by lazy {
        application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

    fun getSimCountry(): String? {
        return telephonyManager.simCountryIso.ifEmpty { null }
    }

    fun getCarrierName(): String? {
        return telephonyManager.networkOperatorName.ifEmpty { null }
    }

    fun isSipPhone(): Boolean {
        return telephonyManager.phoneType == PHONE_TYPE_SIP
    }

}
