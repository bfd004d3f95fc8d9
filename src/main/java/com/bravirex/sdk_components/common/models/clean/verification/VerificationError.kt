/*
 * Pairs the MediaVerificationError to show with optional ErrorDetails and crosses Parcels through
 * SerialParcelable.
 */
package com.bravirex.sdk_components.common.models.clean.verification

import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.SerialParcelable

/** An error of a verification step: the [error] to show and optional [details]. */
data class VerificationError @JvmOverloads constructor(
    val error: MediaVerificationError,
    val details: ErrorDetails? = null
) : SerialParcelable {
    /**
     * mediaError, mediaVerificationError, type and toMediaVerificationError() all return error
     * itself, so callers may use any of them.
     */
    val mediaError: MediaVerificationError get() = error

    val mediaVerificationError: MediaVerificationError get() = error

    val type: MediaVerificationError get() = error

    fun toMediaVerificationError(): MediaVerificationError = error

    companion object {
        @JvmField
        val CREATOR = com.bravirex.sdk_components.common.models.clean.SerialCreator(VerificationError::class.java)
    }
}
