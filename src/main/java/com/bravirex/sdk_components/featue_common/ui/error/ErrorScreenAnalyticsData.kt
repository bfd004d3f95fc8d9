package com.bravirex.sdk_components.featue_common.ui.error

import com.bravirex.sdk_components.common.models.clean.SerialCreator
import com.bravirex.sdk_components.common.models.clean.SerialParcelable

/**
 * Analytics names of an error screen: the screen name and the name tracked for its primary
 * button.
 */
data class ErrorScreenAnalyticsData @JvmOverloads constructor(
    val screenName: String = "error",
    val primaryButtonName: String = "primaryButton"
) : SerialParcelable {

    companion object {
        @JvmField
        val CREATOR = SerialCreator(ErrorScreenAnalyticsData::class.java)
    }
}
