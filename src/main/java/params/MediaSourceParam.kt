/*
 * An analytics event named "mediaSourceParam" whose only field is the source string.
 */
package params

import analytics.JsonAnalyticsEvent

/** The media comes from [source] (camera, gallery). */
class MediaSourceParam(val source: String) : JsonAnalyticsEvent("mediaSourceParam") {
    override fun fields(): Map<String, Any?> = mapOf("source" to source)
}
