/*
 * Reuses MediaUploadApi's uploadFile with the SELFIE media type.
 */
package upload

import app.urls.UrlResolver
import com.bravirex.sdk_components.common.api.MediaUploadApi
import com.bravirex.sdk_components.common.models.api.request.MediaType
import io.ktor.client.HttpClient
import result.ApiResult
import java.io.File

/**
 * Sends the captured selfie photo to the media host as the selfie input of the verification.
 */
class SelfieUploadApi(
    client: HttpClient,
    urlResolver: UrlResolver
) : MediaUploadApi(client, urlResolver) {

    suspend fun uploadSelfie(verificationId: String, path: String): ApiResult<Unit> {
        // Makes no existence check here; the file's own name, e.g. selfie.jpg from
        // /cache/selfie.jpg, is sent as the upload name.
        val file = File(path)
        return uploadFile(verificationId, MediaType.SELFIE, file, file.name)
    }
}
