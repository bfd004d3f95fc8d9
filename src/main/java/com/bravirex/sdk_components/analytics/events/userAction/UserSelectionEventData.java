/*
 * Carries a selection event as two required strings, a name and the newly chosen item, and
 * converts it to and from any kotlinx.serialization format. The serializer singleton's serialize
 * brackets writeSelf, which writes name at index 0 and newItem at index 1. deserialize reads those
 * indices back, sets bit 1 or 2 as each arrives, and passes the mask to the marker constructor,
 * which throws unless both bits are set. The descriptor order, childSerializers, writeSelf and
 * deserialize share that index layout, so reordering one without the others swaps or loses values.
 */
package com.bravirex.sdk_components.analytics.events.userAction;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class UserSelectionEventData {

    /**
     * Gives callers the serializer through Companion.serializer() without reaching into the nested
     * class.
     */
    public static final Companion Companion = new Companion(null);
    private final String name;
    private final String newItem;

    // Used by the generated serializer; seenFields has one bit per decoded property.
    public UserSelectionEventData(int seenFields, String name, String newItem, SerializationConstructorMarker serializationConstructorMarker) {
        // Mask 3 covers both properties. Input with only name sets seenFields to 1, and 1 & 3 = 1
        // is not 3, so the missing-field exception reports newItem. With both present the value is
        // 3 and the fields are stored.
        if (3 != (seenFields & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 3, UserSelectionEventDataSerializer.INSTANCE.getDescriptor());
        }
        this.name = name;
        this.newItem = newItem;
    }

    /**
     * Null checks on both arguments throw before assignment, so instances built here never hold a
     * null.
     */
    public UserSelectionEventData(String name, String newItem) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        this.name = name;
        this.newItem = newItem;
    }

    /**
     * Expects an open structure from the caller; its indices must match the descriptor built in
     * the serializer's static block.
     */
    public static final void writeSelf(UserSelectionEventData self, CompositeEncoder output, SerialDescriptor serialDesc) {
        Intrinsics.checkNotNullParameter(self, "self");
        Intrinsics.checkNotNullParameter(output, "output");
        Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
        output.encodeStringElement(serialDesc, 0, self.name);
        output.encodeStringElement(serialDesc, 1, self.newItem);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer<UserSelectionEventData> serializer() {
            return UserSelectionEventDataSerializer.INSTANCE;
        }
    }

    public static final class UserSelectionEventDataSerializer implements GeneratedSerializer<UserSelectionEventData> {
        public static final UserSelectionEventDataSerializer INSTANCE = new UserSelectionEventDataSerializer();
        public static final SerialDescriptor descriptor;

        static {
            // Element count 2 must equal the number of addElement calls. Both elements are
            // non-optional, so input lacking either fails in the constructor.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.bravirex.sdk_components.analytics.events.userAction.UserSelectionEventData", INSTANCE, 2);
            pluginGeneratedSerialDescriptor.addElement("name", false);
            pluginGeneratedSerialDescriptor.addElement("newItem", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private UserSelectionEventDataSerializer() {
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
            return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE};
        }

        @Override
        public UserSelectionEventData deserialize(Decoder decoder) {
            String name;
            String newItem;
            int seenFields;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder inputComposite = decoder.beginStructure(descriptor);
            // Taken only when the decoder promises ordered, complete input. Both strings are then
            // read by index and the mask is set to 3 directly.
            if (inputComposite.decodeSequentially()) {
                name = inputComposite.decodeStringElement(descriptor, 0);
                newItem = inputComposite.decodeStringElement(descriptor, 1);
                seenFields = 3;
            } else {
                name = null;
                newItem = null;
                seenFields = 0;
                boolean decoding = true;
                while (decoding) {
                    // Index -1 ends the loop. Keys in any order are accepted, and a duplicate key
                    // replaces the earlier string.
                    int index = inputComposite.decodeElementIndex(descriptor);
                    if (index == -1) {
                        decoding = false;
                    } else if (index == 0) {
                        name = inputComposite.decodeStringElement(descriptor, 0);
                        seenFields |= 1;
                    } else {
                        // Any index beyond the two known elements aborts decoding with
                        // UnknownFieldException.
                        if (index != 1) {
                            throw new UnknownFieldException(index);
                        }
                        newItem = inputComposite.decodeStringElement(descriptor, 1);
                        seenFields |= 2;
                    }
                }
            }
            // Ending the structure before construction lets the format finish reading input even
            // when a field turns out missing.
            inputComposite.endStructure(descriptor);
            return new UserSelectionEventData(seenFields, name, newItem, (SerializationConstructorMarker) null);
        }

        @Override
        public void serialize(Encoder encoder, UserSelectionEventData value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder compositeOutput = encoder.beginStructure(descriptor);
            UserSelectionEventData.writeSelf(value, compositeOutput, descriptor);
            compositeOutput.endStructure(descriptor);
        }
    }
}
