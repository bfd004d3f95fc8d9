/*
 * Times a block of code with System.nanoTime and reports the elapsed milliseconds as a double.
 * measureMillis keeps only the time, while measureWithResult also returns the block's value; both
 * go through timeInvocation.
 */
package app.timing;

import kotlin.Unit;

import kotlin.Pair;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class Timing {
    public static final double measureMillis(Function0<Unit> code) {
        Intrinsics.checkNotNullParameter(code, "code");
        return ( (Number) timeInvocation(code).getSecond()).doubleValue();
    }

    public static final <T> Pair<T, Double> measureWithResult(Function0<? extends T> code) {
        Intrinsics.checkNotNullParameter(code, "code");
        Pair<T, Double> timeInvocation = timeInvocation(code);
        return new Pair<>(timeInvocation.component1(), Double.valueOf(((Number) timeInvocation.component2()).doubleValue()));
    }

    private static final <T> Pair<T, Double> timeInvocation(Function0<? extends T> code) {
        long nanoTime = System.nanoTime();
        T invoke = code.invoke();
        // Dividing nanoseconds by 1,000,000 gives milliseconds with a fraction. For example,
        // 2,500,000 ns becomes 2.5.
        return new Pair<>(invoke, Double.valueOf((System.nanoTime() - nanoTime) / ((double) 1000000)));
    }
}
