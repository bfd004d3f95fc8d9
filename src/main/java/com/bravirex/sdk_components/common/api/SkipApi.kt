/*
 * Posts a skip request for a verification input. invoke names one document and its group, while
 * skip sends an empty body for the whole input. Both share one send path that turns every outcome
 * into an ApiResult.
 */
package com.bravirex.sdk_components.common.api

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.Serializable
import result.ApiResult
import result.MediaVerificationFailure
import java.net.UnknownHostException

/**
 * Marks an optional input of a verification as skipped. The server answers 2xx and then reports
 * the skipped input through the socket like any other processed input.
 */
class SkipApi(
    private val client: HttpClient
) {

    /**
     * Skips one input of the given type: [inputKey] names the document (e.g. "national-id" or
     * "custom-xyz") and [inputIndex] is its document group in the flow.
     */
    suspend operator fun invoke(
        verificationId: String,
        typeId: String,
        inputKey: String,
        inputIndex: Int
    ): ApiResult<Unit> = send(verificationId, typeId, SkipRequestBody(inputKey, inputIndex))

    /**
     * Skips the whole input of the given type (used by steps with a single input, e.g. email).
     */
    suspend fun skip(verificationId: String, typeId: String): ApiResult<Unit> =
        send(verificationId, typeId, SkipRequestBody())

    /**
     * This is the one request path for both entry points; only the body differs.
     */
    private suspend fun send(
        verificationId: String,
        typeId: String,
        body: SkipRequestBody
    ): ApiResult<Unit> = try {
        // Unlike the other APIs, which build full https URLs, this path is relative and contains
        // only the verification id and type id.
        client.post(
            urlString = "verifications/${verificationId}/inputs/${typeId}/skip",
        ) {
            contentType(ContentType.Application.Json)
            // skip() sends SkipRequestBody() with both fields null, while invoke fills both
            // fields.
            setBody(body)
        }.body<Unit>()
        // The response body is read as Unit and discarded, so any 2xx answer counts as success.
        ApiResult.SendCodeSuccess(Unit)
    } catch (t: Throwable) {
        // The unknown-error branch drops the exception message, unlike the same branch in
        // TranslationsApi and MediaUploadApi.
        when (t) {
            is ResponseException ->
                ApiResult.Failure(MediaVerificationFailure.fromStatus(t.response.status.value), t.message)

            is UnknownHostException ->
                ApiResult.Failure(MediaVerificationFailure.NoInternetFailure)

            else -> ApiResult.Failure(MediaVerificationFailure.UnknownFailure)
        }
    }

    /**
     * Serializable so the request body can be encoded as JSON. It is internal, so it is visible
     * only inside this module.
     */
    @Serializable
    internal data class SkipRequestBody(
        val inputKey: String? = null,
        val inputIndex: Int? = null
    )
}
