package useraction

import analytics.JsonAnalyticsEvent
import analytics.UserActionAnalyticsEvent

/** A user action on an element of a screen. */
class UserActionEvent(action: JsonAnalyticsEvent, screen: String, element: String) :
    UserActionAnalyticsEvent(action, screen, element)
