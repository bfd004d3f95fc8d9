package domain

import errors.ErrorInfo

/**
 * A processed input as the socket reports it: [result] text, the input [group], the error
 * [reason] from the error details, whether the user may [retryable] try again, the input [data]
 * and the [error], if any.
 */
data class VerificationResult(
    val result: String?,
    val group: Int?,
    val reason: String?,
    val retryable: Boolean?,
    val data: VerificationData?,
    val error: ErrorInfo?
)
