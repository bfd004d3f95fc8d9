/*
 * Gives a verification error one of two kinds of extra data: a connection restriction or a
 * voice-liveness retry token. The class is sealed, so a when over it needs only these two
 * branches.
 */
package com.bravirex.sdk_components.common.models.clean.verification

import com.bravirex.sdk_components.common.models.clean.SerialCreator
import com.bravirex.sdk_components.common.models.clean.SerialParcelable

/** Extra data of a verification error. */
sealed class ErrorDetails : SerialParcelable {
    /** A connection restriction: [flag] tells whether the user may retry, [attemptsLeft] how often. */
    data class RestrictionErrorDetails(val flag: Boolean, val attemptsLeft: Int) : ErrorDetails()

    /** Voice liveness failure with the [token] (the digits to read) of the next attempt. */
    data class VoiceLivenessErrorDetails(val token: String?) : ErrorDetails()

    /**
     * Built for the base class, so it accepts a deserialized object of either subclass, because
     * cast checks assignability rather than the exact class.
     */
    companion object {
        @JvmField
        val CREATOR = SerialCreator(ErrorDetails::class.java)
    }
}
