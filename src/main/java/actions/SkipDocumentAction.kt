package actions

import analytics.JsonAnalyticsEvent

/** The user skipped a document. */
class SkipDocumentAction : JsonAnalyticsEvent("skipDocument")
