package com.bravirex.sdk_components.common.models.api.response.error

import com.bravirex.sdk_components.feature_data.document.data.remote.model.DocUploadResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Error view of a `verification.input.processed` socket payload: the input type it is about
 * ([errorType], or [docUpload].type for media uploads), the error and whether a retry is allowed.
 */
@Serializable
data class VerificationErrorResponse(
    @SerialName("errorType") val errorType: String? = null,
    @SerialName("docUpload") val docUpload: DocUploadResponse? = null,
    @SerialName("error") val error: VerificationErrorCodeResponse? = null,
    @SerialName("retryable") val retryable: Boolean? = null
)

/** The error of a processed input: its [key] (e.g. "documentPhoto.badText") and details. */
@Serializable
data class VerificationErrorCodeResponse(
    @SerialName("code") val key: String? = null,
    @SerialName("details") val details: VerificationErrorDetailsResponse? = null
)

/** Details of an error; [code] is a numeric detail (attempts left for restrictions). */
@Serializable
data class VerificationErrorDetailsResponse(
    @SerialName("code") val code: Int? = null,
    @SerialName("message") val message: String? = null
)
