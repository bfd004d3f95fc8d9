package com.bravirex.sdk_components.analytics.events.verification;

import hk.c_2;
import hk.g_2;

import java.util.List;

import jk.f_2;

import kk.d_2;
import kk.e_2;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementSerializer;

import lk.a0_2;
import lk.c1_2;
import lk.f1;
import lk.s0_2;
import lk.s_2;

import sj.DefaultConstructorMarker;
import sj.Intrinsics;

/**
 * Verification event payload: the list of required documents, its count, the state and step as raw
 * JSON, and the biometry type. All five properties are required.
 */
@g_2
public final class VerificationAnalyticsEventData {

    public static final Companion Companion = new Companion(null);
    private final List<String> requiredDocuments;
    private final JsonElement verificationState;
    private final JsonElement verificationStep;
    private final int requiredDocumentsCount;
    private final String biometryType;

    // Used by the generated serializer; seenFields has one bit per decoded property.
    public VerificationAnalyticsEventData(int seenFields, List requiredDocuments, JsonElement verificationState, JsonElement verificationStep, int requiredDocumentsCount, String biometryType, c1_2 serializationConstructorMarker) {
        // The mask 0x1f (31 = 1|2|4|8|16) covers all five properties; any missing bit is reported
        // through s0_2.a.
        if (31 != (seenFields & 0x1f)) {
            s0_2.a(seenFields, 31, VerificationAnalyticsEventDataSerializer.INSTANCE.a());
        }
        this.requiredDocuments = requiredDocuments;
        this.verificationState = verificationState;
        this.verificationStep = verificationStep;
        // requiredDocumentsCount is stored as given; nothing here ties it to the size of
        // requiredDocuments.
        this.requiredDocumentsCount = requiredDocumentsCount;
        this.biometryType = biometryType;
    }

    /**
     * Every reference argument is checked for null; the int count has no range check, so zero or
     * negative values are kept.
     */
    public VerificationAnalyticsEventData(List<String> requiredDocuments, JsonElement verificationState, JsonElement verificationStep, int requiredDocumentsCount, String biometryType) {
        Intrinsics.e(requiredDocuments, "requiredDocuments");
        Intrinsics.e(verificationState, "verificationState");
        Intrinsics.e(verificationStep, "verificationStep");
        Intrinsics.e(biometryType, "biometryType");
        this.requiredDocuments = requiredDocuments;
        this.verificationState = verificationState;
        this.verificationStep = verificationStep;
        this.requiredDocumentsCount = requiredDocumentsCount;
        this.biometryType = biometryType;
    }

    public static final void writeSelf(VerificationAnalyticsEventData self, d_2 output, f_2 serialDesc) {
        Intrinsics.e(self, "self");
        Intrinsics.e(output, "output");
        Intrinsics.e(serialDesc, "serialDesc");
        // The document list is encoded through a list serializer wrapping the string serializer,
        // so each element must be a string.
        output.m(serialDesc, 0, new lk.f_2(f1.a), self.requiredDocuments);
        output.m(serialDesc, 1, JsonElementSerializer.a, self.verificationState);
        output.m(serialDesc, 2, JsonElementSerializer.a, self.verificationStep);
        // The count goes through the int encoder at index 3; the index positions must stay in step
        // with the descriptor.
        output.f(serialDesc, 3, self.requiredDocumentsCount);
        output.y(serialDesc, 4, self.biometryType);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final c_2<VerificationAnalyticsEventData> serializer() {
            return VerificationAnalyticsEventDataSerializer.INSTANCE;
        }
    }

    public static final class VerificationAnalyticsEventDataSerializer implements s_2<VerificationAnalyticsEventData> {
        public static final VerificationAnalyticsEventDataSerializer INSTANCE = new VerificationAnalyticsEventDataSerializer();
        public static final f_2 descriptor;

        static {
            // Five properties are registered in this order; the order defines both the indices and
            // the bit values used below.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.bravirex.sdk_components.analytics.events.verification.VerificationAnalyticsEventData", INSTANCE, 5);
            pluginGeneratedSerialDescriptor.n("requiredDocuments", false);
            pluginGeneratedSerialDescriptor.n("verificationState", false);
            pluginGeneratedSerialDescriptor.n("verificationStep", false);
            pluginGeneratedSerialDescriptor.n("requiredDocumentsCount", false);
            pluginGeneratedSerialDescriptor.n("biometryType", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private VerificationAnalyticsEventDataSerializer() {
        }

        @Override
        public f_2 a() {
            return descriptor;
        }

        @Override
        public c_2<?>[] b() {
            return s_2.a_2.a(this);
        }

        @Override
        public c_2<?>[] d() {
            // Child serializers, by index: string list, JSON, JSON, int, string.
            return new c_2[]{new lk.f_2(f1.a), JsonElementSerializer.a, JsonElementSerializer.a, a0_2.a, f1.a};
        }

        @Override
        public VerificationAnalyticsEventData e(e_2 decoder) {
            Object requiredDocuments;
            Object verificationState;
            Object verificationStep;
            int requiredDocumentsCount;
            String biometryType;
            int seenFields;
            Intrinsics.e(decoder, "decoder");
            f_2 descriptor = a();
            kk.c_2 inputComposite = decoder.c(descriptor);
            // Sequential mode reads all five in index order and sets the full mask 31.
            if (inputComposite.u()) {
                requiredDocuments = inputComposite.F(descriptor, 0, new lk.f_2(f1.a), null);
                JsonElementSerializer jsonElementSerializer = JsonElementSerializer.a;
                verificationState = inputComposite.F(descriptor, 1, jsonElementSerializer, null);
                verificationStep = inputComposite.F(descriptor, 2, jsonElementSerializer, null);
                requiredDocumentsCount = inputComposite.f(descriptor, 3);
                biometryType = inputComposite.m(descriptor, 4);
                seenFields = 31;
            } else {
                requiredDocuments = null;
                verificationState = null;
                verificationStep = null;
                biometryType = null;
                // The count starts at 0 as a primitive placeholder; if it is never read, bit 8
                // stays clear and the constructor rejects the result.
                requiredDocumentsCount = 0;
                seenFields = 0;
                boolean decoding = true;
                while (decoding) {
                    int index = inputComposite.o(descriptor);
                    if (index == -1) {
                        decoding = false;
                    } else if (index == 0) {
                        // Passing the earlier list lets the list decoder handle a repeated key.
                        requiredDocuments = inputComposite.F(descriptor, 0, new lk.f_2(f1.a), requiredDocuments);
                        seenFields |= 1;
                    } else if (index == 1) {
                        verificationState = inputComposite.F(descriptor, 1, JsonElementSerializer.a, verificationState);
                        seenFields |= 2;
                    } else if (index == 2) {
                        verificationStep = inputComposite.F(descriptor, 2, JsonElementSerializer.a, verificationStep);
                        seenFields |= 4;
                    } else if (index == 3) {
                        requiredDocumentsCount = inputComposite.f(descriptor, 3);
                        seenFields |= 8;
                    } else {
                        if (index != 4) {
                            // Indices above 4 are not part of this descriptor and are rejected.
                            throw new UnknownFieldException(index);
                        }
                        biometryType = inputComposite.m(descriptor, 4);
                        seenFields |= 16;
                    }
                }
            }
            // The composite is ended before construction, after all keys have been consumed.
            inputComposite.b(descriptor);
            return new VerificationAnalyticsEventData(seenFields, (List) requiredDocuments, (JsonElement) verificationState, (JsonElement) verificationStep, requiredDocumentsCount, biometryType, (c1_2) null);
        }

        @Override
        public void c(kk.f_2 encoder, VerificationAnalyticsEventData value) {
            Intrinsics.e(encoder, "encoder");
            Intrinsics.e(value, "value");
            f_2 descriptor = a();
            d_2 compositeOutput = encoder.c(descriptor);
            VerificationAnalyticsEventData.writeSelf(value, compositeOutput, descriptor);
            compositeOutput.b(descriptor);
        }
    }
}
