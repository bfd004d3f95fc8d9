package analytics.core

import analytics.JsonAnalyticsEvent
import analytics.UserActionAnalyticsEvent

/** A click on an element of a screen. */
class ClickEvent(action: JsonAnalyticsEvent, screen: String, element: String) :
    UserActionAnalyticsEvent(action, screen, element)
