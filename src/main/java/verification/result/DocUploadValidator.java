/*
 * Maps document-upload outcomes into VerificationResponse values. mapInput reports only whether
 * input data is present. mapError converts an error response and keeps any document-upload payload
 * that the response carries.
 */
package verification.result;

import com.bravirex.sdk_components.common.models.api.response.error.VerificationErrorResponse;
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError;
import com.bravirex.sdk_components.common.models.clean.input.Input;
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError;
import com.bravirex.sdk_components.feature_data.document.data.remote.model.DocUploadResponse;

import app.mapper.ResultMapper;
import app.mapper.VerificationErrorMapperKt;

import app.response.VerificationResponse;

public final class DocUploadValidator extends ResultMapper<DocUploadResponse> {

    @Override
    public VerificationResponse<DocUploadResponse> mapInput(Input input) {
        // Null input data gives error OTHER with no result. Any non-null data gives neither a
        // result nor an error.
        return new VerificationResponse<>(null, input.getInputData() == null ? new VerificationError(MediaVerificationError.OTHER) : null);
    }

    @Override
    public VerificationResponse<DocUploadResponse> mapError(VerificationErrorResponse verificationErrorResponse) {
        VerificationError verificationError = VerificationErrorMapperKt.toVerificationError(verificationErrorResponse, null);
        // The payload can arrive together with the error, so callers may get both. When no payload
        // is present, the result stays null.
        DocUploadResponse response = verificationErrorResponse.getDocUpload();
        if (response != null) {
            return new VerificationResponse<>(response, verificationError);
        }
        return new VerificationResponse<>(null, verificationError);
    }
}
