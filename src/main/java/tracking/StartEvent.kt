package tracking

import analytics.JsonAnalyticsEvent

/** A step started. */
class StartEvent : JsonAnalyticsEvent("start")
