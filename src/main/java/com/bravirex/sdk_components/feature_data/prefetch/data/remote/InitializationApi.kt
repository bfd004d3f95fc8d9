/*
 * Sends three POST requests to a verification backend through a shared Ktor HttpClient and turns
 * each outcome into an ApiResult. createAuthToken trades an application key for a token using a
 * form-encoded request. createVerification sends a JSON body with Basic credentials that the
 * caller supplies. sendSignalsData posts optional signal data and adds no Authorization header
 * itself. All three use paths with no host, so they depend on how the injected client resolves
 * URLs, and all three map failures the same way.
 */
package com.bravirex.sdk_components.feature_data.prefetch.data.remote

import android.util.Base64
import com.bravirex.sdk_components.common.models.api.request.signals.SignalsDataBody
import com.bravirex.sdk_components.common.models.clean.MetadataProxy
import com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.request.CreateVerificationRequestBody
import com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.response.CreateVerificationResponse
import com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.response.NewAuthorizationTokenResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.utils.EmptyContent
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.Parameters
import io.ktor.http.contentType
import io.ktor.http.takeFrom
import kotlinx.serialization.json.Json
import result.ApiResult
import result.MediaVerificationFailure
import java.net.UnknownHostException

class InitializationApi(
    private val client: HttpClient,
    private val jsonBuilder: Json,
) {
    suspend fun createAuthToken(
        applicationKey: String,
        flowId: String?
    ): ApiResult<NewAuthorizationTokenResponse> {
        return try {
            val authToken = client.post {
                // The Basic value is Base64 of the key followed by a colon and an empty password,
                // so key "abc" encodes "abc:". NO_WRAP keeps the output on one line, so no newline
                // ends up in the header.
                val basic = Base64.encodeToString(
                    String.format(
                        "%s:",
                        applicationKey
                    ).toByteArray(), Base64.NO_WRAP
                )
                headers {
                    append(HttpHeaders.Authorization, "Basic $basic")
                }
                setBody(
                    FormDataContent(
                        Parameters.build {
                            append("grant_type", "application_key")
                            append("application_key", applicationKey)
                            append("scope", "openid verification_flow")
                            // flow_id is added only when flowId is non-null; a null leaves the
                            // field out of the form entirely.
                            flowId?.let { append("flow_id", it) }
                        }
                    )
                )
                url {
                    takeFrom("oauth/token")
                }
            }
                .body<NewAuthorizationTokenResponse>()

            ApiResult.SendCodeSuccess(authToken)
        } catch (e: Throwable) {
            // ResponseException keeps the HTTP status, which is turned into a failure type, along
            // with the message. A DNS lookup failure is reported as no internet. Anything else,
            // including parse errors, becomes Unknown with no message.
            when (e) {
                is ResponseException -> ApiResult.Error(
                    MediaVerificationFailure.fromStatusCode(e.response.status.value),
                    e.message
                )
                is UnknownHostException -> ApiResult.Error(MediaVerificationFailure.NoInternetFailure)
                else -> ApiResult.Error(
                    MediaVerificationFailure.Unknown
                )
            }
        }
    }

    suspend fun createVerification(
        encodedCredentials: String,
        flowId: String?,
        identityId: String?,
        proxy: MetadataProxy?
    ): ApiResult<CreateVerificationResponse> {
        return try {
            val authToken = client.post {
                headers {
                    // The credentials go into the header verbatim, so the caller must pass text
                    // that is already Base64-encoded.
                    append(HttpHeaders.Authorization, "Basic $encodedCredentials")
                }
                contentType(ContentType.Application.Json)
                val create = CreateVerificationRequestBody(
                    flowId,
                    identityId,
                    proxy?.additionalDataJson?.let { jsonBuilder.parseToJsonElement(it.toString()) }
                )
                setBody(create)
                url {
                    takeFrom("verifications")
                }
            }
                .body<CreateVerificationResponse>()

            ApiResult.SendCodeSuccess(authToken)
        } catch (e: Throwable) {
            when (e) {
                is ResponseException -> ApiResult.Error(
                    MediaVerificationFailure.fromStatusCode(e.response.status.value),
                    e.message
                )
                is UnknownHostException -> ApiResult.Error(MediaVerificationFailure.NoInternetFailure)
                else -> ApiResult.Error(
                    MediaVerificationFailure.Unknown
                )
            }
        }
    }

    suspend fun sendSignalsData(
        body: SignalsDataBody?
    ): ApiResult<Unit> {
        return try {
            val send = client.post {
                contentType(ContentType.Application.Json)
                if (body == null) {
                    // A null body sends empty content, but the JSON content type set above is
                    // still declared.
                    setBody(EmptyContent)
                } else {
                    setBody(body)
                }
                url {
                    // This path starts with a slash, unlike the other two, so under normal URL
                    // resolution it replaces any base path instead of being appended to it.
                    takeFrom("/verification/v1/signals")
                }
            }
                .body<Unit>()

            ApiResult.SendCodeSuccess(send)
        } catch (e: Throwable) {
            when (e) {
                is ResponseException -> ApiResult.Error(
                    MediaVerificationFailure.fromStatusCode(e.response.status.value),
                    e.message
                )
                is UnknownHostException -> ApiResult.Error(MediaVerificationFailure.NoInternetFailure)
                else -> ApiResult.Error(
                    MediaVerificationFailure.Unknown
                )
            }
        }
    }
}
