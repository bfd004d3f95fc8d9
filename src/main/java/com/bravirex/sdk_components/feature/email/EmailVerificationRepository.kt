package com.bravirex.sdk_components.feature.email

import app.response.VerificationResponse

/**
 * The email step's calls to the back end; each returns once the server processed the input.
 */
interface EmailVerificationRepository {

    /** Sends a code to [email]; the response data is that email. */
    suspend fun submitEmail(verificationId: String, email: String): VerificationResponse<String>

    /** Checks the [code] the user got at [email]. */
    suspend fun verifyEmail(verificationId: String, email: String, code: String): VerificationResponse<Unit>

    /** Skips the (optional) email step. */
    suspend fun skip(verificationId: String): VerificationResponse<Unit>
}
