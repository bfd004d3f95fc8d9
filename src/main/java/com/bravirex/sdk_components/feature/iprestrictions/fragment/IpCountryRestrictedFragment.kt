/*
 * Shows the IP country restriction error screen, where the flag read from the arguments decides
 * what leaving does. When it is critical, the button and the back press both complete the
 * verification. Otherwise the button exits the verification and the back press opens the exit
 * screen. While the view is started, the fragment also watches the verification inputs and leaves
 * the screen on its own, so this screen can close without any user action.
 */
package com.bravirex.sdk_components.feature.iprestrictions.fragment

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.bravirex.metamap_sdk.DrawableRes
import com.bravirex.metamap_sdk.LayoutIds
import com.bravirex.metamap_sdk.NavigationIds
import com.bravirex.metamap_sdk.StringResources
import navigation.MetamapDestination
import viewbinding.MetamapFragmentIpCountryRestrictedBinding
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.common.ExitFragment
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar

internal class IpCountryRestrictedFragment : BaseVerificationFragment(LayoutIds.metamap_fragment_ip_country_restricted) {

    override val screenName by lazy { "ipRestrictionError" }
    /**
     * Read lazily from the arguments, so the fragment must be created with a bundle;
     * createDestination supplies one. If the key is absent, getBoolean returns false and the
     * screen behaves as non-critical.
     */
    private val isCritical by lazy { requireArguments().getBoolean(ARG_CRITICAL) }
    private val binding: MetamapFragmentIpCountryRestrictedBinding by ViewBindingDelegate { fragment ->
        MetamapFragmentIpCountryRestrictedBinding.bind(fragment.requireView())
    }

    private fun onButtonClick(view: View) {
        if (isCritical) {
            navigation.completeVerification()
        } else {
            navigation.exitVerification()
        }
    }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        super.configureToolbar(toolbar)
        // With the toolbar back arrow hidden, the only ways out are the action button and the back
        // press callback below.
        toolbar.setBackImageVisible(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.errorComponent.apply {
            icon.setImageResource(DrawableRes.metamap_ic_country_restricted)
            title.setText(StringResources.metamap_label_ip_title)
            description.setText(StringResources.metamap_label_ip_description)
            // The label matches the click outcome: Close completes the verification, and Skip
            // exits it.
            actionButton.text = getString(if (isCritical) StringResources.metamap_label_close else StringResources.metamap_label_skip)
            actionButton.setOnClickListener(::onButtonClick)
        }
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and is
        // not stacked on recreation.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isCritical) {
                    navigation.completeVerification()
                } else {
                    navigation.navigateTo(ExitFragment.getExitDestination())
                }
            }
        })
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Leaves the screen once the connection-data input no longer reports a restriction;
            // with nothing behind it (DataPrefetchFragment popped itself), the flow goes on at the
            // start screen, as the skip does
            verificationVm.inputsFlow.collect { inputs ->
                inputs.find { it.key == "connection-data" }
                    ?.takeIf { it.error?.code == "connectionData.restricted" }
                    ?: if (NavHostFragment.findNavController(this@IpCountryRestrictedFragment).previousBackStackEntry != null) {
                        // Reached when the connection-data input is missing, has no error, or has
                        // any other error code.
                        navigation.goBack()
                    } else {
                        navigation.exitVerification()
                    }
            }
        }
    }

    companion object {
        const val ARG_CRITICAL = "ARG_CRITICAL"
        /**
         * The flag is stored under ARG_CRITICAL, the same key that isCritical reads back.
         */
        fun createDestination(isCritical: Boolean) = MetamapDestination(
            NavigationIds.toIpCountryRestricted,
            Bundle().apply {
                putBoolean(ARG_CRITICAL, isCritical)
            }
        )
    }
}
