/*
 * Analytics events for the email code step, each a JsonAnalyticsEvent with a fixed name. Two of
 * them add extra fields by overriding fields().
 */
package yb

import analytics.JsonAnalyticsEvent

/** The user entered the email code. */
class CodeEnteredEvent : JsonAnalyticsEvent("codeEntered")

/** The user asked for the email code again. */
class ResendCodeEvent : JsonAnalyticsEvent("resendCode")

/** Too many wrong codes were entered ([attempts]). */
class TooManyAttemptsEvent(val attempts: Int) : JsonAnalyticsEvent("tooManyAttempts") {
    override fun fields(): Map<String, Any?> = mapOf("attempts" to attempts)
}

/** The input was locked because of [reason]. */
class VerificationLockedEvent(val reason: JsonAnalyticsEvent) : JsonAnalyticsEvent("verificationLocked") {
    /**
     * The map holds the nested event object itself under reason, not its name string.
     */
    override fun fields(): Map<String, Any?> = mapOf("reason" to reason)
}
