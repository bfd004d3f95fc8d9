/*
 * Turns an Input or an error response into a VerificationResponse; both methods pass null as the
 * first constructor argument and set only the error. The input's status decides success, and error
 * responses are converted by VerificationErrorMapperKt.
 */
package app.verification;

import com.bravirex.sdk_components.common.models.api.response.error.VerificationErrorResponse;
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError;
import com.bravirex.sdk_components.common.models.clean.input.Input;
import com.bravirex.sdk_components.common.models.clean.input.InputStatus;
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError;

import kotlin.jvm.internal.Intrinsics;

import app.mapper.ResultMapper;
import app.mapper.VerificationErrorMapperKt;

import app.response.VerificationResponse;

public final class StatusInputValidator<T> extends ResultMapper<T> {
    @Override
    public VerificationResponse<T> mapInput(Input input) {
        Intrinsics.checkNotNullParameter(input, "input");
        // A missing status counts as failure. Example: status 200 gives a null error, while 404 or
        // no status gives a VerificationError with OTHER.
        InputStatus status = input.getStatus();
        // Only a status code of 200 counts as success.
        return new VerificationResponse<>(null, (status == null ? false : status.getValue() == 200) ? null : new VerificationError(MediaVerificationError.OTHER));
    }

    @Override
    public VerificationResponse<T> mapError(VerificationErrorResponse verificationErrorResponse) {
        Intrinsics.checkNotNullParameter(verificationErrorResponse, "verificationErrorResponse");
        // Server-side errors go through the shared mapper, with null as its second argument.
        return new VerificationResponse<>(null, VerificationErrorMapperKt.toVerificationError(verificationErrorResponse, null));
    }
}
