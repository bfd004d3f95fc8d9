package com.bravirex.sdk_components.feature_data.document.data.remote

import com.bravirex.sdk_components.common.models.clean.prefetch.ConsentData
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.Serializable
import result.ApiResult
import result.MediaVerificationFailure
import java.net.UnknownHostException

/**
 * Sends the additional (credit check) consent the user accepted for the documents of a country.
 */
class UploadDocumentConsentApi(
    private val client: HttpClient
) {

    suspend operator fun invoke(
        verificationId: String,
        consentData: ConsentData,
        signedAt: String
    ): ApiResult<Unit> = try {
        val type = VerificationType.ADDITIONAL_CONSENT
        client.put(
            urlString = "verifications/${verificationId}/inputs/${type.id}",
        ) {
            contentType(ContentType.Application.Json)
            setBody(
                ConsentUploadRequestBody(
                    type = type.id,
                    data = ConsentUploadData(
                        country = consentData.country,
                        documents = consentData.documents,
                        stepId = consentData.stepId,
                        signedAt = signedAt
                    )
                )
            )
        }.body<Unit>()
        ApiResult.SendCodeSuccess(Unit)
    } catch (t: Throwable) {
        when (t) {
            is ResponseException ->
                ApiResult.Failure(MediaVerificationFailure.fromStatus(t.response.status.value), t.message)

            is UnknownHostException ->
                ApiResult.Failure(MediaVerificationFailure.NoInternetFailure)

            else -> ApiResult.Failure(MediaVerificationFailure.UnknownFailure)
        }
    }

    @Serializable
    internal data class ConsentUploadRequestBody(
        val type: String,
        val data: ConsentUploadData
    )

    @Serializable
    internal data class ConsentUploadData(
        val country: String,
        val documents: List<String>,
        val stepId: String,
        val signedAt: String
    )
}
