package com.bravirex.sdk_components.feature_data.voice_liveness.data.repo

import app.countries.VideoRepository
import app.response.VerificationResponse
import app.verification.StatusInputValidator
import com.bravirex.sdk_components.common.api.MediaUploadApi
import com.bravirex.sdk_components.common.managers.network.NetManager
import com.bravirex.sdk_components.common.models.api.request.MediaType
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import java.io.File

/**
 * Uploads the video in which the user says the digits (voice liveness). The upload goes through
 * NetManager.processVerification, which waits for the back end to report the VOICE_LIVENESS
 * input's status (or an error) through the socket.
 */
class VoiceLivenessRepo(
    private val netManager: NetManager,
    private val api: MediaUploadApi,
) : VideoRepository {

    override suspend fun uploadVideo(verificationId: String, path: String): VerificationResponse<*> =
        netManager.processVerification<Any?>(
            type = VerificationType.VOICE_LIVENESS,
            mapper = StatusInputValidator(),
            request = {
                val file = File(path)
                api.uploadFile(verificationId, MediaType.VOICE_LIVENESS, file, file.name)
            }
        )
}
