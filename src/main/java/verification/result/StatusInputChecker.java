/*
 * Turns an input's status into a VerificationResponse that never carries a result, and maps error
 * responses through the shared error mapper with no payload.
 */
package verification.result;

import com.bravirex.sdk_components.common.models.api.response.error.VerificationErrorResponse;
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError;
import com.bravirex.sdk_components.common.models.clean.input.Input;
import com.bravirex.sdk_components.common.models.clean.input.InputStatus;
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError;

import app.mapper.ResultMapper;
import app.mapper.VerificationErrorMapperKt;

import app.response.VerificationResponse;

public final class StatusInputChecker<T> extends ResultMapper<T> {

    @Override
    public VerificationResponse<T> mapInput(Input input) {
        // an error unless the input reports status 200
        boolean invalid = true;
        InputStatus status = input.getStatus();
        // A missing status also counts as invalid. For example, status 404 leaves invalid true and
        // yields error OTHER, while 200 yields a response with neither value.
        if (status != null && status.getValue() == 200) {
            invalid = false;
        }
        return new VerificationResponse<>(null, invalid == true ? new VerificationError(MediaVerificationError.OTHER) : null);
    }

    @Override
    public VerificationResponse<T> mapError(VerificationErrorResponse verificationErrorResponse) {
        // Only the error is kept; the result is null whatever the error response holds.
        return new VerificationResponse<>(null, VerificationErrorMapperKt.toVerificationError(verificationErrorResponse, null));
    }
}
