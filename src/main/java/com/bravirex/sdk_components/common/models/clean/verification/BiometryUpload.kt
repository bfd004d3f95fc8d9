/*
 * Represents a biometry step whose step id comes from its BiometryType, for example
 * "voice+liveness" for VOICE_LIVENESS.
 */
package com.bravirex.sdk_components.common.models.clean.verification

import com.bravirex.sdk_components.common.models.clean.SerialCreator
import step.VerificationStep

/** Selfie, video liveness or voice liveness capture. */
data class BiometryUpload(val type: BiometryType) : VerificationStep() {
    override val stepId: String get() = type.value

    companion object {
        @JvmField
        val CREATOR = SerialCreator(BiometryUpload::class.java)
    }
}
