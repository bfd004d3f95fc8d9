/*
 * Fetches a stored file's bytes with one GET to the upload host from UrlResolver. Success and
 * every failure are both returned as ApiResult values, never thrown.
 */
package com.bravirex.sdk_components.common.api

import app.urls.UrlResolver
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.get
import result.ApiResult
import result.MediaVerificationFailure
import java.net.UnknownHostException

/**
 * Downloads a stored file (e.g. a PDF to sign) from the media host: GET
 * https://<uploadUrl>/file?location=<location>. Every failure becomes an ApiResult.Failure.
 */
class MediaDownloadApi(
    private val client: HttpClient,
    private val urlResolver: UrlResolver,
) {

    /** [location] is the value of the file's "location" query parameter, passed on unchanged. */
    suspend fun download(location: String): ApiResult<ByteArray> = try {
        // The whole response body is read into one ByteArray in memory.
        val bytes = client.get("https://${urlResolver.urls.uploadUrl}/file?location=$location").body<ByteArray>()
        // The downloaded bytes are wrapped in SendCodeSuccess, the success case these APIs share.
        ApiResult.SendCodeSuccess(bytes)
    } catch (t: Throwable) {
        // A ResponseException is mapped through fromStatusCode using its HTTP status and keeps its
        // message. UnknownHostException becomes NoInternetFailure. Anything else becomes
        // UnknownFailure without a message.
        when (t) {
            is ResponseException ->
                ApiResult.Failure(MediaVerificationFailure.fromStatusCode(t.response.status.value), t.message)

            is UnknownHostException ->
                ApiResult.Failure(MediaVerificationFailure.NoInternetFailure)

            else -> ApiResult.Failure(MediaVerificationFailure.UnknownFailure)
        }
    }
}
