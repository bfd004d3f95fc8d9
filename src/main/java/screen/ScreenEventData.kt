package screen

import analytics.JsonAnalyticsEvent

/** A screen was shown. */
class ScreenEventData : JsonAnalyticsEvent("screenShown")
