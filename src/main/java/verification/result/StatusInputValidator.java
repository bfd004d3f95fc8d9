/*
 * Checks an input's status and builds a VerificationResponse that never holds a result. Error
 * responses go through the shared error mapper with no payload attached.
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

public final class StatusInputValidator<T> extends ResultMapper<T> {

    @Override
    public VerificationResponse<T> mapInput(Input input) {
        // an error unless the input reports status 200
        boolean invalid = true;
        InputStatus status = input.getStatus();
        // A null status is treated like any other non-200 value. For example, status 500 keeps
        // invalid true and produces error OTHER.
        if (status != null && status.getValue() == 200) {
            invalid = false;
        }
        return new VerificationResponse<>(null, invalid == true ? new VerificationError(MediaVerificationError.OTHER) : null);
    }

    @Override
    public VerificationResponse<T> mapError(VerificationErrorResponse verificationErrorResponse) {
        // No result is taken from the error response; only the mapped error is returned.
        return new VerificationResponse<>(null, VerificationErrorMapperKt.toVerificationError(verificationErrorResponse, null));
    }
}
