package com.bravirex.sdk_components.feature_data.videokyc.repo

import app.countries.VideoRepository
import app.response.VerificationResponse
import app.verification.StatusInputValidator
import com.bravirex.sdk_components.common.api.MediaUploadApi
import com.bravirex.sdk_components.common.managers.network.NetManager
import com.bravirex.sdk_components.common.models.api.request.MediaType
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import java.io.File

/**
 * Uploads the video KYC recording (the user reading the agreement). The upload goes through
 * NetManager.processVerification, which waits for the back end to report the VIDEO_KYC input's
 * status (or an error) through the socket.
 */
class VideoKYCRepo(
    private val netManager: NetManager,
    private val api: MediaUploadApi,
) : VideoRepository {

    override suspend fun uploadVideo(verificationId: String, path: String): VerificationResponse<*> =
        netManager.processVerification<Any?>(
            type = VerificationType.VIDEO_KYC,
            mapper = StatusInputValidator(),
            request = {
                val file = File(path)
                api.uploadFile(verificationId, MediaType.VIDEO_KYC, file, file.name)
            }
        )
}
