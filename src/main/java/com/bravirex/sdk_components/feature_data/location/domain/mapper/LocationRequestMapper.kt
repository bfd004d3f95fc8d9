package com.bravirex.sdk_components.feature_data.location.domain.mapper

import com.bravirex.sdk_components.feature_data.location.domain.model.LocationIntelligenceRequestBody
import locationdata.LocationData

object LocationRequestMapper {

    fun map(locationData: LocationData): LocationIntelligenceRequestBody =
        LocationIntelligenceRequestBody(
            latitude = locationData.latitude,
            longitude = locationData.longitude,
            timestamp = locationData.timestamp,
            accuracy = locationData.accuracy,
            speed = locationData.speedMetersPerSecond,
        )
}
