/*
 * Keeps one socket tracker per registry instance. The companion's current field records which
 * registry's tracker is active across all instances. Both methods update it under the class lock,
 * then call Analytics.
 */
package analytics

import com.bravirex.sdk_components.analytics.SocketAnalyticsTracker
import tracking.AnalyticsDataMapper
import tracking.AnalyticsTracker

/**
 * Registers the SDK's socket tracker with Analytics when a verification starts. A tracker of an
 * earlier verification (an earlier Koin application) is unregistered first, so events go only to
 * the current verification's socket.
 */
class AnalyticsRegistry {
    private val socketTracker by lazy { SocketAnalyticsTracker(AnalyticsDataMapper()) }

    fun start() {
        synchronized(AnalyticsRegistry::class.java) {
            // The check compares identity, so calling start twice on the same registry does not
            // unregister its own tracker.
            current?.takeIf { it !== socketTracker }?.let { Analytics.unregister(it) }
            current = socketTracker
        }
        Analytics.register(socketTracker)
    }

    fun stop() {
        synchronized(AnalyticsRegistry::class.java) {
            // Only the owner clears current, so stopping an older registry leaves a newer one
            // marked active.
            if (current === socketTracker) current = null
        }
        Analytics.unregister(socketTracker)
    }

    private companion object {
        var current: AnalyticsTracker? = null
    }
}
