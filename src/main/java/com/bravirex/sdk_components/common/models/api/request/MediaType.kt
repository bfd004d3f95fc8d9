/*
 * Kinds of uploaded media. value is sent as "inputType" in the upload request description.
 */
package com.bravirex.sdk_components.common.models.api.request

/** Kind of media sent to the media upload endpoint; [value] is the input id it belongs to. */
enum class MediaType(val value: String) {
    DOCUMENT("document-photo"),
    CUSTOM_DOCUMENT("custom-document-photo"),
    SELFIE("selfie-photo"),
    SELFIE_VIDEO("selfie-video"),
    VOICE_LIVENESS("voice-video"),
    VIDEO_KYC("video-agreement")
}
