/*
 * Carries the optional flowId, identityId and JSON metadata of a create-verification request and
 * converts it to and from kotlinx.serialization formats. The nested serializer owns one descriptor
 * with three optional elements. serialize opens a structure and hands the fields to writeSelf.
 * deserialize reads the elements, records which ones arrived in a bit mask and passes that mask to
 * the seen-based constructor, which sets any field whose bit is clear to null.
 * Companion.serializer returns the same singleton, and equals, hashCode and toString cover all
 * three fields.
 */
package com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.request;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementSerializer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class CreateVerificationRequestBody {
    public static final Companion Companion = new Companion(null);
    private final String flowId;
    private final String identityId;
    /**
     * Encoded and decoded through JsonElementSerializer, which works only with the Json format, so
     * this body cannot be written with a non-Json encoder.
     */
    private final JsonElement metadata;

    public CreateVerificationRequestBody() {
        // Mask 7 sets bits 1, 2 and 4, which tells the defaults constructor to replace all three
        // arguments with null, so this builds an all-null body.
        this((String) null, (String) null, (JsonElement) null, 7, (DefaultConstructorMarker) null);
    }

    /**
     * Used by deserialize. Each bit in seen marks a field that was present in the input: 1 is
     * flowId, 2 is identityId and 4 is metadata. A clear bit leaves that field null even if an
     * argument is passed. Example: seen 5 keeps flowId and metadata and sets identityId to null.
     */
    public CreateVerificationRequestBody(int seen, String flowId, String identityId, JsonElement metadata, SerializationConstructorMarker marker) {
        // No element is required, so the required mask is 0 and this check can never throw.
        if ((seen & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seen, 0, CreateVerificationRequestBody.CreateVerificationRequestBodySerializer.INSTANCE.getDescriptor());
        }
        if ((seen & 1) == 0) {
            this.flowId = null;
        } else {
            this.flowId = flowId;
        }
        if ((seen & 2) == 0) {
            this.identityId = null;
        } else {
            this.identityId = identityId;
        }
        if ((seen & 4) == 0) {
            this.metadata = null;
        } else {
            this.metadata = metadata;
        }
    }

    /**
     * Writes the elements in index order 0, 1, 2. A field is written when it is non-null or when
     * the encoder asks to encode defaults. Every default is null, so otherwise a null field is
     * left out; with Json's default settings an all-null body encodes as an empty object.
     */
    public static final void writeSelf(CreateVerificationRequestBody self, CompositeEncoder output, SerialDescriptor serialDesc) {
        Intrinsics.checkNotNullParameter(self, "self");
        Intrinsics.checkNotNullParameter(output, "output");
        Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
        int i = 0;
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.flowId != null) {
            output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, self.flowId);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.identityId != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, self.identityId);
        }
        // The metadata condition is stored in a flag first and then tested; the result is the same
        // as the direct checks above.
        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.metadata != null) {
            i = 1;
        }
        if (i != 0) {
            output.encodeNullableSerializableElement(serialDesc, 2, JsonElementSerializer.INSTANCE, self.metadata);
        }
    }

    /**
     * Stores the three values as given; each of them may be null.
     */
    public CreateVerificationRequestBody(String str, String str2, JsonElement jsonElement) {
        this.flowId = str;
        this.identityId = str2;
        this.metadata = jsonElement;
    }

    /**
     * A set bit in i replaces the matching argument with null, whatever was passed: 1 is flowId, 2
     * is identityId and 4 is metadata. This is the reverse of the seen mask, where a set bit means
     * the value is kept.
     */
    public CreateVerificationRequestBody(String str, String str2, JsonElement jsonElement, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : str2, (i & 4) != 0 ? null : jsonElement);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreateVerificationRequestBody)) {
            return false;
        }
        CreateVerificationRequestBody createVerificationRequestBody = (CreateVerificationRequestBody) obj;
        // Intrinsics.areEqual is null-safe, so two null fields count as equal.
        if (!Intrinsics.areEqual(this.flowId, createVerificationRequestBody.flowId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.identityId, createVerificationRequestBody.identityId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.metadata, createVerificationRequestBody.metadata)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes (h(flowId) * 31 + h(identityId)) * 31 + h(metadata), using 0 for a null field.
        // An all-null body therefore hashes to 0, and int overflow simply wraps.
        int hashCode;
        String str = this.flowId;
        int i = 0;
        if (str == null) {
            hashCode = 0;
        } else {
            hashCode = str.hashCode();
        }
        int i2 = hashCode * 31;
        String str2 = this.identityId;
        if (str2 == null) {
            hashCode = 0;
        } else {
            hashCode = str2.hashCode();
        }
        int i3 = (i2 + hashCode) * 31;
        JsonElement jsonElement = this.metadata;
        if (jsonElement != null) {
            i = jsonElement.hashCode();
        }
        return i3 + i;
    }

    @Override
    public String toString() {
        return "CreateVerificationRequestBody(flowId=" + this.flowId + ", identityId=" + this.identityId + ", metadata=" + this.metadata + ')';
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns the single shared serializer instance, which can be passed to a format's encode
         * or decode call.
         */
        public final KSerializer<CreateVerificationRequestBody> serializer() {
            return CreateVerificationRequestBody.CreateVerificationRequestBodySerializer.INSTANCE;
        }
    }

    /**
     * A stateless singleton. The element indexes 0 flowId, 1 identityId and 2 metadata must agree
     * across the descriptor, childSerializers, writeSelf and deserialize.
     */
    public static final class CreateVerificationRequestBodySerializer implements GeneratedSerializer<CreateVerificationRequestBody> {
        public static final CreateVerificationRequestBodySerializer INSTANCE = new CreateVerificationRequestBodySerializer();
        public static final SerialDescriptor descriptor;

        @Override
        public KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // One nullable serializer per element, in index order; every element here accepts
            // null.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(JsonElementSerializer.INSTANCE)};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        private CreateVerificationRequestBodySerializer() {
        }

        static {
            // The serial name is the fully qualified class name, and the count 3 must equal the
            // number of addElement calls. Passing true marks each element optional, which lets the
            // input omit any key.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.request.CreateVerificationRequestBody", INSTANCE, 3);
            pluginGeneratedSerialDescriptor.addElement("flowId", true);
            pluginGeneratedSerialDescriptor.addElement("identityId", true);
            pluginGeneratedSerialDescriptor.addElement("metadata", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public CreateVerificationRequestBody deserialize(Decoder decoder) {
            int seen;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor2);
            Object flowId = null;
            Object identityId;
            Object metadata;
            // When the decoder reports sequential decoding, the three elements are read once each
            // in index order and seen is set to 7, marking every field as present.
            if (input.decodeSequentially()) {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                flowId = input.decodeNullableSerializableElement(descriptor2, 0, stringSerializer, null);
                identityId = input.decodeNullableSerializableElement(descriptor2, 1, stringSerializer, null);
                metadata = input.decodeNullableSerializableElement(descriptor2, 2, JsonElementSerializer.INSTANCE, null);
                seen = 7;
            } else {
                identityId = null;
                metadata = null;
                seen = 0;
                boolean reading = true;
                while (reading) {
                    // An index of -1 ends the structure. Any index other than 0, 1 or 2 is
                    // rejected with UnknownFieldException.
                    int index = input.decodeElementIndex(descriptor2);
                    if (index == -1) {
                        reading = false;
                    } else if (index == 0) {
                        // The value decoded so far is passed as the previous value, so a repeated
                        // key reaches the serializer together with it. The bit is set even when
                        // the decoded value is null.
                        flowId = input.decodeNullableSerializableElement(descriptor2, 0, StringSerializer.INSTANCE, flowId);
                        seen |= 1;
                    } else if (index == 1) {
                        identityId = input.decodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, identityId);
                        seen |= 2;
                    } else if (index == 2) {
                        metadata = input.decodeNullableSerializableElement(descriptor2, 2, JsonElementSerializer.INSTANCE, metadata);
                        seen |= 4;
                    } else {
                        throw new UnknownFieldException(index);
                    }
                }
            }
            // Closes the structure after all elements are read and before the object is built.
            input.endStructure(descriptor2);
            // Example: input that contains only identityId gives seen 2, so flowId and metadata
            // stay null.
            return new CreateVerificationRequestBody(seen, (String) flowId, (String) identityId, (JsonElement) metadata, (SerializationConstructorMarker) null);
        }

        @Override
        public void serialize(Encoder encoder, CreateVerificationRequestBody value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor2);
            // writeSelf does the per-field work and must be placed between beginStructure and
            // endStructure.
            CreateVerificationRequestBody.writeSelf(value, output, descriptor2);
            output.endStructure(descriptor2);
        }
    }
}
