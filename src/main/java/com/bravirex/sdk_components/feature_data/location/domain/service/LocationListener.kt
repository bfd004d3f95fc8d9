package com.bravirex.sdk_components.feature_data.location.domain.service

import locationdata.LocationData

/**
 * Receives the fixes of a [LocationService] and the errors that stop it from delivering them.
 */
interface LocationListener {
    fun onLocationChange(locationData: LocationData)
    fun onLocationFetchException(exception: Exception)
}
