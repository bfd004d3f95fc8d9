package com.bravirex.sdk_components.feature_data.location.domain.service

/**
 * Delivers location fixes to one listener between [start] and [stop].
 */
interface LocationService {
    fun start(listener: LocationListener)
    fun stop()
}
