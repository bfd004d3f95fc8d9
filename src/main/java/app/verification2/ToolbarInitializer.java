package app.verification2;

import android.view.View;

import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar;

import kotlin.jvm.internal.Intrinsics;

/**
 * Contract for configuring a MetamapToolbar and the powered-by view.
 */
public interface ToolbarInitializer {
    /**
     * Screens without a powered-by view keep this default, which only null-checks the view.
     */
    default void initPoweredByView(View view, boolean show) {
        Intrinsics.checkNotNullParameter(view, "poweredBy");
    }

    void initToolbar(MetamapToolbar metamapToolbar);

    public static final class ToolbarInitializerKt {
        /**
         * This default body only null-checks the view and changes nothing.
         */
        public static void initPoweredByView(ToolbarInitializer toolbarInitializer, View view, boolean show) {
            Intrinsics.checkNotNullParameter(view, "poweredBy");
        }

        // Bit 2 of the mask means "show" was omitted and defaults to true.
        public static void initPoweredByView$default(ToolbarInitializer toolbarInitializer, View view, boolean show, int defaultsMask, Object superCall) {
            // A non-null superCall means a super call with defaulted arguments, which this path
            // rejects.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: initPoweredByView");
            }
            if ((defaultsMask & 2) != 0) {
                show = true;
            }
            // Calls through the interface so an implementation's override is used, not the empty
            // default above.
            toolbarInitializer.initPoweredByView(view, show);
        }
    }
}
