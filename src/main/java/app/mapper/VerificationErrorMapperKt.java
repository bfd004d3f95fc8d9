/*
 * Converts server error and verification-result responses into domain objects. toVerificationError
 * turns an error response into a VerificationError with caller-supplied details, and a second
 * entry point uses null details when a mask bit is set. toVerificationResult flattens a result
 * response and hands error parsing to ErrorMapper with the supplied Json codec.
 */
package app.mapper;

import com.bravirex.sdk_components.common.models.api.response.error.VerificationErrorCodeResponse;
import com.bravirex.sdk_components.common.models.api.response.error.VerificationErrorResponse;
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError;
import com.bravirex.sdk_components.common.models.clean.verification.ErrorDetails;
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError;
import com.bravirex.sdk_components.common.models.socket.response.join_room.ErrorDetailsResponse;
import com.bravirex.sdk_components.common.models.socket.response.join_room.ErrorResponse;
import com.bravirex.sdk_components.common.models.socket.response.join_room.VerificationDataResponse;
import com.bravirex.sdk_components.common.models.socket.response.join_room.VerificationResultResponse;

import errors.ErrorInfo;
import domain.VerificationData;
import domain.VerificationResult;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.Json;

public final class VerificationErrorMapperKt {

    /**
     * Returns null when the response has no error code, so callers must handle an absent error.
     * Otherwise the code's key is resolved through MediaVerificationError.Companion.fromKey and
     * paired, unchanged, with the given details, which may be null.
     */
    public static final VerificationError toVerificationError(VerificationErrorResponse verificationErrorResponse, final ErrorDetails restrictionErrorDetails) {
        Intrinsics.checkNotNullParameter(verificationErrorResponse, "<this>");
        VerificationErrorCodeResponse error = verificationErrorResponse.getError();
        if (error != null) {
            MediaVerificationError mediaVerificationError = MediaVerificationError.Companion.fromKey(error.getKey());
            VerificationError verificationError = new VerificationError(mediaVerificationError, restrictionErrorDetails);
            return verificationError;
        }
        return null;
    }

    /**
     * Bit 0 of the mask picks the default for the details argument: with mask 1 any passed details
     * become null, and with mask 0 they pass through. The trailing Object is ignored.
     */
    public static VerificationError toVerificationError$default(VerificationErrorResponse verificationErrorResponse, ErrorDetails errorDetails, int i, Object object) {
        if ((i & 1) != 0) {
            errorDetails = null;
        }
        return VerificationErrorMapperKt.toVerificationError(verificationErrorResponse, errorDetails);
    }

    public static final VerificationResult toVerificationResult(VerificationResultResponse verificationResultResponse, Json jsonCodec) {
        Intrinsics.checkNotNullParameter(verificationResultResponse, "<this>");
        Intrinsics.checkNotNullParameter(jsonCodec, "json");
        VerificationDataResponse dataResponse = verificationResultResponse.getData();
        String str = null;
        // Only the data id is carried into VerificationData; a response without data yields null,
        // not an empty object.
        VerificationData verificationData = dataResponse != null ? new VerificationData(verificationResultResponse.getData().getId()) : null;
        String resultValue = verificationResultResponse.getResult();
        Integer rawNumber = verificationResultResponse.getGroup();
        int number;
        // A missing group becomes 0, so the result always gets a non-null number.
        if (rawNumber != null) {
            number = rawNumber.intValue();
        } else {
            number = 0;
        }
        ErrorResponse errorResponse = verificationResultResponse.getError();
        ErrorInfo errorDto;
        if (errorResponse != null) {
            errorDto = ErrorMapper.toErrorInfo(errorResponse, jsonCodec);
        } else {
            errorDto = null;
        }
        // The error is read a second time to pull out a reason string through
        // ErrorMapper.parseErrorDetails. The reason stays null when there is no error or its
        // details come back null.
        ErrorResponse error = verificationResultResponse.getError();
        if (error != null) {
            ErrorDetailsResponse errorDetails = ErrorMapper.parseErrorDetails(error, jsonCodec);
            if (errorDetails != null) {
                str = errorDetails.getReason();
            }
        }
        VerificationResult verificationResult = new VerificationResult(resultValue, Integer.valueOf(number), str, verificationResultResponse.getRetryable(), verificationData, errorDto);
        return verificationResult;
    }
}
