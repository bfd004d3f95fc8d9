package email

import analytics.JsonAnalyticsEvent

/** The email input was shown. */
class EmailInputShownEvent : JsonAnalyticsEvent("emailInputShown")
