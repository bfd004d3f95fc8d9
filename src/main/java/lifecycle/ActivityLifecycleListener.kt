/*
 * Reduces application-wide activity callbacks to two session events, and every other callback is a
 * no-op. onCreate fires on every VerificationActivity creation, including recreations. onFinishing
 * fires only on its final destruction. A recreation brings onCreate again without an onFinishing
 * in between, so implementers can see onCreate more than once per session.
 */
package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.bravirex.sdk_components.featue_common.ui.verification.VerificationActivity

/**
 * Reports when a verification activity is created and when one is destroyed for good (not for a
 * recreation); every other activity is ignored.
 */
interface ActivityLifecycleListener : Application.ActivityLifecycleCallbacks {

    fun onCreate()

    fun onFinishing()

    /**
     * Subclasses of VerificationActivity also pass the is check.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is VerificationActivity) onCreate()
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Only a recreation (configuration change, language change) keeps the session; any other
        // destruction (finished, or destroyed by its owner) ends it.
        if (activity is VerificationActivity && !activity.isChangingConfigurations) onFinishing()
    }

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
}
