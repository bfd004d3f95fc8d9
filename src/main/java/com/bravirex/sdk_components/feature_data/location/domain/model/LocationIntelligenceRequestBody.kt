package com.bravirex.sdk_components.feature_data.location.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of PUT verifications/{id}/inputs/geolocation-data: one position fix; accuracy (metres) and
 * speed (m/s) are left out when unknown.
 */
@Serializable
data class LocationIntelligenceRequestBody(
    @SerialName("latitude") val latitude: Double,
    @SerialName("longitude") val longitude: Double,
    @SerialName("timestamp") val timestamp: Long,
    @SerialName("accuracy") val accuracy: Float? = null,
    @SerialName("speed") val speed: Float? = null,
)
