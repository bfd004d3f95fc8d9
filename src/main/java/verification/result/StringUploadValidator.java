/*
 * Checks string uploads. mapInput flags error OTHER only when the input has no data, and mapError
 * passes the error response through the shared mapper. Neither ever sets a String result.
 */
package verification.result;

import com.bravirex.sdk_components.common.models.api.response.error.VerificationErrorResponse;
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError;
import com.bravirex.sdk_components.common.models.clean.input.Input;
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError;

import app.mapper.ResultMapper;
import app.mapper.VerificationErrorMapperKt;

import app.response.VerificationResponse;

public final class StringUploadValidator extends ResultMapper<String> {

    @Override
    public VerificationResponse<String> mapInput(Input input) {
        return new VerificationResponse<>(null, input.getInputData() == null ? new VerificationError(MediaVerificationError.OTHER) : null);
    }

    @Override
    public VerificationResponse<String> mapError(VerificationErrorResponse verificationErrorResponse) {
        // The result stays null here, so callers receive only the mapped error.
        return new VerificationResponse<>(null, VerificationErrorMapperKt.toVerificationError(verificationErrorResponse, null));
    }
}
