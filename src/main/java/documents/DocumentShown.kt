package documents

import analytics.JsonAnalyticsEvent

/** A document to sign was shown. */
class DocumentShown : JsonAnalyticsEvent("documentShown")
