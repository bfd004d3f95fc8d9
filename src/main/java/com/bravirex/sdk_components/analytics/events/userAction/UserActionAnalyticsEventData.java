/*
 * Holds one user-action analytics payload and converts it to and from any kotlinx.serialization
 * format. The payload is a JSON value for the action type, plus the current screen and UI element
 * as strings. Encoding goes through the serializer singleton's serialize, which opens a structure
 * and lets writeSelf emit the three elements at indices 0 to 2. Decoding reads the same indices,
 * records each one found in a bit mask, and hands the mask to the marker constructor, which
 * rejects the object unless all three bits are set. The descriptor's element order, writeSelf,
 * childSerializers and deserialize must all agree on those indices.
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
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementSerializer;

import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Serializable
public final class UserActionAnalyticsEventData {

    /**
     * Static holder through which callers get the serializer via Companion.serializer() without
     * naming the nested serializer class.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Kept as a JSON element rather than a string, so the action type may be any JSON value, not
     * only text.
     */
    private final JsonElement userActionType;
    private final String currentScreen;
    private final String uiElement;

    // Used by the generated serializer; seenFields has one bit per decoded property.
    public UserActionAnalyticsEventData(int seenFields, JsonElement userActionType, String currentScreen, String uiElement, SerializationConstructorMarker serializationConstructorMarker) {
        // All three properties are required, and mask 7 covers bits 1, 2 and 4. For example, input
        // holding only userActionType and uiElement gives seenFields 1|4 = 5, and 5 & 7 is not 7,
        // so a missing-field exception for currentScreen is thrown before any field is set.
        if (7 != (seenFields & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 7, UserActionAnalyticsEventDataSerializer.INSTANCE.getDescriptor());
        }
        this.userActionType = userActionType;
        this.currentScreen = currentScreen;
        this.uiElement = uiElement;
    }

    /**
     * Construction path for callers; each argument is checked, and a null throws before any field
     * is assigned.
     */
    public UserActionAnalyticsEventData(JsonElement userActionType, String currentScreen, String uiElement) {
        Intrinsics.checkNotNullParameter(userActionType, "userActionType");
        Intrinsics.checkNotNullParameter(currentScreen, "currentScreen");
        Intrinsics.checkNotNullParameter(uiElement, "uiElement");
        this.userActionType = userActionType;
        this.currentScreen = currentScreen;
        this.uiElement = uiElement;
    }

    /**
     * Writes the elements in descriptor order, using the same indices deserialize expects. The
     * caller must already have begun the structure and must end it afterwards, as serialize does.
     */
    public static final void writeSelf(UserActionAnalyticsEventData self, CompositeEncoder output, SerialDescriptor serialDesc) {
        Intrinsics.checkNotNullParameter(self, "self");
        Intrinsics.checkNotNullParameter(output, "output");
        Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
        output.encodeSerializableElement(serialDesc, 0, JsonElementSerializer.INSTANCE, self.userActionType);
        output.encodeStringElement(serialDesc, 1, self.currentScreen);
        output.encodeStringElement(serialDesc, 2, self.uiElement);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer<UserActionAnalyticsEventData> serializer() {
            return UserActionAnalyticsEventDataSerializer.INSTANCE;
        }
    }

    public static final class UserActionAnalyticsEventDataSerializer implements GeneratedSerializer<UserActionAnalyticsEventData> {
        public static final UserActionAnalyticsEventDataSerializer INSTANCE = new UserActionAnalyticsEventDataSerializer();
        /**
         * Built once in the static block. Element names become the keys a format such as JSON
         * writes, and none is marked optional, so every one is required on input.
         */
        public static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.bravirex.sdk_components.analytics.events.userAction.UserActionAnalyticsEventData", INSTANCE, 3);
            pluginGeneratedSerialDescriptor.addElement("userActionType", false);
            pluginGeneratedSerialDescriptor.addElement("currentScreen", false);
            pluginGeneratedSerialDescriptor.addElement("uiElement", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private UserActionAnalyticsEventDataSerializer() {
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
            // Serializers listed in element-index order, matching the descriptor and writeSelf.
            return new KSerializer[]{JsonElementSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE};
        }

        @Override
        public UserActionAnalyticsEventData deserialize(Decoder decoder) {
            String currentScreen;
            String uiElement;
            int seenFields;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder inputComposite = decoder.beginStructure(descriptor);
            Object userActionType = null;
            // Fast path when the decoder reports that elements come in declared order with none
            // missing. It reads indices 0 to 2 directly and marks all three bits at once.
            if (inputComposite.decodeSequentially()) {
                userActionType = inputComposite.decodeSerializableElement(descriptor, 0, JsonElementSerializer.INSTANCE, null);
                currentScreen = inputComposite.decodeStringElement(descriptor, 1);
                uiElement = inputComposite.decodeStringElement(descriptor, 2);
                seenFields = 7;
            } else {
                currentScreen = null;
                uiElement = null;
                seenFields = 0;
                boolean decoding = true;
                while (decoding) {
                    // Each pass returns the next element index the format found, or -1 once the
                    // structure is exhausted. Keys may arrive in any order; a repeated key
                    // overwrites the earlier value and sets the same bit again.
                    int index = inputComposite.decodeElementIndex(descriptor);
                    if (index == -1) {
                        decoding = false;
                    } else if (index == 0) {
                        userActionType = inputComposite.decodeSerializableElement(descriptor, 0, JsonElementSerializer.INSTANCE, userActionType);
                        seenFields |= 1;
                    } else if (index == 1) {
                        currentScreen = inputComposite.decodeStringElement(descriptor, 1);
                        seenFields |= 2;
                    } else {
                        if (index != 2) {
                            throw new UnknownFieldException(index);
                        }
                        uiElement = inputComposite.decodeStringElement(descriptor, 2);
                        seenFields |= 4;
                    }
                }
            }
            // Closes the structure before building the object, so the format finishes reading
            // input first. A missing field is then caught by the constructor's mask check.
            inputComposite.endStructure(descriptor);
            return new UserActionAnalyticsEventData(seenFields, (JsonElement) userActionType, currentScreen, uiElement, (SerializationConstructorMarker) null);
        }

        @Override
        public void serialize(Encoder encoder, UserActionAnalyticsEventData value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder compositeOutput = encoder.beginStructure(descriptor);
            // Element writing lives in writeSelf; serialize only brackets it with beginStructure
            // and endStructure.
            UserActionAnalyticsEventData.writeSelf(value, compositeOutput, descriptor);
            compositeOutput.endStructure(descriptor);
        }
    }
}
