/*
 * The private constructor takes ready-made extra fields. The public constructors choose between a
 * "step" field and a "document" field.
 */
package analytics

import events.DocumentAnalyticsData

/** An event of a document screen: at a document group / step count, or of one document page. */
class DocumentEvent private constructor(
    private val event: JsonAnalyticsEvent,
    private val data: Map<String, Any?>
) : JsonAnalyticsEvent("document") {

    /**
     * With map +, a key in data would replace "event". Both constructors avoid that key.
     */
    override fun fields(): Map<String, Any?> = mapOf("event" to event) + data

    constructor(event: JsonAnalyticsEvent, step: Int) : this(event, mapOf("step" to step))

    /**
     * Null document data becomes JsonNull under "document".
     */
    constructor(event: JsonAnalyticsEvent, documentAnalyticsEvent: DocumentAnalyticsData?) :
        this(event, mapOf("document" to documentAnalyticsEvent?.toJsonElement()))
}
