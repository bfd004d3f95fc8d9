/*
 * Turns input checks and server errors into VerificationResponses whose data is always null and
 * whose only content is an optional VerificationError. Both paths build RestrictionErrorDetails
 * from a retryable flag and a numeric code, which default to false and 0 when pieces are missing.
 * mapInput always labels a failure as CONNECTION_DATA_VPN_DETECTED, while mapError takes the error
 * type from the response key through VerificationErrorMapperKt.
 */
package inputerror;

import com.bravirex.sdk_components.common.models.api.response.error.VerificationErrorCodeResponse;
import com.bravirex.sdk_components.common.models.api.response.error.VerificationErrorDetailsResponse;
import com.bravirex.sdk_components.common.models.api.response.error.VerificationErrorResponse;
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError;
import com.bravirex.sdk_components.common.models.clean.input.Input;
import com.bravirex.sdk_components.common.models.clean.input.InputError;
import com.bravirex.sdk_components.common.models.clean.input.InputErrorDetail;
import com.bravirex.sdk_components.common.models.clean.input.InputStatus;
import com.bravirex.sdk_components.common.models.clean.verification.ErrorDetails;
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError;

import app.mapper.ResultMapper;
import app.mapper.VerificationErrorMapperKt;
import app.response.VerificationResponse;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Mapper implementation used in the Input Error flow to map inputs and error
 * responses to [VerificationResponse]s with restriction details.
 *
 * Specifically tailored for identifying restricted access states like VPN usage.
 */
public final class InputErrorResultMapper extends ResultMapper<Unit> {

    /**
     * Processes the [Input] model to detect if the verification is restricted.
     * If the input status is not 200, it maps it to a [VerificationError]
     * containing specific [RestrictionErrorDetails].
     */
    @Override
    public VerificationResponse<Unit> mapInput(Input input) {
        Intrinsics.checkNotNullParameter(input, "input");
        InputStatus status = input.getStatus();
        int visaDetailedErrorCode = 0;
        VerificationError verificationError;
        // Only a non-null status with value 200 counts as success. A null status is treated as a
        // failure too, so it also produces the VPN-detected error.
        if (status != null && status.getValue() == 200) {
            verificationError = null;
        } else {
            MediaVerificationError mediaVerificationError = MediaVerificationError.CONNECTION_DATA_VPN_DETECTED;
            InputError inputError = input.getError();
            // The retryable flag comes from the input error and is false when there is no error
            // object. The code is read through error, then detail, then code, and a null at any
            // step leaves it at 0. For example, an error with retryable true but no detail gives
            // details (true, 0).
            boolean restrictionFlag = inputError != null ? inputError.getRetryable() : false;
            InputError inputError2 = input.getError();
            if (inputError2 != null) {
                InputErrorDetail detail = inputError2.getDetail();
                if (detail != null) {
                    Integer code = detail.getCode();
                    if (code != null) {
                        visaDetailedErrorCode = code;
                    }
                }
            }
            ErrorDetails.RestrictionErrorDetails restrictionErrorDetails = new ErrorDetails.RestrictionErrorDetails(restrictionFlag, visaDetailedErrorCode);
            verificationError = new VerificationError(mediaVerificationError, restrictionErrorDetails);
        }
        return new VerificationResponse<>(null, verificationError);
    }

    /**
     * Maps a [VerificationErrorResponse] to a [VerificationResponse].
     * The error carries [RestrictionErrorDetails]; it is absent if the response has no error code.
     */
    @Override
    public VerificationResponse<Unit> mapError(VerificationErrorResponse verificationErrorResponse) {
        Intrinsics.checkNotNullParameter(verificationErrorResponse, "verificationErrorResponse");
        VerificationErrorCodeResponse verificationErrorCode = verificationErrorResponse.getError();
        VerificationErrorDetailsResponse errorDetails = verificationErrorCode != null ? verificationErrorCode.getDetails() : null;
        // Here the retryable flag is read from the top-level response rather than from the error
        // code, while the numeric code comes from the error code's details. A null at any level
        // leaves the flag false or the code 0.
        Boolean flag = verificationErrorResponse.getRetryable();
        int visaDetailedErrorCode = 0;
        boolean restrictionFlag = flag != null ? flag.booleanValue() : false;
        if (errorDetails != null) {
            Integer code = errorDetails.getCode();
            if (code != null) {
                visaDetailedErrorCode = code;
            }
        }
        // The details object is built even when the response has no error code. In that case
        // toVerificationError returns null, so the response carries neither data nor an error.
        VerificationError verificationError = VerificationErrorMapperKt.toVerificationError(verificationErrorResponse, new ErrorDetails.RestrictionErrorDetails(restrictionFlag, visaDetailedErrorCode));
        return new VerificationResponse<>(null, verificationError);
    }
}
