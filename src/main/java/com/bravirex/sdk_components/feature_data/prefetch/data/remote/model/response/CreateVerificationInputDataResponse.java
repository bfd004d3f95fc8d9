/*
 * Models a response made of a text string and a list of Consent entries, and converts it to and
 * from kotlinx.serialization formats. The consents element uses an ArrayListSerializer wrapped
 * around Consent's serializer, so each list item passes through Consent's own serialize and
 * deserialize. deserialize records the elements present in a bit mask (1 text, 2 consents), and
 * the seen-based constructor sets any absent field to null. serialize places writeSelf between
 * beginStructure and endStructure, and writeSelf omits null fields unless the encoder asks to
 * encode defaults.
 */
package com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.response;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.ArrayListSerializer;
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
public final class CreateVerificationInputDataResponse {
    public static final Companion Companion = new Companion(null);
    /**
     * Null when the key is absent or null; an empty list is kept as a separate value.
     */
    private final List<Consent> consents;
    private final String text;

    public CreateVerificationInputDataResponse() {
        // Mask 3 sets both default bits, so text and consents are both null.
        this((String) null, (List) null, 3, (DefaultConstructorMarker) null);
    }

    /**
     * The arguments follow element order: text at index 0 and consents at index 1. Example: seen 2
     * keeps consents and sets text to null.
     */
    public CreateVerificationInputDataResponse(int seen, String text, List consents, SerializationConstructorMarker marker) {
        // The required mask is 0, so this check never throws and both elements are optional.
        if ((seen & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seen, 0, CreateVerificationInputDataResponse.CreateVerificationInputDataResponseSerializer.INSTANCE.getDescriptor());
        }
        if ((seen & 1) == 0) {
            this.text = null;
        } else {
            this.text = text;
        }
        if ((seen & 2) == 0) {
            this.consents = null;
        } else {
            this.consents = consents;
        }
    }

    /**
     * Writes text, then consents, each only when it is non-null or when the encoder asks to encode
     * defaults. Each consent in the list is written by Consent's serializer.
     */
    public static final void writeSelf(CreateVerificationInputDataResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        Intrinsics.checkNotNullParameter(self, "self");
        Intrinsics.checkNotNullParameter(output, "output");
        Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
        boolean encodeLast = false;
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.text != null) {
            output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, self.text);
        }
        // The consents condition is stored in a flag and then tested; the effect matches the
        // direct check used for text.
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.consents != null) {
            encodeLast = true;
        }
        if (encodeLast) {
            output.encodeNullableSerializableElement(serialDesc, 1, new ArrayListSerializer<>(Consent.ConsentSerializer.INSTANCE), self.consents);
        }
    }

    /**
     * Stores both values as given; each may be null.
     */
    public CreateVerificationInputDataResponse(String str, List<Consent> list) {
        this.text = str;
        this.consents = list;
    }

    public final List<Consent> getConsents() {
        return this.consents;
    }

    public final String getText() {
        return this.text;
    }

    /**
     * A set bit in i replaces the matching argument with null: 1 is text and 2 is consents.
     */
    public CreateVerificationInputDataResponse(String str, List list, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : list);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreateVerificationInputDataResponse)) {
            return false;
        }
        CreateVerificationInputDataResponse createVerificationInputDataResponse = (CreateVerificationInputDataResponse) obj;
        if (!Intrinsics.areEqual(this.text, createVerificationInputDataResponse.text)) {
            return false;
        }
        // List equality compares Consent entries in order, using Consent.equals on each pair.
        if (!Intrinsics.areEqual(this.consents, createVerificationInputDataResponse.consents)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes h(text) * 31 + h(consents), using 0 for null. A null text with an empty list
        // gives 1, because an empty List hashes to 1, while both null gives 0.
        int hashCode;
        String str = this.text;
        int i = 0;
        if (str == null) {
            hashCode = 0;
        } else {
            hashCode = str.hashCode();
        }
        int i2 = hashCode * 31;
        List<Consent> list = this.consents;
        if (list != null) {
            i = list.hashCode();
        }
        return i2 + i;
    }

    @Override
    public String toString() {
        return "CreateVerificationInputDataResponse(text=" + this.text + ", consent=" + this.consents + ')';
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns the shared singleton serializer for this response.
         */
        public final KSerializer<CreateVerificationInputDataResponse> serializer() {
            return CreateVerificationInputDataResponse.CreateVerificationInputDataResponseSerializer.INSTANCE;
        }
    }

    /**
     * A stateless singleton. Index 0 is text and index 1 is consents in the descriptor,
     * childSerializers, writeSelf and deserialize.
     */
    public static final class CreateVerificationInputDataResponseSerializer implements GeneratedSerializer<CreateVerificationInputDataResponse> {
        public static final CreateVerificationInputDataResponseSerializer INSTANCE = new CreateVerificationInputDataResponseSerializer();
        public static final SerialDescriptor descriptor;

        @Override
        public KSerializer<?>[] childSerializers() {
            // The consents serializer delegates each item to Consent.ConsentSerializer, so changes
            // to Consent's elements carry through here.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(new ArrayListSerializer<>(Consent.ConsentSerializer.INSTANCE))};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        private CreateVerificationInputDataResponseSerializer() {
        }

        static {
            // The count 2 must equal the number of addElement calls, and true makes each element
            // optional.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.response.CreateVerificationInputDataResponse", INSTANCE, 2);
            pluginGeneratedSerialDescriptor.addElement("text", true);
            pluginGeneratedSerialDescriptor.addElement("consents", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public CreateVerificationInputDataResponse deserialize(Decoder decoder) {
            int seen;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor2);
            Object consents;
            Object text;
            // In sequential mode both elements are read in order and seen is set to 3.
            if (input.decodeSequentially()) {
                text = input.decodeNullableSerializableElement(descriptor2, 0, StringSerializer.INSTANCE, null);
                consents = input.decodeNullableSerializableElement(descriptor2, 1, new ArrayListSerializer<>(Consent.ConsentSerializer.INSTANCE), null);
                seen = 3;
            } else {
                text = null;
                consents = null;
                seen = 0;
                boolean reading = true;
                while (reading) {
                    // An index of -1 ends the loop. Any index other than 0 or 1 throws
                    // UnknownFieldException.
                    int index = input.decodeElementIndex(descriptor2);
                    if (index == -1) {
                        reading = false;
                    } else if (index == 0) {
                        text = input.decodeNullableSerializableElement(descriptor2, 0, StringSerializer.INSTANCE, text);
                        seen |= 1;
                    } else if (index == 1) {
                        // The list decoded so far is passed as the previous value, so a repeated
                        // consents key reaches the serializer together with it.
                        consents = input.decodeNullableSerializableElement(descriptor2, 1, new ArrayListSerializer<>(Consent.ConsentSerializer.INSTANCE), consents);
                        seen |= 2;
                    } else {
                        throw new UnknownFieldException(index);
                    }
                }
            }
            input.endStructure(descriptor2);
            // Example: input with only consents gives seen 2, so text stays null.
            return new CreateVerificationInputDataResponse(seen, (String) text, (List) consents, (SerializationConstructorMarker) null);
        }

        @Override
        public void serialize(Encoder encoder, CreateVerificationInputDataResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor2);
            // writeSelf must run between beginStructure and endStructure so that both fields land
            // inside one structure.
            CreateVerificationInputDataResponse.writeSelf(value, output, descriptor2);
            output.endStructure(descriptor2);
        }
    }
}
