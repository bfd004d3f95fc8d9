package app.errors;

import sj.o_2;

public final class ThrowableUtils {
    public static final void attachCause(Throwable throwable, Throwable cause) {
        o_2.e(throwable, "<this>");
        o_2.e(cause, "cause");
        // initCause throws if a cause is already set or if it equals the throwable itself.
        throwable.initCause(cause);
    }
}
