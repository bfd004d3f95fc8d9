package com.bravirex.sdk_components.feature_data.email.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Body of POST verifications/{id}/inputs/email-verification. */
@Serializable
data class EmailUploadRequestBody(
    @SerialName("inputValue") val inputValue: EmailUploadData,
    @SerialName("type") val type: String,
)
