/*
 * Pairs a navigation action id with its argument Bundle as an immutable value, and every
 * NavigationActions method returns one. Equality and hashing combine both fields. Bundle keeps
 * Object's equals and hashCode, so two destinations match only when they share the same Bundle
 * instance.
 */
package navigation;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class MetamapDestination {

    private final int actionId;
    private final Bundle args;

    /**
     * The args Bundle must be non-null, while the action id is stored without any check.
     */
    public MetamapDestination(int n, Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "args");
        this.actionId = n;
        this.args = bundle;
    }

    public final int getActionId() {
        return this.actionId;
    }

    public final Bundle getArgs() {
        return this.args;
    }

    @Override
    public boolean equals(Object object) {
        boolean bl2 = true;
        if (this == object) {
            return true;
        }
        if (!(object instanceof MetamapDestination)) {
            return false;
        }
        object = (MetamapDestination)object;
        if (this.actionId != ((MetamapDestination)object).actionId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.args, ((MetamapDestination)object).args)) {
            return false;
        }
        return bl2;
    }

    @Override
    public int hashCode() {
        return this.actionId * 31 + this.args.hashCode();
    }

    @Override
    public String toString() {
        return "MetamapDestination(actionId=" + this.actionId + ", args=" + this.args + ")";
    }
}
