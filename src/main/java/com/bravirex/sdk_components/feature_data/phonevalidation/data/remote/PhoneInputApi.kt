/*
 * Submits the user's phone number to the verification's phone-verification input and reports the
 * outcome as an ApiResult. Both methods PUT the same endpoint with a PhoneUploadRequestBody built
 * from the number, the country's code and dialing code, and the SDK locale. processVerification
 * also adds a flow id and an optional code. Errors map the same way in both: the HTTP status goes
 * through fromStatusCode, an unknown host becomes NoInternetFailure, and anything else becomes
 * UnknownFailure.
 */
package com.bravirex.sdk_components.feature_data.phonevalidation.data.remote

import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import com.bravirex.sdk_components.feature_data.phonevalidation.data.remote.model.PhoneUploadData
import com.bravirex.sdk_components.feature_data.phonevalidation.data.remote.model.PhoneUploadRequestBody
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import java.net.UnknownHostException
import result.ApiResult
import result.MediaVerificationFailure
import sdk.SdkConfig

internal class PhoneInputApi(private val client: HttpClient) {

    /**
     * This omits flowId and code, so PhoneUploadData uses its default values for those fields.
     */
    suspend fun sendSms(
        verificationId: String,
        phoneNumber: String,
        country: Country
    ): ApiResult<Unit> {
        return try {
            // The verification type id is used both as the path segment and as the body's type
            // field, which keeps the two consistent.
            val inputEndpoint = VerificationType.PHONE_VERIFICATION.id
            val response =
                client.put("verifications/${verificationId}/inputs/${inputEndpoint}") {
                    contentType(ContentType.Application.Json)
                    setBody(
                        PhoneUploadRequestBody(
                            type = inputEndpoint,
                            data = PhoneUploadData(
                                number = phoneNumber,
                                countryIso2 = country.code,
                                dialingCode = country.dialingCode,
                                locale = SdkConfig.getInstance().locale
                            )
                        )
                    )
                }
            // The reply content is read as Unit, so success only confirms the request completed.
            ApiResult.SendCodeSuccess(response.body<Unit>())
        } catch (responseException: ResponseException) {
            // For a rejected request, for example status 429, the exception message is kept
            // alongside the mapped failure.
            ApiResult.Failure(
                failedError = MediaVerificationFailure.fromStatusCode(responseException.response.status.value),
                message = responseException.message
            )
        } catch (e: UnknownHostException) {
            // A failed host lookup is reported as no internet, and this clause must stay before
            // the Throwable clause to be reached.
            ApiResult.Failure(failedError = MediaVerificationFailure.NoInternetFailure)
        } catch (e: Throwable) {
            // Any other error, including a failure while reading the body, is reported without a
            // message.
            ApiResult.Failure(
                failedError = MediaVerificationFailure.UnknownFailure
            )
        }
    }

    /**
     * Same request as sendSms plus the given flow id in the data; a null flowId is passed through
     * unchanged. With the SMS [code] the user entered, the server checks it instead of sending one.
     */
    suspend fun processVerification(
        verificationId: String,
        phoneNumber: String,
        country: Country,
        flowId: String?,
        code: String? = null
    ): ApiResult<Unit> {
        return try {
            // This builds the same request as sendSms, so changes to the endpoint or body shape
            // must be made in both methods.
            val inputEndpoint = VerificationType.PHONE_VERIFICATION.id
            val response =
                client.put("verifications/${verificationId}/inputs/${inputEndpoint}") {
                    contentType(ContentType.Application.Json)
                    setBody(
                        PhoneUploadRequestBody(
                            type = inputEndpoint,
                            data = PhoneUploadData(
                                number = phoneNumber,
                                countryIso2 = country.code,
                                dialingCode = country.dialingCode,
                                locale = SdkConfig.getInstance().locale,
                                flowId = flowId,
                                code = code
                            )
                        )
                    )
                }
            // Success carries no data, so a caller knows whether this sent or checked a code only
            // from the arguments it passed.
            ApiResult.SendCodeSuccess(response.body<Unit>())
        } catch (responseException: ResponseException) {
            ApiResult.Failure(
                failedError = MediaVerificationFailure.fromStatusCode(responseException.response.status.value),
                message = responseException.message
            )
        } catch (e: UnknownHostException) {
            ApiResult.Failure(failedError = MediaVerificationFailure.NoInternetFailure)
        } catch (e: Throwable) {
            ApiResult.Failure(
                failedError = MediaVerificationFailure.UnknownFailure
            )
        }
    }
}
