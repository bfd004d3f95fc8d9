/*
 * Wraps the list of country codes a connection may come from. allowedRegions and countries are two
 * more names for the same list, and the object crosses Parcels by Java serialization.
 */
package com.bravirex.sdk_components.common.models.clean.ip_validation

import com.bravirex.sdk_components.common.models.clean.SerialCreator
import com.bravirex.sdk_components.common.models.clean.SerialParcelable

/** Countries (ISO codes) a user's connection may come from. */
data class IpValidation(val allowedCountries: List<String>) : SerialParcelable {
    val allowedRegions: List<String> get() = allowedCountries

    val countries: List<String> get() = allowedCountries

    companion object {
        @JvmField
        val CREATOR = SerialCreator(IpValidation::class.java)
    }
}
