/*
 * Holds one consent entry: country, a list of document strings, a signed flag, a stepId and a
 * signedAt string. It converts that entry to and from kotlinx.serialization formats. deserialize
 * reads up to five optional elements and sets one bit per element read (1 country, 2 documents, 4
 * isConsentSigned, 8 stepId, 16 signedAt). The seen-based constructor then sets every field whose
 * bit is clear to null. serialize places writeSelf between beginStructure and endStructure.
 * Getters expose only country, documents and stepId; isConsentSigned and signedAt are used only by
 * equals, hashCode, toString and serialization.
 */
package com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.response;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import java.util.List;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class Consent {
    public static final Companion Companion = new Companion(null);
    private final String country;
    /**
     * Null means the key was absent or explicitly null, which is distinct from an empty list.
     */
    private final List<String> documents;
    /**
     * A boxed Boolean, so an absent flag stays null instead of becoming false.
     */
    private final Boolean isConsentSigned;
    private final String signedAt;
    private final String stepId;

    public Consent() {
        // Mask 31 (binary 11111) sets all five default bits, so every field is null.
        this((String) null, (List) null, (Boolean) null, (String) null, (String) null, 31, (DefaultConstructorMarker) null);
    }

    /**
     * The arguments run country, documents, isConsentSigned, stepId, signedAt, which matches
     * element indexes 0 to 4 rather than the order the fields are declared in. Example: seen 9 (1
     * + 8) keeps country and stepId and sets the other three to null.
     */
    public Consent(int seen, String country, List documents, Boolean isConsentSigned, String stepId, String signedAt, SerializationConstructorMarker marker) {
        // No element is required, so the required mask is 0 and this check never throws.
        if ((seen & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seen, 0, Consent.ConsentSerializer.INSTANCE.getDescriptor());
        }
        if ((seen & 1) == 0) {
            this.country = null;
        } else {
            this.country = country;
        }
        if ((seen & 2) == 0) {
            this.documents = null;
        } else {
            this.documents = documents;
        }
        if ((seen & 4) == 0) {
            this.isConsentSigned = null;
        } else {
            this.isConsentSigned = isConsentSigned;
        }
        if ((seen & 8) == 0) {
            this.stepId = null;
        } else {
            this.stepId = stepId;
        }
        if ((seen & 16) == 0) {
            this.signedAt = null;
        } else {
            this.signedAt = signedAt;
        }
    }

    /**
     * Writes elements 0 to 4 in order. Each one is written when it is non-null or when the encoder
     * asks to encode defaults. documents is written with a new ArrayListSerializer of strings, the
     * same shape that decoding uses.
     */
    public static final void writeSelf(Consent self, CompositeEncoder output, SerialDescriptor serialDesc) {
        Intrinsics.checkNotNullParameter(self, "self");
        Intrinsics.checkNotNullParameter(output, "output");
        Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
        boolean encodeLast = false;
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.country != null) {
            output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, self.country);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.documents != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, new ArrayListSerializer<>(StringSerializer.INSTANCE), self.documents);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.isConsentSigned != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, BooleanSerializer.INSTANCE, self.isConsentSigned);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || self.stepId != null) {
            output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, self.stepId);
        }
        // The signedAt condition is stored in a flag and tested separately; the effect matches the
        // direct checks above.
        if (output.shouldEncodeElementDefault(serialDesc, 4) || self.signedAt != null) {
            encodeLast = true;
        }
        if (encodeLast) {
            output.encodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, self.signedAt);
        }
    }

    /**
     * The parameter order matches element indexes, so stepId comes before signedAt.
     */
    public Consent(String str, List<String> list, Boolean bool, String str2, String str3) {
        this.country = str;
        this.documents = list;
        this.isConsentSigned = bool;
        this.stepId = str2;
        this.signedAt = str3;
    }

    public final String getCountry() {
        return this.country;
    }

    /**
     * A set bit in i replaces the matching argument with null: 1 country, 2 documents, 4
     * isConsentSigned, 8 stepId, 16 signedAt.
     */
    public Consent(String str, List list, Boolean bool, String str2, String str3, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : list, (i & 4) != 0 ? null : bool, (i & 8) != 0 ? null : str2, (i & 16) != 0 ? null : str3);
    }

    public final List<String> getDocuments() {
        return this.documents;
    }

    public final String getStepId() {
        return this.stepId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Consent)) {
            return false;
        }
        Consent consent = (Consent) obj;
        if (!Intrinsics.areEqual(this.country, consent.country)) {
            return false;
        }
        // List equality compares elements in order, so the same documents in a different order
        // make two entries unequal.
        if (!Intrinsics.areEqual(this.documents, consent.documents)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isConsentSigned, consent.isConsentSigned)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stepId, consent.stepId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.signedAt, consent.signedAt)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the five fields with multiplier 31, using 0 for a null field. Example: if only
        // isConsentSigned is true, Boolean.TRUE's hash of 1231 is multiplied by 31 twice, giving
        // 1231 * 961 = 1,182,991.
        int hashCode;
        String str = this.country;
        int i = 0;
        if (str == null) {
            hashCode = 0;
        } else {
            hashCode = str.hashCode();
        }
        int i2 = hashCode * 31;
        List<String> list = this.documents;
        if (list == null) {
            hashCode = 0;
        } else {
            hashCode = list.hashCode();
        }
        int i3 = (i2 + hashCode) * 31;
        Boolean bool = this.isConsentSigned;
        if (bool == null) {
            hashCode = 0;
        } else {
            hashCode = bool.hashCode();
        }
        int i4 = (i3 + hashCode) * 31;
        String str2 = this.stepId;
        if (str2 == null) {
            hashCode = 0;
        } else {
            hashCode = str2.hashCode();
        }
        int i5 = (i4 + hashCode) * 31;
        String str3 = this.signedAt;
        if (str3 != null) {
            i = str3.hashCode();
        }
        return i5 + i;
    }

    @Override
    public String toString() {
        return "Consent(country=" + this.country + ", documents=" + this.documents + ", isConsentSigned=" + this.isConsentSigned + ", stepId=" + this.stepId + ", signedAt=" + this.signedAt + ')';
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns the shared serializer singleton. CreateVerificationInputDataResponse also uses
         * it as the element serializer for its consents list.
         */
        public final KSerializer<Consent> serializer() {
            return Consent.ConsentSerializer.INSTANCE;
        }
    }

    /**
     * A stateless singleton. The indexes 0 country, 1 documents, 2 isConsentSigned, 3 stepId and 4
     * signedAt must agree across the descriptor, childSerializers, writeSelf and deserialize.
     */
    public static final class ConsentSerializer implements GeneratedSerializer<Consent> {
        public static final ConsentSerializer INSTANCE = new ConsentSerializer();
        public static final SerialDescriptor descriptor;

        @Override
        public KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // One nullable serializer per element, in index order. documents is a nullable list of
            // non-null strings.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(new ArrayListSerializer<>(stringSerializer)), BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        private ConsentSerializer() {
        }

        static {
            // The count 5 must equal the number of addElement calls. Passing true makes each
            // element optional, so any key may be missing from the input.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.response.Consent", INSTANCE, 5);
            pluginGeneratedSerialDescriptor.addElement("country", true);
            pluginGeneratedSerialDescriptor.addElement("documents", true);
            pluginGeneratedSerialDescriptor.addElement("isConsentSigned", true);
            pluginGeneratedSerialDescriptor.addElement("stepId", true);
            pluginGeneratedSerialDescriptor.addElement("signedAt", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public Consent deserialize(Decoder decoder) {
            int seen;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor2);
            Object country = null;
            Object documents;
            Object stepId;
            Object signedAt;
            Object isConsentSigned;
            // In sequential mode all five elements are read once in index order and seen becomes
            // 31, so every field is kept.
            if (input.decodeSequentially()) {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                country = input.decodeNullableSerializableElement(descriptor2, 0, stringSerializer, null);
                documents = input.decodeNullableSerializableElement(descriptor2, 1, new ArrayListSerializer<>(stringSerializer), null);
                isConsentSigned = input.decodeNullableSerializableElement(descriptor2, 2, BooleanSerializer.INSTANCE, null);
                stepId = input.decodeNullableSerializableElement(descriptor2, 3, stringSerializer, null);
                signedAt = input.decodeNullableSerializableElement(descriptor2, 4, stringSerializer, null);
                seen = 31;
            } else {
                seen = 0;
                documents = null;
                isConsentSigned = null;
                stepId = null;
                signedAt = null;
                boolean reading = true;
                while (reading) {
                    // An index of -1 ends the loop. Any index outside 0 to 4 throws
                    // UnknownFieldException.
                    int index = input.decodeElementIndex(descriptor2);
                    if (index == -1) {
                        reading = false;
                    } else if (index == 0) {
                        country = input.decodeNullableSerializableElement(descriptor2, 0, StringSerializer.INSTANCE, country);
                        seen |= 1;
                    } else if (index == 1) {
                        // A new ArrayListSerializer is built on each read. The list decoded so far
                        // is passed as the previous value, so a repeated documents key reaches the
                        // serializer together with it.
                        documents = input.decodeNullableSerializableElement(descriptor2, 1, new ArrayListSerializer<>(StringSerializer.INSTANCE), documents);
                        seen |= 2;
                    } else if (index == 2) {
                        isConsentSigned = input.decodeNullableSerializableElement(descriptor2, 2, BooleanSerializer.INSTANCE, isConsentSigned);
                        seen |= 4;
                    } else if (index == 3) {
                        stepId = input.decodeNullableSerializableElement(descriptor2, 3, StringSerializer.INSTANCE, stepId);
                        seen |= 8;
                    } else if (index == 4) {
                        signedAt = input.decodeNullableSerializableElement(descriptor2, 4, StringSerializer.INSTANCE, signedAt);
                        seen |= 16;
                    } else {
                        throw new UnknownFieldException(index);
                    }
                }
            }
            input.endStructure(descriptor2);
            // The casts follow the element serializers used above. Fields whose bits are clear in
            // seen end up null in the constructor.
            return new Consent(seen, (String) country, (List) documents, (Boolean) isConsentSigned, (String) stepId, (String) signedAt, (SerializationConstructorMarker) null);
        }

        @Override
        public void serialize(Encoder encoder, Consent value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor2);
            Consent.writeSelf(value, output, descriptor2);
            output.endStructure(descriptor2);
        }
    }
}
