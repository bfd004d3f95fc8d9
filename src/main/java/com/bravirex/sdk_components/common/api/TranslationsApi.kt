/*
 * Fetches one translation entry as raw JSON and returns it unparsed. Picking a language out of it
 * is left to the caller.
 */
package com.bravirex.sdk_components.common.api

import app.urls.UrlResolver
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.get
import kotlinx.serialization.json.JsonElement
import result.ApiResult
import result.MediaVerificationFailure
import java.net.UnknownHostException

/**
 * Texts of the web ("Merlin") steps: GET https://<webVerificationBaseUrl>/translations/{key}
 * answers a JSON object mapping language ids to the text, e.g. {"en": "Bank check", "es": "..."}.
 */
class TranslationsApi(
    private val client: HttpClient,
    private val urlResolver: UrlResolver
) {

    /**
     * The result is the raw JsonElement, not a map, so a response that is not an object still
     * counts as success.
     */
    suspend fun getTranslations(translationKey: String): ApiResult<JsonElement> = try {
        // The host is read from UrlResolver on every call.
        val host = urlResolver.urls.webVerificationBaseUrl
        // The key is placed into the path as given, without encoding.
        val translations = client.get(urlString = "https://$host/translations/$translationKey")
            .body<JsonElement>()
        ApiResult.SendCodeSuccess(translations)
    } catch (t: Throwable) {
        // A ResponseException is mapped through fromStatus and keeps its message. A missing host
        // becomes NoInternetFailure. Other errors become UnknownFailure and also keep their
        // message.
        when (t) {
            is ResponseException ->
                ApiResult.Failure(MediaVerificationFailure.fromStatus(t.response.status.value), t.message)

            is UnknownHostException ->
                ApiResult.Failure(MediaVerificationFailure.NoInternetFailure)

            else -> ApiResult.Failure(MediaVerificationFailure.UnknownFailure, t.message)
        }
    }
}
