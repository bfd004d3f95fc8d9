package prefetch;

import androidx.lifecycle.ViewModel;

import com.bravirex.sdk_components.common.models.clean.verification.DocumentVerificationStep;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.StateFlow;

/**
 * ViewModel responsible for managing the setup state during the prefetch phase.
 * It prepares the list of [DocumentVerificationStep] based on the [PrefetchDataHolder].
 */
public final class PrefetchViewModel extends ViewModel {

    /**
     * Represents the state of the setup process.
     */
    public static abstract class SetupState {

        /**
         * The private constructor limits subclasses to the nested Idle and WithSteps.
         */
        private SetupState() {
        }

        /**
         * Initial state before the document steps are set.
         */
        public static final class Idle extends SetupState {
            /**
             * A single shared instance, so Idle states compare equal by identity.
             */
            public static final SetupState.Idle INSTANCE;

            private Idle() {
                super();
            }

            static {
                final PrefetchViewModel.SetupState.Idle idle = new PrefetchViewModel.SetupState.Idle();
                INSTANCE = idle;
            }
        }

        /**
         * State containing the list of document verification steps to be completed.
         *
         * @property documentSteps The list of steps extracted from the flow.
         */
        public static final class WithSteps extends SetupState {
            /**
             * Held by reference. Later changes to the passed list show through this state.
             */
            private final List<DocumentVerificationStep> documentSteps;

            public final List<DocumentVerificationStep> getDocumentSteps() {
                return this.documentSteps;
            }

            public WithSteps(List<DocumentVerificationStep> list) {
                super();
                Intrinsics.checkNotNullParameter(list, "documentSteps");
                this.documentSteps = list;
            }

            @Override
            public boolean equals(Object object) {
                if (this == object) {
                    return true;
                }
                if (!(object instanceof PrefetchViewModel.SetupState.WithSteps)) {
                    return false;
                }
                PrefetchViewModel.SetupState.WithSteps withSteps = (PrefetchViewModel.SetupState.WithSteps) object;
                if (!Intrinsics.areEqual(this.documentSteps, withSteps.documentSteps)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return this.documentSteps.hashCode();
            }

            @Override
            public String toString() {
                StringBuilder append = new StringBuilder().append("SetupWithSteps(documentSteps=");
                final String str = ")";
                return append.append(this.documentSteps).append(str).toString();
            }
        }
    }

    private final MutableStateFlow<PrefetchViewModel.SetupState> _state;
    /**
     * Creates an instance of [PrefetchViewModel] and processes the flow data to initialize setup steps.
     *
     * @param prefetchDataHolder Holder of the prefetched verification flow.
     */
    public PrefetchViewModel(PrefetchDataHolder prefetchDataHolder) {
        super();
        // The flow starts Idle, but the constructor replaces it with WithSteps before returning.
        // Observers of this instance therefore only see WithSteps.
        MutableStateFlow<PrefetchViewModel.SetupState> stateFlow = StateFlowKt.MutableStateFlow(PrefetchViewModel.SetupState.Idle.INSTANCE);
        this._state = stateFlow;
        // A null holder throws here, before any steps are read.
        Intrinsics.checkNotNullParameter(prefetchDataHolder, "prefetchDataHolder");
        Iterable iterable = prefetchDataHolder.getVerificationFlow().getSteps();
        ArrayList<DocumentVerificationStep> documentSteps = new ArrayList<>();
        // Keep only the document steps of the flow
        for (Object step : iterable) {
            // Keeps only document steps, in their flow order. A flow with none still yields
            // WithSteps with an empty list.
            if (step instanceof DocumentVerificationStep) {
                documentSteps.add((DocumentVerificationStep) step);
            }
        }
        stateFlow.setValue(new PrefetchViewModel.SetupState.WithSteps(documentSteps));
    }

    /**
     * Returns the current [SetupState] as a flow of state values.
     */
    public final StateFlow<PrefetchViewModel.SetupState> getState() {
        // Returns the same mutable flow instance, exposed under the read-only type.
        return this._state;
    }
}
