/*
 * Analytics events for email input: a format error, and a validation failure that nests its reason
 * event under the "reason" field.
 */
package com.bravirex.sdk_components.common.analytics.events

import analytics.JsonAnalyticsEvent

/** The email has no valid format. */
class EmailFormatError : JsonAnalyticsEvent("emailFormatError")

/** A validation of the input failed because of [reason]. */
class ValidationFailed(val reason: JsonAnalyticsEvent) : JsonAnalyticsEvent("validationFailed") {
    override fun fields(): Map<String, Any?> = mapOf("reason" to reason)
}
