package locationdata

/**
 * One position fix. [accuracy] (metres) and [speedMetersPerSecond] are null when the provider did
 * not report them.
 */
data class LocationData(
    val latitude: Double,
    val longitude: Double,
    val timestamp: Long,
    val accuracy: Float? = null,
    val speedMetersPerSecond: Float? = null,
)

/**
 * A fix built from bare coordinates and a time, with no accuracy or speed (used when the user
 * skips the location step).
 */
fun createLocationData(latitude: Double, longitude: Double, timestamp: Long): LocationData =
    LocationData(latitude = latitude, longitude = longitude, timestamp = timestamp)
