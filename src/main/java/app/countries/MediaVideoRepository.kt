/*
 * Base for repositories that send one recorded video file as a verification input. The subclass
 * fixes which verification type and media type apply. The upload is wrapped in
 * netManager.processVerification, with StatusInputValidator mapping the result.
 */
package app.countries

import app.response.VerificationResponse
import app.verification.StatusInputValidator
import com.bravirex.sdk_components.common.api.MediaUploadApi
import com.bravirex.sdk_components.common.managers.network.NetManager
import com.bravirex.sdk_components.common.models.api.request.MediaType
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import java.io.File

/**
 * Uploads a recorded video as the [mediaType] input of the verification. The upload goes through
 * NetManager.processVerification, which waits for the back end to report the [type] input's
 * status (or an error) through the socket.
 */
abstract class MediaVideoRepository(
    private val netManager: NetManager,
    private val api: MediaUploadApi,
    private val type: VerificationType,
    private val mediaType: MediaType,
) : VideoRepository {

    /**
     * The File is created inside the request lambda, so the path is read only when
     * processVerification runs the request. The file's own name is sent as the upload's file name.
     */
    override suspend fun uploadVideo(verificationId: String, path: String): VerificationResponse<*> =
        netManager.processVerification<Any?>(
            type = type,
            mapper = StatusInputValidator(),
            request = {
                val file = File(path)
                api.uploadFile(verificationId, mediaType, file, file.name)
            }
        )
}
