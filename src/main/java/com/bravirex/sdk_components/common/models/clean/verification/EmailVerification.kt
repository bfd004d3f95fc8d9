/*
 * Carries the e-mail step's settings: whether it may be skipped, how many attempts are allowed and
 * the resend cool-down.
 */
package com.bravirex.sdk_components.common.models.clean.verification

import com.bravirex.sdk_components.common.models.clean.SerialCreator
import step.VerificationStep

/** E-mail ownership check with a code; [coolDown] is the wait in ms before a code can be resent. */
data class EmailVerification(
    val isOptional: Boolean,
    val attemptLimit: Int,
    val coolDown: Long
) : VerificationStep() {
    /**
     * Lets callers that hold an Int pass it directly, because Kotlin does not widen Int to Long. A
     * literal such as 60000 picks this overload and becomes 60000L.
     */
    constructor(isOptional: Boolean, attemptLimit: Int, coolDown: Int) : this(isOptional, attemptLimit, coolDown.toLong())

    override val stepId: String get() = "email-verification"

    companion object {
        @JvmField
        val CREATOR = SerialCreator(EmailVerification::class.java)
    }
}
