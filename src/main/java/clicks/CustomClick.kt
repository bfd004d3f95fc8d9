package clicks

import analytics.JsonAnalyticsEvent
import analytics.UserActionAnalyticsEvent

/** A click on a custom element (e.g. the e-sign buttons) of a screen. */
class CustomClick(action: JsonAnalyticsEvent, screen: String, element: String) :
    UserActionAnalyticsEvent(action, screen, element)
