/*
 * Every public constructor passes into the private one, which fixes the event name and the field
 * map that fields() returns. Document data is turned into a JSON element at construction, and a
 * null document stays null. Overloads are chosen by argument types: (event, 3) picks the
 * step-count form with no description, while (event, 3, null) matches both the step-count and the
 * document forms and does not compile, so a null third argument needs a typed value. The bare form
 * reuses the wrapped event's own name.
 */
package events

import analytics.JsonAnalyticsEvent

/**
 * The SDK's general analytics event. Its constructors cover the shapes the screens report: a user
 * action on a screen element, a step event of a biometry type, a document event with its step
 * index, an event with a step count (e-sign), a media source of a document, or a bare event.
 */
class AnalyticsEvent private constructor(
    name: String,
    private val data: Map<String, Any?>
) : JsonAnalyticsEvent(name) {

    /**
     * Returns the map captured at construction; nothing is recomputed on each call.
     */
    override fun fields(): Map<String, Any?> = data

    /** A user action ([action] is ClickAction, SelectAction, AnalyticsValue...) on [element] of [screen]. */
    constructor(action: JsonAnalyticsEvent, screen: String, element: String) : this(
        "userAction",
        mapOf("userActionType" to action, "currentScreen" to screen, "uiElement" to element)
    )

    /** An event of a biometry step, e.g. a selfie upload error. */
    constructor(event: JsonAnalyticsEvent, biometryType: String) : this(
        "biometry",
        mapOf("event" to event, "biometryType" to biometryType)
    )

    /** An event of a document at one flow step. */
    constructor(action: JsonAnalyticsEvent, flowStep: Int, documentType: DocumentAnalyticsData?) : this(
        "document",
        mapOf("event" to action, "flowStep" to flowStep, "document" to documentType?.toJsonElement())
    )

    /** An event of a step made of [stepCount] documents (e-sign), with an optional description. */
    constructor(event: JsonAnalyticsEvent, stepCount: Int, description: String? = null) : this(
        "stepEvent",
        mapOf("event" to event, "stepCount" to stepCount, "description" to description)
    )

    /** Where the media of a document came from (camera, gallery). */
    constructor(mediaSourceInfo: JsonAnalyticsEvent, eventInfo: DocumentAnalyticsData?) : this(
        "mediaSource",
        mapOf("mediaSource" to mediaSourceInfo, "document" to eventInfo?.toJsonElement())
    )

    /** An event of a document page that came from [mediaSource]. */
    constructor(event: JsonAnalyticsEvent, mediaSource: String?, document: DocumentAnalyticsData?) : this(
        "document",
        mapOf("event" to event, "mediaSource" to mediaSource, "document" to document?.toJsonElement())
    )

    /** A bare event (e.g. email code entered). */
    constructor(event: JsonAnalyticsEvent) : this(event.name, mapOf("event" to event))
}
