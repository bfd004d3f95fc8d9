package errors

import app.mapper.MediaVerificationErrorMapper
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import result.MediaVerificationFailure

/** The error screen content for a failed request. */
fun MediaVerificationFailure.mapToError(): MediaVerificationError =
    MediaVerificationErrorMapper.toMediaVerificationError(this)
