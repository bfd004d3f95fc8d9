package com.bravirex.sdk_components.analytics.events.userAction;

import hk.c_2;
import hk.g_2;

import jk.f_2;

import kk.d_2;
import kk.e_2;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import lk.c1_2;
import lk.f1;
import lk.s0_2;
import lk.s_2;

import sj.DefaultConstructorMarker;
import sj.Intrinsics;

@g_2
public final class UserSelectionEventData {

    public static final Companion Companion = new Companion(null);
    private final String name;
    private final String newItem;

    // Used by the generated serializer; seenFields has one bit per decoded property.
    public UserSelectionEventData(int seenFields, String name, String newItem, c1_2 serializationConstructorMarker) {
        // Both presence bits (1|2 = 3) are required; a missing name or newItem ends in s0_2.a with
        // the seen and required masks.
        if (3 != (seenFields & 3)) {
            s0_2.a(seenFields, 3, UserSelectionEventDataSerializer.INSTANCE.a());
        }
        this.name = name;
        this.newItem = newItem;
    }

    /**
     * Direct constructor; name and newItem are checked for null before they are stored.
     */
    public UserSelectionEventData(String name, String newItem) {
        Intrinsics.e(name, "name");
        Intrinsics.e(newItem, "newItem");
        this.name = name;
        this.newItem = newItem;
    }

    /**
     * Properties are written at indices 0 and 1, which match the registration order of name and
     * newItem.
     */
    public static final void writeSelf(UserSelectionEventData self, d_2 output, f_2 serialDesc) {
        Intrinsics.e(self, "self");
        Intrinsics.e(output, "output");
        Intrinsics.e(serialDesc, "serialDesc");
        output.y(serialDesc, 0, self.name);
        output.y(serialDesc, 1, self.newItem);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final c_2<UserSelectionEventData> serializer() {
            return UserSelectionEventDataSerializer.INSTANCE;
        }
    }

    public static final class UserSelectionEventDataSerializer implements s_2<UserSelectionEventData> {
        public static final UserSelectionEventDataSerializer INSTANCE = new UserSelectionEventDataSerializer();
        public static final f_2 descriptor;

        static {
            // The serial name is the fully qualified class name, with two properties; both are
            // registered as required.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.bravirex.sdk_components.analytics.events.userAction.UserSelectionEventData", INSTANCE, 2);
            pluginGeneratedSerialDescriptor.n("name", false);
            pluginGeneratedSerialDescriptor.n("newItem", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private UserSelectionEventDataSerializer() {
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
            return new c_2[]{f1.a, f1.a};
        }

        @Override
        public UserSelectionEventData e(e_2 decoder) {
            String name;
            String newItem;
            int seenFields;
            Intrinsics.e(decoder, "decoder");
            f_2 descriptor = a();
            kk.c_2 inputComposite = decoder.c(descriptor);
            // In sequential mode both strings are read in order and the mask is assumed complete
            // (3).
            if (inputComposite.u()) {
                name = inputComposite.m(descriptor, 0);
                newItem = inputComposite.m(descriptor, 1);
                seenFields = 3;
            } else {
                name = null;
                newItem = null;
                seenFields = 0;
                boolean decoding = true;
                while (decoding) {
                    // Otherwise keys arrive in any order, and each one marks its bit; -1 signals
                    // the end of the object.
                    int index = inputComposite.o(descriptor);
                    if (index == -1) {
                        decoding = false;
                    } else if (index == 0) {
                        name = inputComposite.m(descriptor, 0);
                        seenFields |= 1;
                    } else {
                        if (index != 1) {
                            // Any index other than 0 or 1 is unknown to this descriptor and fails
                            // decoding.
                            throw new UnknownFieldException(index);
                        }
                        newItem = inputComposite.m(descriptor, 1);
                        seenFields |= 2;
                    }
                }
            }
            inputComposite.b(descriptor);
            // Local values may still be null here; the mask check in the constructor stops a
            // partially decoded object.
            return new UserSelectionEventData(seenFields, name, newItem, (c1_2) null);
        }

        @Override
        public void c(kk.f_2 encoder, UserSelectionEventData value) {
            Intrinsics.e(encoder, "encoder");
            Intrinsics.e(value, "value");
            f_2 descriptor = a();
            d_2 compositeOutput = encoder.c(descriptor);
            UserSelectionEventData.writeSelf(value, compositeOutput, descriptor);
            compositeOutput.b(descriptor);
        }
    }
}
