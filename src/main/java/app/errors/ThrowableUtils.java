/*
 * Sets cause as the cause of throwable after rejecting null for either argument. initCause throws
 * if a cause is already set or if both are the same object.
 */
package app.errors;

import kotlin.jvm.internal.Intrinsics;

public final class ThrowableUtils {
    public static final void attachCause(Throwable throwable, Throwable cause) {
        Intrinsics.checkNotNullParameter(throwable, "<this>");
        Intrinsics.checkNotNullParameter(cause, "cause");
        throwable.initCause(cause);
    }
}
