/*
 * Checks an Input only for the presence of input data and converts error responses through
 * VerificationErrorMapperKt. Both methods pass null as the first constructor argument, so the text
 * itself is not carried in the response.
 */
package app.verification;

import com.bravirex.sdk_components.common.models.api.response.error.VerificationErrorResponse;
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError;
import com.bravirex.sdk_components.common.models.clean.input.Input;
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError;

import kotlin.jvm.internal.Intrinsics;

import app.mapper.ResultMapper;
import app.mapper.VerificationErrorMapperKt;

import app.response.VerificationResponse;

public final class TextInputValidator extends ResultMapper<String> {

    @Override
    public VerificationResponse<String> mapInput(Input input) {
        Intrinsics.checkNotNullParameter(input, "input");
        // Example: any non-null input data gives a null error, while missing data gives a
        // VerificationError with OTHER; the content of the data is not inspected.
        return new VerificationResponse<>(null, input.getInputData() == null ? new VerificationError(MediaVerificationError.OTHER) : null);
    }

    @Override
    public VerificationResponse<String> mapError(VerificationErrorResponse verificationErrorResponse) {
        Intrinsics.checkNotNullParameter(verificationErrorResponse, "verificationErrorResponse");
        return new VerificationResponse<>(null, VerificationErrorMapperKt.toVerificationError(verificationErrorResponse, null));
    }
}
