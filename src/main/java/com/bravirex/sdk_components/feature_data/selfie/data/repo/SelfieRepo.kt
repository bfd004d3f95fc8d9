package com.bravirex.sdk_components.feature_data.selfie.data.repo

import com.bravirex.sdk_components.common.managers.network.NetManager
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import input.SelfieInputProvider
import upload.SelfieUploadApi
import verification.VerificationResponse

/** Uploads the selfie through the network manager's verification flow. */
internal class SelfieRepo(
    private val netManager: NetManager,
    private val selfieUploadApi: SelfieUploadApi
) {
    /**
     * The upload goes through NetManager.processVerification as a SELFIE verification with a fresh
     * SelfieInputProvider per call. The upload lambda captures verificationId and path, so the
     * manager decides when it runs.
     */
    suspend fun upload(verificationId: String, path: String): VerificationResponse =
        netManager.processVerification(
            type = VerificationType.SELFIE,
            inputProvider = SelfieInputProvider(),
            uploadCall = { selfieUploadApi.uploadSelfie(verificationId, path) }
        )
}
