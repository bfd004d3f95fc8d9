package results

import analytics.JsonAnalyticsEvent

/** The code was verified. */
class VerificationSucceeded : JsonAnalyticsEvent("verificationSucceeded")
