package com.bravirex.sdk_components.feature_data.selfie.data.repo

import com.bravirex.sdk_components.common.managers.network.NetManager
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import app.verification.StatusInputValidator
import upload.SelfieUploadApi
import app.response.VerificationResponse

/** Uploads the selfie through the network manager's verification flow. */
internal class SelfieRepo(
    private val netManager: NetManager,
    private val selfieUploadApi: SelfieUploadApi
) {
    /**
     * The upload goes through NetManager.processVerification as a SELFIE verification with a fresh
     * StatusInputValidator per call. The upload lambda captures verificationId and path, so the
     * manager decides when it runs.
     */
    suspend fun upload(verificationId: String, path: String): VerificationResponse<*> =
        netManager.processVerification<Any?>(
            type = VerificationType.SELFIE,
            mapper = StatusInputValidator(),
            request = { selfieUploadApi.uploadSelfie(verificationId, path) }
        )
}
