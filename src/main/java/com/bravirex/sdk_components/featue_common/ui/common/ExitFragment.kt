/*
 * Exit prompt screen reached through getExitDestination. Continue goes back to the previous
 * screen. Cancel records analytics, ends the verification through navigation and then clears the
 * app's data directory. It inherits the base toolbar with the close icon removed.
 */
package com.bravirex.sdk_components.featue_common.ui.common

import android.os.Bundle
import android.view.View
import com.bravirex.metamap_sdk.R
import viewbinding.MetamapFragmentExitBinding
import com.bravirex.sdk_components.core.utils.AppFileManager
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import events.AnalyticsEvent
import events.ClickAction
import navigation.MetamapDestination
import analytics.Analytics

/**
 * Screen shown before the user ends the verification process.
 * It lets the user continue or discard the process at that point.
 */
internal class ExitFragment : BaseVerificationFragment(R.layout.metamap_fragment_exit) {

    /**
     * Reported as the analytics screen id and in the base class log line.
     */
    override val screenName: String = "verificationExit"

    private val binding: MetamapFragmentExitBinding by viewBinding(MetamapFragmentExitBinding::bind)

    override fun configureToolbar(toolbar: MetamapToolbar) {
        super.configureToolbar(toolbar)

        // Called after super, so it overrides the close icon the base made visible.
        toolbar.setCloseImageVisible(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are set after super.onViewCreated, once the base has registered back handling.
        binding.primaryButton.setOnClickListener(::onCancelClicked)
        binding.continueButton.setOnClickListener(::onContinueClicked)
    }

    /**
     * Cancellation is requested before the data directory is cleaned. Both run on the main thread,
     * inside the click handler.
     */
    private fun onCancelClicked(view: View) {
        Analytics.track(AnalyticsEvent(ClickAction(), screenName, "cancelButton"))
        // User cancelled verification
        navigation.cancelVerification()
        // Clean up the app's files
        AppFileManager.cleanDataDir(requireContext())
    }

    private fun onContinueClicked(view: View) {
        Analytics.track(AnalyticsEvent(ClickAction(), screenName, "continueButton"))
        // Returns to the screen that opened the prompt.
        navigation.goBack()
    }

    companion object {

        /**
         * The empty Bundle carries no ARG_NEW_STEP_STARTED, so newStepStarted is false on this
         * screen. Both OS and toolbar back therefore call goBack, and the back icon stays visible.
         */
        fun getExitDestination(): MetamapDestination = MetamapDestination(
            R.id.toExit,
            Bundle()
        )
    }
}
