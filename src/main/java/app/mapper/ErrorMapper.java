/*
 * Turns socket ErrorResponse objects into the clean InputError and ErrorInfo types. Both
 * converters first call parseErrorDetails, which decodes the free-form details JSON into an
 * ErrorDetailsResponse when it is a JSON object. They then combine that result with the response's
 * code and flags. A null code becomes the empty string in both results.
 */
package app.mapper;

import com.bravirex.sdk_components.common.models.clean.input.InputError;
import com.bravirex.sdk_components.common.models.clean.input.InputErrorDetail;
import com.bravirex.sdk_components.common.models.socket.response.join_room.ErrorDetailsResponse;
import com.bravirex.sdk_components.common.models.socket.response.join_room.ErrorResponse;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

import errors.ErrorDetail;
import errors.ErrorInfo;
import kotlinx.serialization.json.Json;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorMapper {

    public static final ErrorDetailsResponse parseErrorDetails(ErrorResponse errorResponse, Json jsonCodec) {
        Intrinsics.checkNotNullParameter(errorResponse, "<this>");
        Intrinsics.checkNotNullParameter(jsonCodec, "jsonBuilder");
        JsonElement details = errorResponse.getDetails();
        JsonObject jsonObject = null;
        // Details that are absent, arrays or primitives leave jsonObject null, so the method
        // returns null and does not throw.
        if (details instanceof JsonObject) {
            jsonObject = (JsonObject) details;
        }
        if (jsonObject == null) {
            return null;
        }
        // The object is written back to text and parsed again with the given codec before being
        // decoded with the ErrorDetailsResponse serializer.
        JsonElement parsedElement = jsonCodec.parseToJsonElement(jsonObject.toString());
        return (ErrorDetailsResponse) jsonCodec.decodeFromJsonElement(ErrorDetailsResponse.Companion.serializer(), parsedElement);
    }

    public static final InputError toInputError(ErrorResponse errorResponse, Json jsonCodec, Boolean bool) {
        Intrinsics.checkNotNullParameter(errorResponse, "<this>");
        Intrinsics.checkNotNullParameter(jsonCodec, "json");
        ErrorDetailsResponse errorDetails = parseErrorDetails(errorResponse, jsonCodec);
        InputErrorDetail inputErrorDetail = errorDetails != null
                ? new InputErrorDetail(errorDetails.getMessage(), errorDetails.getReason(), errorDetails.getCode())
                : null;
        String code = errorResponse.getCode();
        // The boolean is chosen by code. For connectionData.restricted it is false only when
        // severity equals critical. For connectionData.vpnDetected it is the caller's bool, or
        // true when that is null. Any other code, including null (stored as an empty string), gets
        // true. Example: restricted with severity warning gives true.
        return Intrinsics.areEqual(code, "connectionData.restricted") ? new InputError(code, !Intrinsics.areEqual(errorResponse.getSeverity(), "critical"), inputErrorDetail) : Intrinsics.areEqual(code, "connectionData.vpnDetected") ? new InputError(code, bool != null ? bool.booleanValue() : true, inputErrorDetail) : new InputError(code == null ? "" : code, true, inputErrorDetail);
    }

    public static final ErrorInfo toErrorInfo(ErrorResponse errorResponse, Json jsonCodec) {
        Intrinsics.checkNotNullParameter(errorResponse, "<this>");
        Intrinsics.checkNotNullParameter(jsonCodec, "json");
        ErrorDetailsResponse errorDetails = parseErrorDetails(errorResponse, jsonCodec);
        ErrorDetail errorDetail = errorDetails != null
                ? new ErrorDetail(errorDetails.getMessage())
                : null;
        String code = errorResponse.getCode();
        if (code == null) {
            code = "";
        }
        Boolean recoverable = errorResponse.getRecoverable();
        // A missing recoverable flag counts as false.
        return new ErrorInfo(code, recoverable != null ? recoverable.booleanValue() : false, errorDetail);
    }
}
