/*
 * Implements the email verification repository by sending every call through
 * netManager.processVerification, always tagged as EMAIL_VERIFICATION and given a new
 * StatusInputValidator as mapper. Each method passes a suspend lambda that makes the actual API
 * call, and the manager turns its outcome into a VerificationResponse.
 */
package com.bravirex.sdk_components.feature_data.email.data.repo

import com.bravirex.sdk_components.common.api.SkipApi
import com.bravirex.sdk_components.common.managers.network.NetManager
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import com.bravirex.sdk_components.feature_data.email.data.remote.EmailProcessApi
import com.bravirex.sdk_components.feature.email.EmailVerificationRepository
import app.verification.StatusInputValidator
import app.response.VerificationResponse

class DefaultEmailVerificationRepository(
    private val netManager: NetManager,
    private val emailProcessApi: EmailProcessApi,
    private val skipApi: SkipApi,
) : EmailVerificationRepository {

    override suspend fun verifyEmail(
        verificationId: String,
        email: String,
        code: String,
    ): VerificationResponse<Unit> = netManager.processVerification(
        type = VerificationType.EMAIL_VERIFICATION,
        mapper = StatusInputValidator(),
        // Email errors come with their errorType (as for the skip below).
        useErrorType = true,
    ) {
        emailProcessApi.verifyEmail(verificationId, email, code)
    }

    override suspend fun submitEmail(verificationId: String, email: String): VerificationResponse<String> {
        // The copy below replaces whatever data the manager produced with the submitted address,
        // whatever the status, so callers always get the email back.
        return netManager.processVerification(
            type = VerificationType.EMAIL_VERIFICATION,
            mapper = StatusInputValidator<String>(),
            useErrorType = true,
        ) {
            emailProcessApi.submitEmail(verificationId, email)
        }.copy(data = email)
    }

    /**
     * Uses the shared skip endpoint with the email type's id, so the server knows which step is
     * skipped. The null and true are passed by position and fill processVerification's third and
     * fourth parameters.
     */
    override suspend fun skip(verificationId: String): VerificationResponse<Unit> =
        netManager.processVerification(
            type = VerificationType.EMAIL_VERIFICATION,
            mapper = StatusInputValidator(),
            null,
            true,
        ) {
            skipApi.skip(verificationId, VerificationType.EMAIL_VERIFICATION.id)
        }
}
