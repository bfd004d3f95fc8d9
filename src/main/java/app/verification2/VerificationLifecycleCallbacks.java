/*
 * Turns app-wide activity events into two hooks for a verification flow. The start hook fires when
 * a verification activity is created, and the finish hook fires when one pauses while it is
 * finishing. Every other callback only null-checks its arguments.
 */
package app.verification2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bravirex.sdk_components.featue_common.ui.verification.VerificationActivity;

import kotlin.jvm.internal.Intrinsics;

public abstract class VerificationLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public abstract void onVerificationFinished();

    public abstract void onVerificationStarted();

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // instanceof also matches subclasses. A recreated activity, for example after rotation, is
        // created again, so subclasses may see onVerificationStarted more than once in one flow.
        if (activity instanceof VerificationActivity) {
            onVerificationStarted();
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
        // Destruction is ignored here, because finishing is already detected earlier, in
        // onActivityPaused.
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Checking isFinishing at pause fires the finish hook as soon as the activity is leaving
        // for good, before it is destroyed. It skips pauses caused by going to the background or
        // by recreation.
        if ((activity instanceof VerificationActivity) && activity.isFinishing()) {
            onVerificationFinished();
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPreCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
