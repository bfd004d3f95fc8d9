package app.biometry;

import upload.UploadState;

import com.bravirex.sdk_components.analytics.events.biometric.BiometryVerificationAnalyticsEventData;

import hk.c_2;
import hk.i_2;

import sj.o_2;
import sj.s_2;

import analytics.BaseAnalyticsEvent;

/**
 * Analytics event named biometryUpload, carrying the upload id and the biometry type.
 */
public final class AnalyticsEvent extends BaseAnalyticsEvent<BiometryVerificationAnalyticsEventData> {
    private final UploadState uploadState;
    private final String biometryType;

    public AnalyticsEvent(UploadState uploadState, String biometryType) {
        super("biometryUpload",
                (c_2<BiometryVerificationAnalyticsEventData>) (c_2) i_2.d(s_2.j(BiometryVerificationAnalyticsEventData.class)));
        o_2.e(uploadState, "uploadState");
        o_2.e(biometryType, "biometryType");
        this.uploadState = uploadState;
        this.biometryType = biometryType;
    }

    @Override // analytics.BaseAnalyticsEvent
    public BiometryVerificationAnalyticsEventData createData() {
        // The upload id is read when the data is created, not when the event was constructed.
        return new BiometryVerificationAnalyticsEventData(uploadState.getUploadId(), biometryType);
    }
}
