/*
 * Builds a JSON description of a captured input and sends it, together with the media file, in one
 * multipart POST to the send-input endpoint of the upload host. uploadMedia derives that
 * description from a document page and hands off to uploadFile, which callers may also use
 * directly with their own data. Every outcome is returned as an ApiResult: SendCodeSuccess(Unit)
 * on a 2xx status, Failure otherwise.
 */
package com.bravirex.sdk_components.common.api

import app.urls.UrlResolver
import com.bravirex.sdk_components.common.models.api.request.MediaType
import com.bravirex.sdk_components.common.models.clean.DocPage
import io.ktor.client.HttpClient
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.isSuccess
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import result.ApiResult
import result.MediaVerificationFailure
import java.io.File
import java.net.UnknownHostException

/**
 * Sends captured media (document pages, selfies, videos) to the media host of the environment as
 * one multipart request: a part "inputs" with a JSON array describing the input and a part
 * "media" with the file. The result of the check arrives later through the socket.
 */
open class MediaUploadApi(
    private val client: HttpClient,
    private val urlResolver: UrlResolver
) {

    /**
     * Uploads one page of a document: [filePath] is the image (or PDF) of [docPage]. The input data
     * carries the document type, country, region, side and page numbers.
     */
    suspend fun uploadMedia(
        verificationId: String,
        mediaType: MediaType,
        filePath: String,
        docPage: DocPage<*>
    ): ApiResult<Unit> {
        // All fields below except the page side and index come from the document that owns the
        // page.
        val document = docPage.document
        val data = buildJsonObject {
            // the document id ("national-id"): NationalId.documentType is its analytics name "nationalId"
            put("type", document.id)
            // A document without a country writes "country": null rather than leaving the key out.
            put("country", document.country?.code)
            put("region", document.region)
            // isFrontSide true gives "front"; anything else, including a single-sided page, gives
            // "back".
            put("page", if (docPage.isFrontSide) PAGE_FRONT else PAGE_BACK)
            put("pageIndex", docPage.index)
            put("pageCount", document.pageCount)
            // Extra fields are written after the fixed keys into the same map, so an extra field
            // named "page" would replace the side written above.
            document.getExtraFields()?.forEach { (key, value) -> put(key, value) }
            // The "metadata" key is added only when the document has metadata, so it is absent
            // rather than null.
            document.getMetadataJson()?.let { put("metadata", it) }
        }
        // The file name sent is the last path segment. For example, "/cache/p1.png" is sent as
        // "p1.png", with content type image/png.
        val file = File(filePath)
        return uploadFile(verificationId, mediaType, file, file.name, data)
    }

    /**
     * Uploads [file] as media of [mediaType] under the name [fileName]; [data] is added to the
     * input description.
     */
    suspend fun uploadFile(
        verificationId: String,
        mediaType: MediaType,
        file: File,
        fileName: String,
        data: JsonObject = JsonObject(emptyMap())
    ): ApiResult<Unit> = try {
        // "inputs" is always an array holding exactly one object of the form {inputType, data}.
        val inputs = buildJsonArray {
            add(buildJsonObject {
                put("inputType", mediaType.value)
                put("data", data)
            })
        }
        val url = "https://${urlResolver.urls.uploadUrl}/v2/verifications/${verificationId}/send-input"
        val response = client.submitFormWithBinaryData(
            url = url,
            formData = formData {
                append("inputs", inputs.toString())
                // The whole file is read into memory before sending. A missing file throws here,
                // and the catch below turns that into UnknownFailure with the exception's message.
                append("media", file.readBytes(), Headers.build {
                    append(HttpHeaders.ContentType, contentTypeOf(fileName))
                    append(HttpHeaders.ContentDisposition, "filename=\"$fileName\"")
                })
            }
        )
        // A completed request with a non-2xx status does not throw here. It becomes a Failure
        // built from the status code, with the status description as the message, for example
        // "Payload Too Large" for 413.
        if (response.status.isSuccess()) {
            ApiResult.SendCodeSuccess(Unit)
        } else {
            ApiResult.Failure(MediaVerificationFailure.fromStatus(response.status.value), response.status.description)
        }
    } catch (t: Throwable) {
        // Exceptions map the same way as in the other APIs, and unknown errors keep their message
        // here.
        when (t) {
            is ResponseException ->
                ApiResult.Failure(MediaVerificationFailure.fromStatus(t.response.status.value), t.message)

            is UnknownHostException ->
                ApiResult.Failure(MediaVerificationFailure.NoInternetFailure)

            else -> ApiResult.Failure(MediaVerificationFailure.UnknownFailure, t.message)
        }
    }

    /**
     * The extension after the last dot is lowercased, so "SCAN.PDF" maps to application/pdf. A
     * name with no dot, or an unlisted extension such as heic, maps to image/jpeg.
     */
    private fun contentTypeOf(fileName: String): String =
        when (fileName.substringAfterLast('.', "").lowercase()) {
            "pdf" -> "application/pdf"
            "png" -> "image/png"
            "mp4" -> "video/mp4"
            "webm" -> "video/webm"
            else -> "image/jpeg"
        }

    private companion object {
        const val PAGE_FRONT = "front"
        const val PAGE_BACK = "back"
    }
}
