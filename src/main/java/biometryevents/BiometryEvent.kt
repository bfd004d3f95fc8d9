/*
 * Analytics event named "biometry" that reports another event nested under "event", together with
 * the biometry type.
 */
package biometryevents

import analytics.JsonAnalyticsEvent

/** [event] happened in the biometry step [biometryType]. */
class BiometryEvent(val event: JsonAnalyticsEvent, val biometryType: String) : JsonAnalyticsEvent("biometry") {
    override fun fields(): Map<String, Any?> = mapOf("event" to event, "biometryType" to biometryType)
}
