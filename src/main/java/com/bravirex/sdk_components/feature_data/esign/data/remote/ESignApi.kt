/*
 * Sends a completed e-sign form to the server. accept packs the signer email, each field pair and
 * the signature into one JSON body, POSTs it to the verification's E_SIGN input path, and turns
 * every outcome into an ApiResult. HTTP status errors, unknown-host errors and all other errors
 * become distinct MediaVerificationFailure values rather than being thrown.
 */
package com.bravirex.sdk_components.feature_data.esign.data.remote

import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import com.bravirex.sdk_components.feature_data.esign.data.remote.model.ESignData
import com.bravirex.sdk_components.feature_data.esign.data.remote.model.ESignReadDetails
import com.bravirex.sdk_components.feature_data.esign.data.remote.model.ESignUploadRequestBody
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import java.net.UnknownHostException
import result.ApiResult
import result.MediaVerificationFailure

class ESignApi(
    private val client: HttpClient,
) {

    suspend fun accept(
        verificationId: String,
        signerEmail: String,
        fields: Map<String, String>,
        signature: String,
    ): ApiResult<Unit> {
        return try {
            val verification = VerificationType.E_SIGN.id
            // Each map entry becomes an ESignReadDetails in the map's iteration order, and an
            // empty map sends an empty list.
            val req = ESignUploadRequestBody(
                ESignData(
                    signerEmail,
                    fields.map { (k, v) -> ESignReadDetails(k, v) },
                    signature,
                )
            )
            client.request {
                method = HttpMethod.Post
                // For example, a verificationId of "v1" gives verifications/v1/inputs/ followed by
                // E_SIGN's id.
                url("verifications/${verificationId}/inputs/${verification}")
                contentType(ContentType.Application.Json)
                setBody(req)
            }.body<Unit>()
            // Any exception from building, sending or reading the request lands in the catch
            // below, so success is reported only when all of these steps complete.
            ApiResult.SendCodeSuccess(Unit)
        } catch (e: Throwable) {
            // A ResponseException passes its numeric status to fromCode along with its message, so
            // a 404 reply is mapped from the value 404.
            when (e) {
                is ResponseException -> ApiResult.Failure(
                    MediaVerificationFailure.fromCode(e.response.status.value), e.message
                )
                is UnknownHostException -> ApiResult.Failure(MediaVerificationFailure.NoInternetFailure)
                else -> ApiResult.Failure(MediaVerificationFailure.Unknown)
            }
        }
    }
}
