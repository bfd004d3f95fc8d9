package com.bravirex.sdk_components.common.models.socket.response.join_room

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A `verification.input.processed` socket payload: [result] "success"/"error", the input
 * [group], whether a retry is allowed, the input ([data].id) and the [error], if any.
 */
@Serializable
data class VerificationResultResponse(
    @SerialName("result") val result: String? = null,
    @SerialName("group") val group: Int? = null,
    @SerialName("retryable") val retryable: Boolean? = null,
    @SerialName("data") val data: VerificationDataResponse? = null,
    @SerialName("error") val error: ErrorResponse? = null
)

@Serializable
data class VerificationDataResponse(
    @SerialName("id") val id: String? = null
)
