/*
 * Lists the kinds of verification input with two strings each, which are the same for every entry.
 * Most match a step's stepId directly (document-photo, e-signature, geolocation-data and others),
 * while the biometry steps reach theirs through BiometryType.verificationType.
 */
package com.bravirex.sdk_components.common.models.clean.verification

/**
 * Kinds of verification inputs. [id] is the input id used in `verifications/{id}/inputs/{id}`,
 * [value] the input id the back end reports for it (input updates, upload errors).
 */
enum class VerificationType(val id: String, val value: String) {
    EMAIL_VERIFICATION("email-verification", "email-verification"),
    PHONE_VERIFICATION("phone-verification", "phone-verification"),
    E_SIGN("e-signature", "e-signature"),
    DOCUMENT("document-photo", "document-photo"),
    CUSTOM_DOCUMENT("custom-document-photo", "custom-document-photo"),
    CONNECTION_DATA("connection-data", "connection-data"),
    SELFIE("selfie-photo", "selfie-photo"),
    SELFIE_VIDEO("selfie-video", "selfie-video"),
    VOICE_LIVENESS("voice-video", "voice-video"),
    VIDEO_KYC("video-agreement", "video-agreement"),
    LOCATION("geolocation-data", "geolocation-data"),
    ADDITIONAL_CONSENT("additional-consent", "additional-consent")
}
