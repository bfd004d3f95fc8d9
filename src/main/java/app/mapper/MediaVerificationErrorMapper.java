/*
 * Translates media verification failures into MediaVerificationError values, and those values into
 * input for an error screen. toMediaVerificationError picks a value by failure type and records
 * the failure's code on it. toErrorScreenInput resolves the value's string resources through an
 * Android Context and bundles them with its icon, key and empty analytics data.
 */
package app.mapper;

import android.content.Context;

import com.bravirex.sdk_components.common.models.clean.MediaVerificationError;
import com.bravirex.sdk_components.featue_common.ui.error.ErrorScreenAnalyticsData;
import com.bravirex.sdk_components.featue_common.ui.error.ErrorScreenInputData;

import result.MediaVerificationFailure;
import kotlin.jvm.internal.Intrinsics;

public final class MediaVerificationErrorMapper {

    public static final ErrorScreenInputData toErrorScreenInput(MediaVerificationError mediaVerificationError, Context context) {
        Intrinsics.checkNotNullParameter(mediaVerificationError, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        String key = mediaVerificationError.getKey();
        int iconRes = mediaVerificationError.getIconRes();
        // getString resolves each resource id against the context's current configuration, so the
        // texts follow the device locale.
        String title = context.getString(mediaVerificationError.getTitleRes());
        String description = context.getString(mediaVerificationError.getDescriptionRes());
        String actionText = context.getString(mediaVerificationError.getActionTextRes());
        ErrorScreenAnalyticsData analyticsData = new ErrorScreenAnalyticsData();
        Intrinsics.checkNotNullExpressionValue(title, "getString(title)");
        Intrinsics.checkNotNullExpressionValue(actionText, "getString(primaryButtonLabel)");
        return new ErrorScreenInputData(iconRes, title, description, actionText, analyticsData, key, mediaVerificationError);
    }

    public static final MediaVerificationError toMediaVerificationError(MediaVerificationFailure mediaVerificationFailure) {
        MediaVerificationError mediaVerificationError;
        int code;
        Intrinsics.checkNotNullParameter(mediaVerificationFailure, "<this>");
        // Server and client failures carry a numeric code that is copied onto the result.
        // No-internet and any other failure type return without setting a code.
        if (mediaVerificationFailure instanceof MediaVerificationFailure.ServerFailure) {
            mediaVerificationError = MediaVerificationError.SERVER_ERROR;
            code = ((MediaVerificationFailure.ServerFailure) mediaVerificationFailure).getCode();
        } else if (mediaVerificationFailure instanceof MediaVerificationFailure.ClientFailure) {
            mediaVerificationError = MediaVerificationError.OTHER;
            code = ((MediaVerificationFailure.ClientFailure) mediaVerificationFailure).getCode();
        } else if (mediaVerificationFailure instanceof MediaVerificationFailure.NoInternetFailure) {
            return MediaVerificationError.NO_INTERNET_CONNECTION;
        } else {
            return MediaVerificationError.OTHER;
        }
        // The code is set on the shared SERVER_ERROR or OTHER instance, so it replaces whatever
        // code an earlier call stored there.
        mediaVerificationError.setCode(code);
        return mediaVerificationError;
    }
}
