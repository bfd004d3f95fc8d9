package com.bravirex.sdk_components.featue_common.ui.error

import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.SerialCreator
import com.bravirex.sdk_components.common.models.clean.SerialParcelable

/**
 * What BaseErrorFragment shows: icon, title, description and the primary button label, with the
 * analytics names of the screen and the error it stands for ([key] is the error's key).
 */
data class ErrorScreenInputData(
    val iconRes: Int,
    val title: String,
    val description: String,
    val buttonText: String,
    val analytics: ErrorScreenAnalyticsData,
    val key: String,
    val error: MediaVerificationError
) : SerialParcelable {

    companion object {
        @JvmField
        val CREATOR = SerialCreator(ErrorScreenInputData::class.java)
    }
}
