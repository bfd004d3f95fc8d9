package com.bravirex.sdk_components.analytics.events.userAction;

import hk.c_2;
import hk.g_2;

import jk.f_2;

import kk.d_2;
import kk.e_2;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementSerializer;

import lk.c1_2;
import lk.f1;
import lk.s0_2;
import lk.s_2;

import sj.DefaultConstructorMarker;
import sj.Intrinsics;

/**
 * Serializable record of one user action: the action type kept as raw JSON, plus the screen and UI
 * element names. All three properties are required both when built directly and when decoded.
 */
@g_2
public final class UserActionAnalyticsEventData {

    public static final Companion Companion = new Companion(null);
    private final JsonElement userActionType;
    private final String currentScreen;
    private final String uiElement;

    // Used by the generated serializer; seenFields has one bit per decoded property.
    public UserActionAnalyticsEventData(int seenFields, JsonElement userActionType, String currentScreen, String uiElement, c1_2 serializationConstructorMarker) {
        // All three presence bits (1|2|4 = 7) must be set; if any property was absent from the
        // input, s0_2.a is handed the seen mask, the required mask and the descriptor for the
        // missing-field error.
        if (7 != (seenFields & 7)) {
            s0_2.a(seenFields, 7, UserActionAnalyticsEventDataSerializer.INSTANCE.a());
        }
        this.userActionType = userActionType;
        this.currentScreen = currentScreen;
        this.uiElement = uiElement;
    }

    /**
     * Direct constructor; each argument is checked for null before it is stored, so fields are
     * never null here.
     */
    public UserActionAnalyticsEventData(JsonElement userActionType, String currentScreen, String uiElement) {
        Intrinsics.e(userActionType, "userActionType");
        Intrinsics.e(currentScreen, "currentScreen");
        Intrinsics.e(uiElement, "uiElement");
        this.userActionType = userActionType;
        this.currentScreen = currentScreen;
        this.uiElement = uiElement;
    }

    /**
     * Writes properties in descriptor index order 0..2; the indices must match the names
     * registered in the serializer's static block.
     */
    public static final void writeSelf(UserActionAnalyticsEventData self, d_2 output, f_2 serialDesc) {
        Intrinsics.e(self, "self");
        Intrinsics.e(output, "output");
        Intrinsics.e(serialDesc, "serialDesc");
        // The action type goes through the JsonElement serializer so any JSON shape is passed
        // through unchanged.
        output.m(serialDesc, 0, JsonElementSerializer.a, self.userActionType);
        output.y(serialDesc, 1, self.currentScreen);
        output.y(serialDesc, 2, self.uiElement);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final c_2<UserActionAnalyticsEventData> serializer() {
            return UserActionAnalyticsEventDataSerializer.INSTANCE;
        }
    }

    public static final class UserActionAnalyticsEventDataSerializer implements s_2<UserActionAnalyticsEventData> {
        public static final UserActionAnalyticsEventDataSerializer INSTANCE = new UserActionAnalyticsEventDataSerializer();
        public static final f_2 descriptor;

        static {
            // The serial name is the fully qualified class name and the 3 is the property count;
            // renaming the class or adding a property changes the encoded form.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.bravirex.sdk_components.analytics.events.userAction.UserActionAnalyticsEventData", INSTANCE, 3);
            // The false flag marks the property as not optional, which is why the decoder requires
            // its bit.
            pluginGeneratedSerialDescriptor.n("userActionType", false);
            pluginGeneratedSerialDescriptor.n("currentScreen", false);
            pluginGeneratedSerialDescriptor.n("uiElement", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private UserActionAnalyticsEventDataSerializer() {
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
            // Per-index child serializers, in the same order as the descriptor: JSON element, then
            // two strings.
            return new c_2[]{JsonElementSerializer.a, f1.a, f1.a};
        }

        @Override
        public UserActionAnalyticsEventData e(e_2 decoder) {
            String currentScreen;
            String uiElement;
            int seenFields;
            Intrinsics.e(decoder, "decoder");
            f_2 descriptor = a();
            kk.c_2 inputComposite = decoder.c(descriptor);
            Object userActionType = null;
            // When the decoder reports sequential mode, every property arrives in index order, so
            // all are read at once and the mask is set to 7 without checks.
            if (inputComposite.u()) {
                userActionType = inputComposite.F(descriptor, 0, JsonElementSerializer.a, null);
                currentScreen = inputComposite.m(descriptor, 1);
                uiElement = inputComposite.m(descriptor, 2);
                seenFields = 7;
            } else {
                currentScreen = null;
                uiElement = null;
                seenFields = 0;
                boolean decoding = true;
                while (decoding) {
                    // Otherwise properties may come in any order; -1 ends the object, and each
                    // index sets its own bit so the constructor can detect missing ones.
                    int index = inputComposite.o(descriptor);
                    if (index == -1) {
                        decoding = false;
                    } else if (index == 0) {
                        // The previous value is passed in so a repeated key can be merged or
                        // replaced by the element decoder.
                        userActionType = inputComposite.F(descriptor, 0, JsonElementSerializer.a, userActionType);
                        seenFields |= 1;
                    } else if (index == 1) {
                        currentScreen = inputComposite.m(descriptor, 1);
                        seenFields |= 2;
                    } else {
                        if (index != 2) {
                            // An index beyond 2 cannot belong to this descriptor and is rejected.
                            throw new UnknownFieldException(index);
                        }
                        uiElement = inputComposite.m(descriptor, 2);
                        seenFields |= 4;
                    }
                }
            }
            // The composite must be ended before the object is built so the decoder sees the
            // structure closed.
            inputComposite.b(descriptor);
            return new UserActionAnalyticsEventData(seenFields, (JsonElement) userActionType, currentScreen, uiElement, (c1_2) null);
        }

        @Override
        public void c(kk.f_2 encoder, UserActionAnalyticsEventData value) {
            Intrinsics.e(encoder, "encoder");
            Intrinsics.e(value, "value");
            f_2 descriptor = a();
            d_2 compositeOutput = encoder.c(descriptor);
            UserActionAnalyticsEventData.writeSelf(value, compositeOutput, descriptor);
            compositeOutput.b(descriptor);
        }
    }
}
