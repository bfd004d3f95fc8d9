/*
 * Shows the final success screen of a verification and ends the flow when the user leaves it. The
 * done button logs a click event, asks navigation to complete the verification and then clears the
 * app's data directory. A back press only completes the verification. The toolbar keeps the base
 * setup but hides its close icon.
 */
package com.bravirex.sdk_components.featue_common.ui.common

import events.AnalyticsEvent
import events.ClickAction
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.bravirex.metamap_sdk.LayoutIds
import com.bravirex.metamap_sdk.NavigationIds
import com.bravirex.metamap_sdk.StringResources
import com.bravirex.sdk_components.core.utils.AppFileManager
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import navigation.MetamapDestination
import analytics.Analytics
import viewbinding.MetamapFragmentVerifiedBinding

internal class VerificationSuccessFragment : BaseVerificationFragment(LayoutIds.metamap_fragment_verified) {

    private val binding by viewBinding(MetamapFragmentVerifiedBinding::bind)
    override val screenName = "verificationSuccess"

    companion object {

        /**
         * The destination carries an empty Bundle because this screen reads no arguments.
         */
        fun toVerificationSuccess() = MetamapDestination(NavigationIds.toVerificationSuccess, Bundle())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            primaryButton.text =
                requireContext().getString(StringResources.metamap_label_done)
            primaryButton.setOnClickListener {
                Analytics.track(AnalyticsEvent(ClickAction(), screenName, "doneButton"))
                navigation.completeVerification()
                // The data directory is cleared only after completeVerification has been called,
                // and only on this button path; the back-press callback below does not clear it.
                AppFileManager.cleanDataDir(requireContext())
            }
            tvTitle.text =
                requireContext().getString(StringResources.metamap_label_you_are_done)
        }

        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigation.completeVerification()
            }
        }
        // Because the callback is enabled from the start, it takes back presses instead of the
        // default pop. Registering it with viewLifecycleOwner removes it again when this
        // fragment's view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        super.configureToolbar(toolbar)
        // With the close icon hidden, this screen can only be left through the done button or a
        // back press.
        toolbar.isCloseImageVisible = false
    }
}
