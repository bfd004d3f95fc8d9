/*
 * Shows the VPN-detected error screen and lets the user exit, skip the check or try it again. The
 * critical flag, passed in the arguments by newInstance, decides which button is shown: close
 * leads to the exit screen, and skip moves on. Try-again asks VpnDetectedVM to check again, and
 * StateCollector applies the resulting states to the views. The system back press always opens the
 * exit screen rather than returning.
 */
package com.bravirex.sdk_components.feature.iprestrictions.fragment

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bravirex.metamap_sdk.LayoutIds
import com.bravirex.metamap_sdk.NavigationIds
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.common.ExitFragment
import com.bravirex.sdk_components.feature.iprestrictions.VpnDetectedVM
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import navigation.MetamapDestination
import viewbinding.ErrorBinding

internal class VpnDetectedFragment : BaseVerificationFragment(LayoutIds.metamap_fragment_vpn_detected) {
    /**
     * Binds to requireView(), so the binding is only usable between view creation and destruction.
     */
    internal val binding by ViewBindingDelegate { fragment: Fragment -> ErrorBinding.bind(fragment.requireView()) }
    override val screenName: String by lazy { "vpnDetectedError" }

    /**
     * Read once per instance from the arguments; requireArguments() throws if the fragment was
     * created without them.
     */
    internal val isCritical by lazy { requireArguments().getBoolean(ARG_CRITICAL) }

    private val viewModel: VpnDetectedVM by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.closeButton) {
            isVisible = isCritical
            setOnClickListener(::onExitClicked)
        }

        // Bound to viewLifecycleOwner, so the callback is removed with the view and is not added
        // twice on view recreation.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigation.navigateTo(ExitFragment.getExitDestination())
            }
        })

        with(binding.skipButton) {
            isVisible = !isCritical
            setOnClickListener(::onRetryClicked)
        }

        binding.tryAgainButton.setOnClickListener(::onTryAgainClicked)
        // launchWhenStarted pauses collection below STARTED, so StateCollector only updates views
        // while the screen is visible.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.state.collect(StateCollector(this@VpnDetectedFragment))
        }
    }

    private fun onRetryClicked(view: View) {
        navigation.proceed()
    }

    private fun onTryAgainClicked(view: View) {
        viewModel.tryAgain()
    }

    private fun onExitClicked(view: View) {
        navigation.navigateTo(ExitFragment.getExitDestination())
    }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        super.configureToolbar(toolbar)
        // With the toolbar back image hidden, the buttons and system back are the only ways out.
        toolbar.setBackImageVisible(false)
    }

    companion object {
        const val ARG_CRITICAL = "ARG_CRITICAL"

        /**
         * For example, newInstance(true) stores ARG_CRITICAL = true, so close is shown and skip is
         * hidden.
         */
        fun newInstance(critical: Boolean): MetamapDestination {
            return MetamapDestination(
                NavigationIds.toVpnDetected,
                Bundle().apply { putBoolean(ARG_CRITICAL, critical) },
            )
        }
    }
}
