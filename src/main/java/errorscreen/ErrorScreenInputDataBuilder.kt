package errorscreen

import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.featue_common.ui.error.ErrorScreenAnalyticsData
import com.bravirex.sdk_components.featue_common.ui.error.ErrorScreenInputData

/**
 * Builds the input of an error screen from already resolved texts. The error defaults to OTHER
 * and the icon to the generic error icon; the key is the error's key.
 */
fun buildErrorScreenInputData(
    iconRes: Int = R.drawable.metamap_ic_error_other,
    title: String,
    description: String = "",
    buttonText: String,
    error: MediaVerificationError = MediaVerificationError.OTHER
): ErrorScreenInputData = ErrorScreenInputData(
    iconRes = iconRes,
    title = title,
    description = description,
    buttonText = buttonText,
    analytics = ErrorScreenAnalyticsData(),
    key = error.key,
    error = error
)
