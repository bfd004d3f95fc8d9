package com.bravirex.sdk_components.feature_data.phonevalidation.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Body of PUT verifications/{id}/inputs/phone-verification. */
@Serializable
data class PhoneUploadRequestBody(
    @SerialName("type") val type: String,
    @SerialName("data") val data: PhoneUploadData,
)
