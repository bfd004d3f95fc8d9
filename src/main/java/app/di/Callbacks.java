/*
 * Wraps an optional onClose function that takes a T; onClose may be null, and two instances are
 * equal when their onClose functions are equal.
 */
package app.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Callbacks<T> {

    private final Function1<T, Unit> onClose;

    public Callbacks(Function1<? super T, Unit> function1) {
        // An unchecked cast narrows the consumer type from ? super T to T, so the getter can
        // return it as stored.
        this.onClose = (Function1<T, Unit>) function1;
    }

    public final Function1<T, Unit> getOnClose() {
        return this.onClose;
    }

    public Callbacks() {
        // Mask 1 marks onClose as omitted, so this constructor leaves onClose null.
        this(null, 1, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Callbacks)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onClose, ((Callbacks) other).onClose)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Function1<T, Unit> function1 = this.onClose;
        // A null function hashes to 0, which agrees with equals treating two null functions as
        // equal.
        return function1 == null ? 0 : function1.hashCode();
    }

    @Override
    public String toString() {
        return "Callbacks(onClose=" + this.onClose + ')';
    }

    // Default-arguments constructor: bit 0 of the mask means onClose was omitted.
    public Callbacks(Function1 function1, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : function1);
    }
}
