/*
 * Tells whether a step's exact runtime class appears in an exclusion list.
 */
package presentation;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import step.VerificationStep;

public final class VerificationStepFilter {
    public static final boolean isExcluded(VerificationStep verificationStep, List<? extends Class<? extends VerificationStep>> excludingFlowList) {
        boolean bl2;
        block3: {
            Intrinsics.checkNotNullParameter(verificationStep, "verificationStep");
            Intrinsics.checkNotNullParameter(excludingFlowList, "excludingFlowList");
            // An empty list excludes nothing.
            if (excludingFlowList instanceof Collection && excludingFlowList.isEmpty()) {
                return false;
            }
            Iterator iterator = excludingFlowList.iterator();
            do {
                bl2 = false;
                if (!iterator.hasNext()) break block3;
            } while (!Intrinsics.areEqual((Class)iterator.next(), verificationStep.getClass()));
            bl2 = true;
        }
        return bl2;
    }
}
