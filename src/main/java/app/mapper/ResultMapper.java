package app.mapper;

import com.bravirex.sdk_components.common.models.api.response.error.VerificationErrorResponse;
import com.bravirex.sdk_components.common.models.clean.input.Input;

import app.response.VerificationResponse;

/**
 * Abstract base class for mappers that transform results (like Input or Error) 
 * into a standard [VerificationResponse].
 * 
 * Subclasses must implement how to handle [Input] data and [VerificationErrorResponse].
 *
 * @param <T> The type of data the resulting [VerificationResponse] holds.
 */
public abstract class ResultMapper<T> {

    /**
     * Maps an [Input] model to a [VerificationResponse].
     */
    public abstract VerificationResponse<T> mapInput(Input input);

    /**
     * Maps a [VerificationErrorResponse] to a [VerificationResponse].
     */
    public abstract VerificationResponse<T> mapError(VerificationErrorResponse verificationErrorResponse);

}
