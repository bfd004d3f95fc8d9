/*
 * Analytics events for screens: ScreenEvent wraps another event with the screen it happened on,
 * NavigationEvent pairs a screen with its navigation state, and the phone events add no fields.
 */
package screenevents

import analytics.JsonAnalyticsEvent
import com.bravirex.sdk_components.analytics.events.navigation.NavigationState

/** A screen event: [event] happened on [screen]; without arguments, "a screen was shown". */
class ScreenEvent(val screen: String = "", val event: JsonAnalyticsEvent? = null) : JsonAnalyticsEvent("screen") {

    /**
     * Wraps an event without naming a screen, so screen becomes the empty string.
     */
    constructor(event: JsonAnalyticsEvent) : this("", event)

    /**
     * Both keys are always present, even when screen is empty or event is null.
     */
    override fun fields(): Map<String, Any?> = mapOf("screen" to screen, "event" to event)
}

/** The screen [screen] was opened or re-opened. */
class NavigationEvent(val screen: String, val state: NavigationState) : JsonAnalyticsEvent("navigation") {
    override fun fields(): Map<String, Any?> = mapOf("screen" to screen, "state" to state)
}

/** The phone number input was shown. */
class PhoneShown : JsonAnalyticsEvent("phoneShown")

/** The user skipped the phone verification. */
class PhoneSkipped : JsonAnalyticsEvent("phoneSkipped")
