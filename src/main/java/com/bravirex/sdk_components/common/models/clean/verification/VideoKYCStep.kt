/*
 * Represents the video agreement step with its settings; its step id equals
 * VerificationType.VIDEO_KYC's id.
 */
package com.bravirex.sdk_components.common.models.clean.verification

import com.bravirex.sdk_components.common.models.clean.SerialCreator
import com.bravirex.sdk_components.common.models.clean.videokyc.VideoKycFlowData
import step.VerificationStep

/** Recorded video agreement. */
data class VideoKYCStep(val flowData: VideoKycFlowData) : VerificationStep() {
    override val stepId: String get() = "video-agreement"

    companion object {
        @JvmField
        val CREATOR = SerialCreator(VideoKYCStep::class.java)
    }
}
