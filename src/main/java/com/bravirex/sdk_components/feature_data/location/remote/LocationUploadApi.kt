/*
 * Uploads geolocation data with a JSON PUT to a path built from the verification id. Every outcome
 * becomes an ApiResult: success carries the reply text, and each caught exception maps to a
 * MediaVerificationFailure.
 */
package com.bravirex.sdk_components.feature_data.location.remote

import com.bravirex.sdk_components.feature_data.location.domain.model.LocationIntelligenceRequestBody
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

class LocationUploadApi(private val client: HttpClient) {
    suspend fun uploadLocationApi(
        verificationId: String,
        body: LocationIntelligenceRequestBody?
    ): ApiResult<String> {
        return try {
            // The verificationId is inserted into the path as given, so an empty id yields a path
            // with an empty segment.
            val response = client.put("verifications/${verificationId}/inputs/geolocation-data") {
                contentType(ContentType.Application.Json)
                setBody(body)
            }
            // The reply body is read as a String, and an error while reading it falls through to
            // the Throwable branch below.
            ApiResult.SendCodeSuccess(response.body<String>())
        } catch (responseException: ResponseException) {
            // The HTTP status code, for example 404, is mapped by
            // MediaVerificationFailure.fromStatusCode, and the exception message is kept with it.
            ApiResult.Failure(
                failedError = MediaVerificationFailure.fromStatusCode(responseException.response.status.value),
                message = responseException.message
            )
        } catch (e: UnknownHostException) {
            /**
             * when remote server is not available
             */
            ApiResult.Failure(failedError = MediaVerificationFailure.NoInternetFailure)
        } catch (e: Throwable) {
            // Catch clauses are tried in order, so this branch only gets errors the two more
            // specific clauses above did not match, and it returns no message.
            ApiResult.Failure(
                failedError = MediaVerificationFailure.UnknownFailure
            )
        }
    }
}
