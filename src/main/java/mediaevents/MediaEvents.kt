/*
 * Two recording analytics events: one reports the capture source as its only field, and the other
 * adds no fields of its own.
 */
package mediaevents

import analytics.JsonAnalyticsEvent

/** A recording was captured from [source]. */
class MediaCaptured(val source: String) : JsonAnalyticsEvent("mediaCaptured") {
    override fun fields(): Map<String, Any?> = mapOf("source" to source)
}

/** A recording started. */
class RecordingStarted : JsonAnalyticsEvent("recordingStarted")
