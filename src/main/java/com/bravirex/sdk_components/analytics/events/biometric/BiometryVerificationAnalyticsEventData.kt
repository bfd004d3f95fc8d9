package com.bravirex.sdk_components.analytics.events.biometric

import kotlinx.serialization.Serializable

/** Payload of the biometryUpload event: the upload id and the biometry type. */
@Serializable
data class BiometryVerificationAnalyticsEventData(
    val uploadId: String?,
    val biometryType: String
)
