package com.bravirex.sdk_components.feature_data.esign.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Body of POST verifications/{id}/inputs/e-signature. */
@Serializable
data class ESignUploadRequestBody(
    @SerialName("data") val data: ESignData,
)
