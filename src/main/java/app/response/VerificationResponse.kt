/*
 * Holds one verification outcome as data or an error; both default to null, and verificationError
 * returns the same value as error.
 */
package app.response

import com.bravirex.sdk_components.common.models.clean.verification.VerificationError

/** Result of a verification input: its [data] when accepted, else the [error]. */
data class VerificationResponse<T> @JvmOverloads constructor(
    val data: T? = null,
    val error: VerificationError? = null
) {
    val verificationError: VerificationError? get() = error
}
