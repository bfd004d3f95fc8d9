package signing

import analytics.JsonAnalyticsEvent

/** A document was signed. */
class DocumentSigned : JsonAnalyticsEvent("documentSigned")
