/*
 * Three analytics events about where media comes from, each with its own event name. The two that
 * take a string report it under the single field "source".
 */
package mediasource

import analytics.JsonAnalyticsEvent

/** The media comes from the camera. */
class CameraSource : JsonAnalyticsEvent("cameraSource")

/** The media comes from [source]. */
class MediaSourceData(val source: String) : JsonAnalyticsEvent("mediaSource") {
    override fun fields(): Map<String, Any?> = mapOf("source" to source)
}

/** The media of a document comes from [source]. */
class MediaSourceInfo(val source: String) : JsonAnalyticsEvent("mediaSourceInfo") {
    override fun fields(): Map<String, Any?> = mapOf("source" to source)
}
