/*
 * Adapts platform GPS updates to the SDK's LocationService. start replaces any earlier listener,
 * requests GPS updates at most once per second on the main looper, and maps each Location to
 * LocationData; stop unregisters. One platform listener object is reused across sessions and
 * forwards only while a listener is set, so callbacks that arrive after stop are dropped. Errors
 * reach the listener through onLocationFetchException rather than being thrown.
 */
package location

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import androidx.core.content.ContextCompat
import com.bravirex.sdk_components.feature_data.location.domain.service.LocationListener
import com.bravirex.sdk_components.feature_data.location.domain.service.LocationService
import locationdata.LocationData

/**
 * [LocationService] on the platform GPS provider. A disabled provider or a missing permission is
 * reported to the listener through onLocationFetchException.
 */
class LocationServiceImpl(private val context: Context) : LocationService {

    /**
     * Lazy and nullable, because getSystemService can return null, which start reports as an
     * error.
     */
    private val locationManager: LocationManager? by lazy {
        ContextCompat.getSystemService(context, LocationManager::class.java)
    }

    /**
     * Set by start and cleared by stop.
     */
    private var listener: LocationListener? = null

    /**
     * A single instance, so that removeUpdates in stop matches the registration made by start.
     */
    private val platformListener = object : android.location.LocationListener {
        override fun onLocationChanged(location: Location) {
            listener?.onLocationChange(location.toLocationData())
        }

        // Turning GPS off while running is reported as an error, but the updates stay registered.
        override fun onProviderDisabled(provider: String) {
            listener?.onLocationFetchException(IllegalStateException("Location provider $provider is disabled"))
        }

        override fun onProviderEnabled(provider: String) {}

        @Deprecated("Deprecated in Java")
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
    }

    override fun start(listener: LocationListener) {
        // Stopping first leaves at most one registration and one listener at a time.
        stop()
        this.listener = listener
        val manager = locationManager
        if (manager == null) {
            listener.onLocationFetchException(IllegalStateException("No location service"))
            return
        }
        try {
            // The listener is told about a disabled provider, but execution continues and updates
            // are still requested below.
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                listener.onLocationFetchException(IllegalStateException("GPS is disabled"))
            }
            // A minimum distance of 0 means updates are limited by time only. With the main
            // looper, callbacks arrive on the main thread.
            manager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                MIN_TIME_MS,
                0f,
                platformListener,
                Looper.getMainLooper()
            )
        } catch (e: SecurityException) {
            // Raised when the location permission is missing.
            listener.onLocationFetchException(e)
        } catch (e: IllegalArgumentException) {
            // Raised when the device has no GPS provider.
            listener.onLocationFetchException(e)
        }
    }

    override fun stop() {
        // The listener is cleared before unregistering, so nothing is forwarded in between.
        listener = null
        locationManager?.removeUpdates(platformListener)
    }

    /**
     * Accuracy and speed are null, not 0, when the fix lacks them. timestamp is the fix's UTC time
     * in milliseconds.
     */
    private fun Location.toLocationData() = LocationData(
        latitude = latitude,
        longitude = longitude,
        timestamp = time,
        accuracy = if (hasAccuracy()) accuracy else null,
        speedMetersPerSecond = if (hasSpeed()) speed else null,
    )

    private companion object {
        // Minimum time between GPS updates, in milliseconds.
        const val MIN_TIME_MS = 1000L
    }
}
