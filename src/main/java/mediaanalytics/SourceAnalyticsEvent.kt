/*
 * An analytics event named "sourceAnalytics" that nests a media-source event under "mediaSource",
 * paired with the flow step's id.
 */
package mediaanalytics

import analytics.JsonAnalyticsEvent

/** The media of the step [verificationFlowStepId] came from [mediaSourceData]. */
class SourceAnalyticsEvent(val mediaSourceData: JsonAnalyticsEvent, val verificationFlowStepId: String) :
    JsonAnalyticsEvent("sourceAnalytics") {
    override fun fields(): Map<String, Any?> =
        mapOf("mediaSource" to mediaSourceData, "verificationFlowStepId" to verificationFlowStepId)
}
