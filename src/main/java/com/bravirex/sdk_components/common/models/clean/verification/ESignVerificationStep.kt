/*
 * Represents the e-signature step with the documents to sign; its step id equals
 * VerificationType.E_SIGN's id.
 */
package com.bravirex.sdk_components.common.models.clean.verification

import com.bravirex.sdk_components.common.models.clean.SerialCreator
import step.VerificationStep

/** Electronic signature of [documents]. */
data class ESignVerificationStep(val documents: List<DocToSign>) : VerificationStep() {
    override val stepId: String get() = "e-signature"

    companion object {
        @JvmField
        val CREATOR = SerialCreator(ESignVerificationStep::class.java)
    }
}
