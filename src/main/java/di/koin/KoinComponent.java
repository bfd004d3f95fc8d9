package di.koin;

import org.koin.core.Koin;

/** Implemented by components that can access the global {@link Koin} instance. */
public interface KoinComponent {

    Koin getKoin();

    /** Helper that resolves the global {@link Koin} instance. */
    public static final class KoinAccessor {
        /**
         * The argument is ignored; every component resolves the same global instance.
         */
        public static Koin resolve(KoinComponent koinComponent) {
            return org.koin.mp.KoinPlatformTools.INSTANCE.defaultContext().get();
        }
    }
}
