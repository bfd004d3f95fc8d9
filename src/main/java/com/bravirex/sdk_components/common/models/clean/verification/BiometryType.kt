/*
 * Lists the biometric captures, each with its flow step id, its analytics name and, through
 * verificationType, the input type the back end reports for it.
 */
package com.bravirex.sdk_components.common.models.clean.verification

/** Biometric capture of a biometry step; [value] is the flow step id, [analyticsName] its analytics name. */
enum class BiometryType(val value: String, val analyticsName: String) {
    SELFIE("selfie", "selfie"),
    SELFIE_VIDEO("liveness", "selfieVideo"),
    VOICE_LIVENESS("voice+liveness", "voiceLiveness");

    /** Input type the back end reports for the uploaded media. */
    val verificationType: VerificationType
        get() = when (this) {
            // Step ids and input ids differ: SELFIE_VIDEO is the step "liveness" but the input
            // "selfie-video". The when is exhaustive, so a new entry won't compile until it is
            // mapped here.
            SELFIE -> VerificationType.SELFIE
            SELFIE_VIDEO -> VerificationType.SELFIE_VIDEO
            VOICE_LIVENESS -> VerificationType.VOICE_LIVENESS
        }
}
