/*
 * One contract for sending any typed analytics event.
 */
package tracking

import analytics.BaseAnalyticsEvent

/**
 * Sends analytics events somewhere (the SDK's one implementation uses the stats socket).
 */
interface AnalyticsTracker {
    fun <T> track(event: BaseAnalyticsEvent<T>)
}
