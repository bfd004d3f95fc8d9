/*
 * Sends the language as a userSelection analytics event.
 */
package signals

import analytics.Analytics
import analytics.BaseAnalyticsEvent
import com.bravirex.sdk_components.analytics.events.userAction.UserSelectionEventData

/** Reports the language the verification runs in (e.g. the host's fixed language). */
object LanguageTracker {

    /**
     * Each call tracks one event whose data pairs "language" with languageId, serialized by
     * UserSelectionEventDataSerializer.
     */
    fun trackLanguage(languageId: String) {
        Analytics.track(object : BaseAnalyticsEvent<UserSelectionEventData>(
            "userSelection",
            UserSelectionEventData.UserSelectionEventDataSerializer.INSTANCE
        ) {
            override fun createData() = UserSelectionEventData("language", languageId)
        })
    }
}
