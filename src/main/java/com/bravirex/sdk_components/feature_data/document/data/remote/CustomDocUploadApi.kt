package com.bravirex.sdk_components.feature_data.document.data.remote

import app.urls.UrlResolver
import com.bravirex.sdk_components.common.api.MediaUploadApi
import com.bravirex.sdk_components.common.models.api.request.MediaType
import com.bravirex.sdk_components.common.models.clean.CustomDoc
import com.bravirex.sdk_components.common.models.clean.DocPage
import io.ktor.client.HttpClient
import result.ApiResult

/**
 * Uploads one page (or the PDF) of a custom document through the media upload call, with the
 * media type fixed to CUSTOM_DOCUMENT.
 */
class CustomDocUploadApi(
    client: HttpClient,
    urlResolver: UrlResolver
) : MediaUploadApi(client, urlResolver) {

    suspend operator fun invoke(
        verificationId: String,
        filePath: String,
        docPage: DocPage<CustomDoc>
    ): ApiResult<Unit> = uploadMedia(verificationId, MediaType.CUSTOM_DOCUMENT, filePath, docPage)
}
