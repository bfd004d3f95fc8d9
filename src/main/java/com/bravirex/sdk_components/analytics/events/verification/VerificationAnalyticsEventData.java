/*
 * Holds a verification analytics payload and converts it to and from any kotlinx.serialization
 * format. The payload is a list of required-document strings, JSON values for the verification
 * state and step, a document count and a biometry type string. serialize opens a structure and
 * calls writeSelf, which writes the five elements at indices 0 to 4. deserialize reads them back
 * by the same indices, sets one bit per element found, and passes the mask to the marker
 * constructor, which throws unless all five bits are set. The count is stored and serialized as
 * its own element; nothing here compares it with the list's size.
 */
package com.bravirex.sdk_components.analytics.events.verification;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementSerializer;

import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class VerificationAnalyticsEventData {

    public static final Companion Companion = new Companion(null);
    /**
     * Read and written through an ArrayListSerializer of strings, so on input it arrives as a list
     * of strings. A new list serializer is created at each use.
     */
    private final List<String> requiredDocuments;
    private final JsonElement verificationState;
    private final JsonElement verificationStep;
    /**
     * Primitive int, so unlike the other fields it cannot be null and needs no null check in the
     * public constructor.
     */
    private final int requiredDocumentsCount;
    private final String biometryType;

    // Used by the generated serializer; seenFields has one bit per decoded property.
    public VerificationAnalyticsEventData(int seenFields, List requiredDocuments, JsonElement verificationState, JsonElement verificationStep, int requiredDocumentsCount, String biometryType, SerializationConstructorMarker serializationConstructorMarker) {
        // Mask 31 (0x1f) is bits 1, 2, 4, 8 and 16 for the five elements. If everything but
        // biometryType is present, seenFields is 1|2|4|8 = 15, and 15 & 31 = 15 is not 31, so the
        // missing-field exception is thrown. A count of 0 read from input still sets bit 8, so
        // zero is accepted.
        if (31 != (seenFields & 0x1f)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 31, VerificationAnalyticsEventDataSerializer.INSTANCE.getDescriptor());
        }
        this.requiredDocuments = requiredDocuments;
        this.verificationState = verificationState;
        this.verificationStep = verificationStep;
        this.requiredDocumentsCount = requiredDocumentsCount;
        this.biometryType = biometryType;
    }

    /**
     * Checks the four reference arguments for null. requiredDocumentsCount takes any int,
     * including negatives, since nothing here bounds it.
     */
    public VerificationAnalyticsEventData(List<String> requiredDocuments, JsonElement verificationState, JsonElement verificationStep, int requiredDocumentsCount, String biometryType) {
        Intrinsics.checkNotNullParameter(requiredDocuments, "requiredDocuments");
        Intrinsics.checkNotNullParameter(verificationState, "verificationState");
        Intrinsics.checkNotNullParameter(verificationStep, "verificationStep");
        Intrinsics.checkNotNullParameter(biometryType, "biometryType");
        this.requiredDocuments = requiredDocuments;
        this.verificationState = verificationState;
        this.verificationStep = verificationStep;
        this.requiredDocumentsCount = requiredDocumentsCount;
        this.biometryType = biometryType;
    }

    public static final void writeSelf(VerificationAnalyticsEventData self, CompositeEncoder output, SerialDescriptor serialDesc) {
        Intrinsics.checkNotNullParameter(self, "self");
        Intrinsics.checkNotNullParameter(output, "output");
        Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
        // The list is encoded with the same string-list serializer that deserialize uses, so its
        // element shape matches on the way back.
        output.encodeSerializableElement(serialDesc, 0, new ArrayListSerializer(StringSerializer.INSTANCE), self.requiredDocuments);
        output.encodeSerializableElement(serialDesc, 1, JsonElementSerializer.INSTANCE, self.verificationState);
        output.encodeSerializableElement(serialDesc, 2, JsonElementSerializer.INSTANCE, self.verificationStep);
        // The count goes out as a primitive int element rather than through a serializer object,
        // matching decodeIntElement on input.
        output.encodeIntElement(serialDesc, 3, self.requiredDocumentsCount);
        output.encodeStringElement(serialDesc, 4, self.biometryType);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer<VerificationAnalyticsEventData> serializer() {
            return VerificationAnalyticsEventDataSerializer.INSTANCE;
        }
    }

    public static final class VerificationAnalyticsEventDataSerializer implements GeneratedSerializer<VerificationAnalyticsEventData> {
        public static final VerificationAnalyticsEventDataSerializer INSTANCE = new VerificationAnalyticsEventDataSerializer();
        public static final SerialDescriptor descriptor;

        static {
            // Declared element count 5 must match the five addElement calls below, whose order
            // defines the indices 0 to 4 used everywhere else.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.bravirex.sdk_components.analytics.events.verification.VerificationAnalyticsEventData", INSTANCE, 5);
            pluginGeneratedSerialDescriptor.addElement("requiredDocuments", false);
            pluginGeneratedSerialDescriptor.addElement("verificationState", false);
            pluginGeneratedSerialDescriptor.addElement("verificationStep", false);
            pluginGeneratedSerialDescriptor.addElement("requiredDocumentsCount", false);
            pluginGeneratedSerialDescriptor.addElement("biometryType", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private VerificationAnalyticsEventDataSerializer() {
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Per-index serializers in descriptor order; index 3 is the int and index 4 the
            // string.
            return new KSerializer[]{new ArrayListSerializer(StringSerializer.INSTANCE), JsonElementSerializer.INSTANCE, JsonElementSerializer.INSTANCE, IntSerializer.INSTANCE, StringSerializer.INSTANCE};
        }

        @Override
        public VerificationAnalyticsEventData deserialize(Decoder decoder) {
            Object requiredDocuments;
            Object verificationState;
            Object verificationStep;
            int requiredDocumentsCount;
            String biometryType;
            int seenFields;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder inputComposite = decoder.beginStructure(descriptor);
            // Ordered, complete input: each of the five elements is read directly by index, and
            // the mask is set to 31 in one step.
            if (inputComposite.decodeSequentially()) {
                requiredDocuments = inputComposite.decodeSerializableElement(descriptor, 0, new ArrayListSerializer(StringSerializer.INSTANCE), null);
                JsonElementSerializer jsonElementSerializer = JsonElementSerializer.INSTANCE;
                verificationState = inputComposite.decodeSerializableElement(descriptor, 1, jsonElementSerializer, null);
                verificationStep = inputComposite.decodeSerializableElement(descriptor, 2, jsonElementSerializer, null);
                requiredDocumentsCount = inputComposite.decodeIntElement(descriptor, 3);
                biometryType = inputComposite.decodeStringElement(descriptor, 4);
                seenFields = 31;
            } else {
                requiredDocuments = null;
                verificationState = null;
                verificationStep = null;
                biometryType = null;
                // Starts at 0 only so the variable is assigned. If index 3 never arrives, bit 8
                // stays clear and the constructor throws rather than keeping this 0.
                requiredDocumentsCount = 0;
                seenFields = 0;
                boolean decoding = true;
                while (decoding) {
                    // Loops until -1, and elements may come in any order. When a key repeats, the
                    // list or JSON value decoded so far is passed back as the previous value.
                    int index = inputComposite.decodeElementIndex(descriptor);
                    if (index == -1) {
                        decoding = false;
                    } else if (index == 0) {
                        requiredDocuments = inputComposite.decodeSerializableElement(descriptor, 0, new ArrayListSerializer(StringSerializer.INSTANCE), requiredDocuments);
                        seenFields |= 1;
                    } else if (index == 1) {
                        verificationState = inputComposite.decodeSerializableElement(descriptor, 1, JsonElementSerializer.INSTANCE, verificationState);
                        seenFields |= 2;
                    } else if (index == 2) {
                        verificationStep = inputComposite.decodeSerializableElement(descriptor, 2, JsonElementSerializer.INSTANCE, verificationStep);
                        seenFields |= 4;
                    } else if (index == 3) {
                        requiredDocumentsCount = inputComposite.decodeIntElement(descriptor, 3);
                        seenFields |= 8;
                    } else {
                        // An index outside 0 to 4 aborts with UnknownFieldException.
                        if (index != 4) {
                            throw new UnknownFieldException(index);
                        }
                        biometryType = inputComposite.decodeStringElement(descriptor, 4);
                        seenFields |= 16;
                    }
                }
            }
            // The structure is closed before the constructor checks the mask, so a missing-field
            // failure happens only after the whole object has been read.
            inputComposite.endStructure(descriptor);
            // Casts restore the declared types of the Object locals. The constructor stores them
            // without null checks because the mask guarantees each was decoded.
            return new VerificationAnalyticsEventData(seenFields, (List) requiredDocuments, (JsonElement) verificationState, (JsonElement) verificationStep, requiredDocumentsCount, biometryType, (SerializationConstructorMarker) null);
        }

        @Override
        public void serialize(Encoder encoder, VerificationAnalyticsEventData value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder compositeOutput = encoder.beginStructure(descriptor);
            VerificationAnalyticsEventData.writeSelf(value, compositeOutput, descriptor);
            compositeOutput.endStructure(descriptor);
        }
    }
}
