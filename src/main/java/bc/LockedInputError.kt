package bc

import analytics.JsonAnalyticsEvent

/** The input is locked (no attempts left). */
class LockedInputError : JsonAnalyticsEvent("lockedInput")
