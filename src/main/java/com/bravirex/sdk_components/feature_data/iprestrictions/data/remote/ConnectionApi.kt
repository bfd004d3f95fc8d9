/*
 * Posts an empty JSON request to the verification's connection-data input and turns the outcome
 * into an ApiResult. Each kind of exception maps to a failure type, so the call returns a result
 * instead of throwing.
 */
package com.bravirex.sdk_components.feature_data.iprestrictions.data.remote

import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.http.takeFrom
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import result.ApiResult
import result.MediaVerificationFailure
import java.net.UnknownHostException

internal class ConnectionApi(private val client: HttpClient) {

    suspend fun connect(verificationId: String): ApiResult<Unit> {
        return try {
            val builder = HttpRequestBuilder()
            builder.method = HttpMethod.Post
            builder.url.takeFrom("verifications/$verificationId/inputs/${VerificationType.CONNECTION_DATA.id}")
            builder.contentType(ContentType.Application.Json)
            // The response body is read as Unit only to complete the call. Success carries no
            // data.
            HttpStatement(builder, client).execute().body<Unit>()
            ApiResult.SendCodeSuccess(Unit)
        } catch (ex: ResponseException) {
            // The HTTP status code picks the failure type, and the exception message is kept.
            ApiResult.Failure(MediaVerificationFailure[ex.response.status.value], ex.message)
        } catch (ex: UnknownHostException) {
            // A host that cannot be resolved is reported as no internet.
            ApiResult.Failure(MediaVerificationFailure.NoInternetFailure)
        } catch (t: Throwable) {
            // This catch comes last, so the specific cases above take priority. Any other error
            // becomes OtherFailure.
            ApiResult.Failure(MediaVerificationFailure.OtherFailure)
        }
    }
}
