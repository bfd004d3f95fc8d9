/*
 * Derives locale facts from the default Locale, the default TimeZone and the network country that
 * TelephonyManager reports. The currency and measurement lookups pair the default language with
 * that network country, so they follow where the device is connected, not the language settings.
 */
package com.bravirex.sdk_components.core.utils.device_info

import android.app.Application
import android.icu.util.LocaleData
import android.icu.util.ULocale
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import java.util.Currency
import java.util.Locale
import java.util.TimeZone

internal class LocaleInfo(private val application: Application) {

    private val telephonyManager: TelephonyManager? by lazy {
        ContextCompat.getSystemService(application, TelephonyManager::class.java)
    }

    fun getCountryIso(): String? {
        return telephonyManager?.networkCountryIso
    }

    fun getCurrencyCode(): String? {
        return runCatching {
            // runCatching is inline, so this return leaves the whole method with null. An empty
            // country makes Currency.getInstance throw, which also ends as null.
            val country = getCountryIso() ?: return null
            Currency.getInstance(Locale(getLanguage2(), country)).currencyCode
        }.getOrNull()
    }

    fun getCurrencySymbol(): String? {
        return runCatching {
            val country = getCountryIso() ?: return null
            Currency.getInstance(Locale(getLanguage2(), country)).symbol
        }.getOrNull()
    }

    fun getLanguage2(): String {
        return Locale.getDefault().language
    }

    fun getTimeZoneId(): String {
        return TimeZone.getDefault().id
    }

    fun getTimeZoneName(): String {
        return TimeZone.getDefault().displayName
    }

    fun isSiUnitSystem(): Boolean? {
        // Below API 28 the method returns null, meaning unknown, instead of guessing a unit
        // system.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            LocaleData.getMeasurementSystem(
                ULocale(getLanguage2(), getCountryIso())
            ) == LocaleData.MeasurementSystem.SI
        } else {
            null
        }
    }

}
