/*
 * Analytics event named "capturedMedia" whose only field is the capture source.
 */
package capture

import analytics.JsonAnalyticsEvent

/** A video was captured from [source]. */
class CapturedMedia(val source: String) : JsonAnalyticsEvent("capturedMedia") {
    override fun fields(): Map<String, Any?> = mapOf("source" to source)
}
