/*
 * Shows a blocking error screen when a verification cannot continue. newInstance stores the error
 * kind as its enum name in the arguments. The fragment reads the name back lazily as an Error, and
 * that value picks the description text and icon. The back button and toolbar back arrow are
 * disabled, so the action button is the only way out, and it completes the verification.
 */
package com.bravirex.sdk_components.featue_common.ui.common

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.bravirex.metamap_sdk.R
import viewbinding.MetamapFragmentAttemptsExhaustedBinding
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import extensions.loadImage
import navigation.MetamapDestination

internal class AttemptsExhaustedFragment : BaseVerificationFragment(R.layout.metamap_fragment_attempts_exhausted) {

    private val binding by viewBinding(MetamapFragmentAttemptsExhaustedBinding::bind)
    private val verificationType: Error by lazy {
        // This throws if the argument is missing or is not a constant name. Only newInstance
        // writes the argument, and it uses type.name, so the value always matches a constant.
        Error.valueOf(requireArguments().getString(ARG_VERIFICATION_TYPE)!!)
    }

    override val screenName: String = "error"

    private fun bindListeners() {
        binding.errorComponent.actionButton.setOnClickListener { view -> onCloseClicked(view) }
        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            BackPressedCallback()
        )
    }

    private fun onCloseClicked(view: View) {
        // Leaving this screen ends the whole verification instead of going back a step.
        navigation.completeVerification()
    }

    private fun showError() {
        // The when covers all three Error constants. Adding a constant means adding a branch here.
        when (verificationType) {
            Error.INVALID_CONFIGURATION -> {
                binding.errorComponent.description.text = getString(R.string.metamap_label_something_went_wrong)
                binding.errorComponent.icon.loadImage(R.drawable.metamap_ic_error_other)
            }
            Error.EMAIL_VERIFICATION_ATTEMPTS_EXHAUSTED -> {
                binding.errorComponent.description.text = getString(R.string.metamap_error_description_too_many_resends)
                binding.errorComponent.icon.loadImage(R.drawable.metamap_ic_timeout_error)
            }
            Error.PHONE_VERIFICATION_ATTEMPTS_EXHAUSTED -> {
                binding.errorComponent.description.text = getString(R.string.metamap_label_sms_check_noattemps)
                binding.errorComponent.icon.loadImage(R.drawable.metamap_ic_timeout_error)
            }
        }
    }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        super.configureToolbar(toolbar)
        // The toolbar back arrow is hidden to match the disabled back button.
        toolbar.setBackImageVisible(false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        bindListeners()
        showError()
    }

    enum class Error {
        INVALID_CONFIGURATION,
        EMAIL_VERIFICATION_ATTEMPTS_EXHAUSTED,
        PHONE_VERIFICATION_ATTEMPTS_EXHAUSTED
    }

    /**
     * The callback is enabled from the start, so it consumes every back press while the view
     * exists.
     */
    private class BackPressedCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Ignore
        }
    }

    companion object {
        private const val ARG_VERIFICATION_TYPE = "ARG_VERIFICATION_TYPE"

        fun newInstance(type: Error): MetamapDestination {
            // The destination pairs the navigation action id with the arguments bundle.
            return MetamapDestination(
                R.id.toAttemptExhausted,
                Bundle().apply {
                    putString(ARG_VERIFICATION_TYPE, type.name)
                }
            )
        }
    }
}
