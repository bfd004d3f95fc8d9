/*
 * Posts email verification input for a verification as JSON over Ktor, first to submit an address
 * and then to confirm it with a code. Both methods build the same request on the same path and
 * differ only in whether a code is included. Each one turns any thrown error into an
 * ApiResult.Failure instead of letting it propagate.
 */
package com.bravirex.sdk_components.feature_data.email.data.remote

import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import com.bravirex.sdk_components.feature_data.email.data.remote.model.EmailUploadData
import com.bravirex.sdk_components.feature_data.email.data.remote.model.EmailUploadRequestBody
import config.ConfigHolder
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import result.ApiResult
import result.MediaVerificationFailure
import java.net.UnknownHostException

class EmailProcessApi(
    private val client: HttpClient
) {

    /**
     * Sends only the email and the client id, leaving the code at its default in EmailUploadData.
     * That missing code is what sets this request apart from verifyEmail's on the same path.
     */
    suspend fun submitEmail(verificationId: String, email: String): ApiResult<Unit> = try {
        val type = VerificationType.EMAIL_VERIFICATION
        client.post(
            urlString = "verifications/${verificationId}/inputs/${type.id}",
        ) {
            contentType(ContentType.Application.Json)

            // The client id is read from ConfigHolder each time a body is built, so a change to
            // ConfigHolder.config shows up on the next call.
            val cliId = ConfigHolder.config.cliId
            this.setBody(
                body = EmailUploadRequestBody(
                    inputValue = EmailUploadData(
                        email = email,
                        cliId = cliId,
                    ),
                    type = type.id
                ),
            )
        }.body<Unit>()

        // The response body is read as Unit and thrown away. Reaching this line counts as success,
        // which is reported as SendCodeSuccess.
        ApiResult.SendCodeSuccess(Unit)
    } catch (t: Throwable) {
        // A ResponseException yields a failure type mapped from its HTTP status code, along with
        // the exception message. A failed host lookup becomes NoInternetFailure, and any other
        // throwable becomes UnknownFailure with no message.
        when (t) {
            is ResponseException -> {
                val failureType = MediaVerificationFailure.fromStatus(t.response.status.value)
                ApiResult.Failure(failureType, t.message)
            }

            is UnknownHostException ->
                ApiResult.Failure(MediaVerificationFailure.NoInternetFailure)

            else -> ApiResult.Failure(MediaVerificationFailure.UnknownFailure)
        }
    }

    /**
     * Uses the same path, headers and error mapping as submitEmail but adds the code to the email
     * data. Success is reported with the same SendCodeSuccess value.
     */
    suspend fun verifyEmail(verificationId: String, email: String, code: String): ApiResult<Unit> =
        try {
            val type = VerificationType.EMAIL_VERIFICATION
            client.post(
                urlString = "verifications/${verificationId}/inputs/${type.id}",
            ) {
                contentType(ContentType.Application.Json)

                val cliId = ConfigHolder.config.cliId
                this.setBody(
                    body = EmailUploadRequestBody(
                        inputValue = EmailUploadData(
                            email = email,
                            cliId = cliId,
                            code = code
                        ),
                        type = type.id
                    )
                )
            }.body<Unit>()

            ApiResult.SendCodeSuccess(Unit)
        } catch (t: Throwable) {
            when (t) {
                is ResponseException -> {
                    val failureType = MediaVerificationFailure.fromStatus(t.response.status.value)
                    ApiResult.Failure(failureType, t.message)
                }

                is UnknownHostException ->
                    ApiResult.Failure(MediaVerificationFailure.NoInternetFailure)

                else -> ApiResult.Failure(MediaVerificationFailure.UnknownFailure)
            }
        }
}
