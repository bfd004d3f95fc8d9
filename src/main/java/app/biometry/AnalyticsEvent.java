/*
 * Builds the analytics event for a biometry upload. The constructor registers the event name
 * "biometryUpload" with a serializer for its payload type. createData builds that payload from the
 * two stored values.
 */
package app.biometry;

import upload.UploadState;

import com.bravirex.sdk_components.analytics.events.biometric.BiometryVerificationAnalyticsEventData;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializersKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import analytics.BaseAnalyticsEvent;

public final class AnalyticsEvent extends BaseAnalyticsEvent<BiometryVerificationAnalyticsEventData> {
    private final UploadState uploadState;
    private final String biometryType;

    public AnalyticsEvent(UploadState uploadState, String biometryType) {
        // The serializer is looked up at runtime from the payload class and cast to the typed form
        // the base constructor takes. The null checks can only come after this call, because Java
        // requires super first.
        super("biometryUpload",
                (KSerializer<BiometryVerificationAnalyticsEventData>) (KSerializer) SerializersKt.serializer(Reflection.typeOf(BiometryVerificationAnalyticsEventData.class)));
        Intrinsics.checkNotNullParameter(uploadState, "uploadState");
        Intrinsics.checkNotNullParameter(biometryType, "biometryType");
        this.uploadState = uploadState;
        this.biometryType = biometryType;
    }

    @Override // analytics.BaseAnalyticsEvent
    public BiometryVerificationAnalyticsEventData createData() {
        // The upload id is read from the state object when the payload is built, not when the
        // event is constructed.
        return new BiometryVerificationAnalyticsEventData(uploadState.getUploadId(), biometryType);
    }
}
