/*
 * Wraps the agreement from video agreement data into a video KYC step, adding no other fields.
 */
package app.mapper;

import com.bravirex.sdk_components.common.models.clean.verification.VideoKYCStep;
import com.bravirex.sdk_components.common.models.clean.videokyc.VideoKycFlowData;
import com.bravirex.sdk_components.common.models.socket.response.join_room.VideoAgreementData;

import kotlin.jvm.internal.Intrinsics;

public final class VideoKycMapper {

    public static final VideoKYCStep toVideoKycStep(VideoAgreementData videoAgreementData) {
        Intrinsics.checkNotNullParameter(videoAgreementData, "<this>");
        // The agreement value is passed through unchanged inside a VideoKycFlowData.
        return new VideoKYCStep(new VideoKycFlowData(videoAgreementData.getAgreement()));
    }
}
