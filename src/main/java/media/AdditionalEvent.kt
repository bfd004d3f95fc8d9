/*
 * An analytics event named "additional" that nests another event under "param", beside the
 * biometry type string.
 */
package media

import analytics.JsonAnalyticsEvent

/** More data ([param]) about the media of the biometry step [biometryType]. */
class AdditionalEvent(val param: JsonAnalyticsEvent, val biometryType: String) : JsonAnalyticsEvent("additional") {
    override fun fields(): Map<String, Any?> = mapOf("param" to param, "biometryType" to biometryType)
}
