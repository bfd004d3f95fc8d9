/*
 * Represents the phone verification step, optional or not; its step id equals
 * VerificationType.PHONE_VERIFICATION's id.
 */
package com.bravirex.sdk_components.common.models.clean.verification

import com.bravirex.sdk_components.common.models.clean.SerialCreator
import step.VerificationStep

/** Phone number check with an SMS code. */
data class SmsUpload(val isOptional: Boolean) : VerificationStep() {
    override val stepId: String get() = "phone-verification"

    companion object {
        @JvmField
        val CREATOR = SerialCreator(SmsUpload::class.java)
    }
}
