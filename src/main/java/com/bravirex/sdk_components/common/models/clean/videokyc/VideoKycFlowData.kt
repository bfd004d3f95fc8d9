/*
 * Carries the optional agreement text of the video step; agreement is a second name for consent.
 * It crosses Parcels through SerialParcelable.
 */
package com.bravirex.sdk_components.common.models.clean.videokyc

import com.bravirex.sdk_components.common.models.clean.SerialCreator
import com.bravirex.sdk_components.common.models.clean.SerialParcelable

/** Video KYC settings: [consent] is the agreement text the user reads on camera. */
data class VideoKycFlowData(val consent: String?) : SerialParcelable {
    val agreement: String? get() = consent

    companion object {
        @JvmField
        val CREATOR = SerialCreator(VideoKycFlowData::class.java)
    }
}
