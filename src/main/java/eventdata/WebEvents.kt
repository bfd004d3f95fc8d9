package eventdata

import analytics.JsonAnalyticsEvent

/** The web verification was completed. */
class CompletedEvent : JsonAnalyticsEvent("completed")

/** The web page finished loading. */
class PageFinishedEvent : JsonAnalyticsEvent("pageFinished")
