/*
 * Analytics events for the document submit step; only the failure and image-capture events carry
 * fields.
 */
package docevents

import analytics.JsonAnalyticsEvent

/** Submitting the documents failed with [message] / [code] at a step of [stepCount] documents. */
class Docs_SubmitFailed(val message: String?, val code: String?, val stepCount: Int) :
    JsonAnalyticsEvent("docsSubmitFailed") {
    /**
     * A null message or code stays in the map as a null value instead of being dropped.
     */
    override fun fields(): Map<String, Any?> =
        mapOf("message" to message, "code" to code, "stepCount" to stepCount)
}

/** The documents were submitted. */
class Docs_SubmitSuccessful : JsonAnalyticsEvent("docsSubmitSuccessful")

/** An image of a document was captured from [source]. */
class ImageCaptured(val source: String) : JsonAnalyticsEvent("imageCaptured") {
    override fun fields(): Map<String, Any?> = mapOf("source" to source)
}

/** A document screen was shown. */
class ScreenShow : JsonAnalyticsEvent("screenShow")
