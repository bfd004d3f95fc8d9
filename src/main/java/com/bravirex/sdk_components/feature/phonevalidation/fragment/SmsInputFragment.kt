/*
 * Runs the SMS code step of phone verification: it shows a masked copy of the phone number, takes
 * a pass code and sends it for checking, and redraws the screen from each state the code view
 * model emits. SmsCodeInputVM handles sending and verifying. PhoneInputVM is shared with the phone
 * input screen and holds the attempt limit and the resend countdown text. That view model's state
 * is saved and restored around configuration changes. The phone digits and country travel in the
 * arguments Bundle built by createDestination.
 */
package com.bravirex.sdk_components.feature.phonevalidation.fragment

import analytics.Analytics
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.bravirex.metamap_sdk.ColorRes
import com.bravirex.metamap_sdk.LayoutIds
import com.bravirex.metamap_sdk.NavigationIds
import com.bravirex.metamap_sdk.StringResources
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.featue_common.ui.common.AttemptsExhaustedFragment
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.feature.phonevalidation.vm.PhoneInputVM
import com.bravirex.sdk_components.feature.phonevalidation.vm.SmsCodeInputVM
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.bravirex.sdk_components.widget.PassCodeView
import events.ResendClicked
import ac.TrackEvent
import navigation.MetamapDestination
import results.VerificationSucceeded
import viewbinding.PassCodeBinding
import viewutils.hide

internal class SmsInputFragment : BaseVerificationFragment(LayoutIds.metamap_fragment_sms_input) {

    override val screenName = "phoneInput"

    /**
     * Binds against requireView(), so it may only be touched while the fragment's view exists,
     * from onViewCreated onward.
     */
    private val binding: PassCodeBinding by ViewBindingDelegate { fragment: Fragment ->
        PassCodeBinding.bind(fragment.requireView())
    }

    /**
     * A missing argument falls back to an empty string, which masks to no digits at all.
     */
    private val phoneDigits by lazy { requireArguments().getString("ARG_PHONE_DIGITS", "") }
    private val selectedCountry: Country by lazy {
        // The !! throws a NullPointerException if the Bundle has no country, so this fragment must
        // be opened through createDestination.
        requireArguments().getParcelable<Country>("ARG_COUNTRY")!!
    }

    private val vm: SmsCodeInputVM by viewModel()
    private val phoneInputVm: PhoneInputVM by sharedStateViewModel()

    // Masks all but the last three characters of the phone number.
    private val formattedPhoneNumber: String
        get() {
            // Worked example: phoneDigits "5551234567" has length 10, so indices 0 to 6 are
            // masked, giving "●●●●●●●567" after the dialing code.
            val digitsOnly = phoneDigits.filter(Char::isDigit)
            val maskedDigits = digitsOnly.mapIndexed { index, c ->
                if (index < phoneDigits.length - 3) '●' else c
            }.joinToString("")
            return "+${selectedCountry.dialingCode} $maskedDigits"
        }

    /**
     * Puts the code view back into an empty, visible, enabled state with the neutral border. It
     * also drops the retry click listener that the Error state installs.
     */
    private fun resetPassCode() = with(binding.pcvPassCode) {
        clear()
        setOnClickListener(null)
        // The this@with label points at the PassCodeView receiver, not the fragment.
        this@with.visibility = View.VISIBLE
        this@with.isEnabled = true
        this@with.isClickable = true
        setBorderColor(ColorRes.metamap_view_element)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Paired with restoreState in onViewCreated, so the shared phone VM survives recreation.
        phoneInputVm.saveState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Resets only on a fresh start. After a configuration change the existing code state is
        // kept and redrawn by the observer.
        if (savedInstanceState == null) {
            vm.reset()
        }
        phoneInputVm.restoreState()

        binding.tvSubtitle.text = getString(StringResources.metamap_otp_verification_subtitle) + " $formattedPhoneNumber"
        setListeners()
        observeViewModels()
    }

    private fun onCodeChanged(code: String, fullCode: Boolean) {
        binding.tvErrorHint.visibility = View.INVISIBLE

        if (fullCode) {
            // The view is hidden before verification starts and only shown again by the Idle,
            // CodeSent or Error states.
            binding.pcvPassCode.hide()
            vm.verify(code, phoneDigits, selectedCountry)
        }
    }

    private fun setListeners() {
        binding.pcvPassCode.setOnChangeListener { text, complete ->
            onCodeChanged(text, complete)
        }
        binding.btnActionPrimary.setOnClickListener(::onResendClick)
    }

    private fun onResendClick(v: View) {
        // Checks the attempt limit first. Once it is used up, resending is replaced by navigation
        // to the exhausted screen and no SMS is requested.
        if (phoneInputVm.isAttemptsExhausted()) {
            navigation.navigateTo(
                AttemptsExhaustedFragment.newInstance(AttemptsExhaustedFragment.Error.PHONE_VERIFICATION_ATTEMPTS_EXHAUSTED)
            )
        } else {
            Analytics.track(TrackEvent(ResendClicked()))
            vm.sendSms(selectedCountry, phoneDigits)
        }
    }

    private fun observeViewModels() {
        vm.state.observe(viewLifecycleOwner) {
            when (it) {
                // A null value is handled the same as Idle, so the first observation before any
                // state is set still leaves a usable, empty code view.
                null, is SmsCodeInputVM.UiState.Idle -> {
                    binding.pbProgress.visibility = View.INVISIBLE
                    binding.btnActionPrimary.visibility = View.INVISIBLE
                    resetPassCode()
                }
                SmsCodeInputVM.UiState.CodeSent -> {
                    binding.pbProgress.visibility = View.INVISIBLE
                    binding.btnActionPrimary.visibility = View.INVISIBLE
                    resetPassCode()
                    // Each confirmed send starts the resend countdown. The observer registered on
                    // counter then hides the resend button until the countdown text becomes empty.
                    phoneInputVm.startResetCounter()
                }
                SmsCodeInputVM.UiState.Loading -> {
                    binding.pcvPassCode.isEnabled = false
                    binding.pcvPassCode.isEnabled = false
                    binding.pcvPassCode.isClickable = false
                    binding.pcvPassCode.setBorderColor(ColorRes.metamap_view_element)
                    binding.pbProgress.visibility = View.VISIBLE
                    binding.btnActionPrimary.visibility = View.INVISIBLE
                }

                is SmsCodeInputVM.UiState.Error -> {
                    binding.pbProgress.visibility = View.INVISIBLE

                    binding.pcvPassCode.setBorderColor(ColorRes.metamap_color_red)
                    binding.pcvPassCode.visibility = View.VISIBLE
                    binding.pcvPassCode.isEnabled = true
                    binding.pcvPassCode.isClickable = true
                    binding.pcvPassCode.setOnClickListener(::onPassCodeRetry)
                    binding.tvErrorHint.visibility = View.VISIBLE

                    // An empty counter string means no countdown is running, so the resend button
                    // is offered instead of the timer.
                    if (phoneInputVm.counter.value != "") {
                        binding.btnActionPrimary.visibility = View.INVISIBLE
                        binding.tvResendTimer.visibility = View.VISIBLE
                        binding.tvResendTimer.text = String.format(
                            getString(StringResources.metamap_label_sms_check_resend_android),
                            phoneInputVm.counter.value
                        )
                    } else {
                        binding.btnActionPrimary.visibility = View.VISIBLE
                        binding.tvResendTimer.visibility = View.INVISIBLE
                    }

                    binding.tvErrorHint.visibility = View.VISIBLE
                    val maxAttempts = vm.maxAttempts
                    // The attempts-left message is only used when remainingAttempts lies between 1
                    // and maxAttempts - 2. For example, with maxAttempts 5 the range is 1..3, so 3
                    // remaining shows the count and 4 remaining shows the state's own errorId. If
                    // maxAttempts is below 3 the range is empty and errorId is always shown.
                    val attemptLeft = maxAttempts - 2

                    val errorMessage = when (vm.remainingAttempts) {
                        in 1..attemptLeft -> {
                            String.format(
                                getString(StringResources.metamap_label_attempt_left),
                                vm.remainingAttempts
                            )
                        }
                        else -> {
                            getString(it.errorId)
                        }
                    }
                    binding.tvErrorHint.text = errorMessage
                }

                is SmsCodeInputVM.UiState.Verified -> {
                    Analytics.track(TrackEvent(VerificationSucceeded()))
                    // Leaves this step through the shared navigation once the code has been
                    // accepted.
                    navigation.proceed()
                }

                is SmsCodeInputVM.UiState.Blocked -> {
                    // Unlike Error, the code view stays disabled and no retry listener is set, so
                    // only the resend button remains active.
                    binding.pbProgress.visibility = View.INVISIBLE
                    binding.pcvPassCode.setBorderColor(ColorRes.metamap_color_red)
                    binding.pcvPassCode.isEnabled = false
                    binding.pcvPassCode.isClickable = false
                    binding.btnActionPrimary.visibility = View.VISIBLE
                    binding.tvResendTimer.visibility = View.INVISIBLE
                    binding.tvErrorHint.visibility = View.VISIBLE
                    binding.tvErrorHint.setText(StringResources.metamap_lable_no_attempt_left)
                }
            }
        }
        // This observer writes the same button and timer views as the Error branch. Whichever
        // emits last decides what is visible.
        phoneInputVm.counter.observe(viewLifecycleOwner, ::showResendHint)
    }

    private fun onPassCodeRetry(v: View) {
        // Tapping the red code view after an error clears it for a new attempt without asking the
        // view model for anything.
        resetPassCode()
    }

    private fun showResendHint(s: String) {
        if (s != "") {
            binding.btnActionPrimary.visibility = View.INVISIBLE
            binding.tvResendTimer.visibility = View.VISIBLE
            binding.tvResendTimer.text = String.format(
                getString(StringResources.metamap_label_sms_check_resend_android),
                s
            )
        } else {
            binding.btnActionPrimary.visibility = View.VISIBLE
            binding.tvResendTimer.visibility = View.INVISIBLE
        }
    }

    companion object {
        /**
         * The Bundle keys written here must match the ones read by phoneDigits and
         * selectedCountry.
         */
        fun createDestination(phoneDigits: String, selectedCountry: Country): MetamapDestination =
            MetamapDestination(
                NavigationIds.toSmsInput,
                Bundle().apply {
                    putString("ARG_PHONE_DIGITS", phoneDigits)
                    putParcelable("ARG_COUNTRY", selectedCountry)
                }
            )
    }
}
