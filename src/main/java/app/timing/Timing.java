package app.timing;

import fj.r_2;

import kotlin.Pair;

import rj.a_2;

import sj.o_2;

public final class Timing {
    /**
     * Runs the code once and returns only the elapsed milliseconds, discarding its result.
     */
    public static final double measureMillis(a_2<r_2> code) {
        o_2.e(code, "code");
        return ( (Number) timeInvocation(code).f()).doubleValue();
    }

    public static final <T> Pair<T, Double> measureWithResult(a_2<? extends T> code) {
        o_2.e(code, "code");
        Pair<T, Double> timeInvocation = timeInvocation(code);
        return new Pair<>(timeInvocation.a(), Double.valueOf(((Number) timeInvocation.b()).doubleValue()));
    }

    private static final <T> Pair<T, Double> timeInvocation(a_2<? extends T> code) {
        long nanoTime = System.nanoTime();
        T invoke = code.invoke();
        // Dividing nanoseconds by one million gives milliseconds, so 2,500,000 ns becomes 2.5.
        return new Pair<>(invoke, Double.valueOf((System.nanoTime() - nanoTime) / ((double) 1000000)));
    }
}
