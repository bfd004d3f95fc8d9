/*
 * Phone verification analytics events, each built on JsonAnalyticsEvent, whose fields() map
 * becomes the JSON payload when the event is sent.
 */
package ac

import analytics.JsonAnalyticsEvent

/** An event of the phone verification. */
class TrackEvent(val event: JsonAnalyticsEvent) : JsonAnalyticsEvent("phoneVerification") {
    /**
     * The wrapped event is written under "event" as a nested object holding its own "type" and
     * fields.
     */
    override fun fields(): Map<String, Any?> = mapOf("event" to event)
}

/** A code was sent by SMS to a number of [countryCode]. */
class SmsSentEvent(val countryCode: String?) : JsonAnalyticsEvent("smsSent") {
    override fun fields(): Map<String, Any?> = mapOf("countryCode" to countryCode)
}

/** The code check failed after [attempts] attempts. */
class VerificationAttemptEvent(val attempts: Int) : JsonAnalyticsEvent("verificationAttempt") {
    override fun fields(): Map<String, Any?> = mapOf("attempts" to attempts)
}

/** The code check started. */
class VerificationStartEvent : JsonAnalyticsEvent("verificationStart")
