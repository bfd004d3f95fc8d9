/*
 * Runs the screen where the user types an emailed confirmation code. Complete codes go to
 * EmailVerificationVm, and each state it emits redraws the input, error text, progress bar and
 * resend button. Attempt, resend and cooldown counts live in SharedVerificationViewModel, which is
 * seeded with the fragment arguments. That shared model is consulted before each decision to lock
 * input, show attempts left, offer a resend or leave for AttemptsExhaustedFragment. The fields
 * handledErrorState, lastState and restoredErrorHandled, partly saved in onSaveInstanceState, let
 * a re-delivered wrong-code error redraw its message without counting another attempt.
 */
package com.bravirex.sdk_components.feature.email.email_validation

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bravirex.metamap_sdk.ColorRes
import com.bravirex.metamap_sdk.LayoutIds
import com.bravirex.metamap_sdk.NavigationIds
import com.bravirex.metamap_sdk.StringResources
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.feature.email.email_validation.EmailVerificationVm.VerificationState
import com.bravirex.sdk_components.featue_common.ui.common.AttemptsExhaustedFragment
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import navigation.MetamapDestination
import app.mapper.MediaVerificationErrorMapper
import com.bravirex.sdk_components.feature.email.SharedVerificationViewModel
import viewbinding.MetamapFragmentEmailVerificationBinding
import analytics.Analytics
import extensions.setDebouncedClickListener
import events.AnalyticsEvent
import yb.CodeEnteredEvent
import yb.ResendCodeEvent
import yb.TooManyAttemptsEvent
import keyboard.KeyboardUtils

internal class EmailVerificationFragment :
    BaseVerificationFragment(LayoutIds.metamap_fragment_email_verification) {

    /**
     * Bound from the fragment view, so it is only usable while that view exists.
     */
    private val binding by ViewBindingDelegate { fragment: Fragment ->
        MetamapFragmentEmailVerificationBinding.bind(fragment.requireView())
    }

    /**
     * Requires ARG_EMAIL in the arguments; a missing value throws on first use, which happens in
     * onViewCreated through the subtitle.
     */
    private val email: String by lazy {
        requireArguments().getString(ARG_EMAIL)!!
    }

    private val viewModel: EmailVerificationVm by viewModel()

    /**
     * The last EmailVerificationError instance acted upon; a later emission of the identical
     * instance is treated as a replay, not a new failure.
     */
    private var handledErrorState: VerificationState? = null
    /**
     * Most recent collected state, compared with handledErrorState when saving.
     */
    private var lastState: VerificationState? = null
    /**
     * Restored flag meaning the screen was last showing an already handled error, so the first
     * error delivered after recreation counts as a replay.
     */
    private var restoredErrorHandled = false

    override val screenName = "EmailVerification"

    /**
     * Shares counters across screens and receives the fragment arguments, including attempt limit
     * and cooldown, as its saved state.
     */
    private val sharedViewModel: SharedVerificationViewModel by sharedStateViewModel(state = { requireArguments() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be read before observeState starts collecting, since the first collected state
        // consumes it.
        restoredErrorHandled = savedInstanceState?.getBoolean(KEY_ERROR_HANDLED) ?: false
        setListeners()
        showSubtitle()
        observeState()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // True only when the last collected state is the handled error itself; after a wrong code
        // followed by Loading, lastState is Loading and false is saved.
        outState.putBoolean(KEY_ERROR_HANDLED, lastState != null && lastState === handledErrorState)
    }

    private fun setListeners() {
        // Any edit clears the error text and red border and drops the tap-to-reset listener set by
        // showWrongCode; only a complete code triggers verification and the analytics event.
        binding.passCodeView.setOnChangeListener { code, isComplete ->
            binding.errorText.visibility = View.INVISIBLE
            resetPassCode()
            binding.passCodeView.setOnClickListener(null)
            if (isComplete) {
                KeyboardUtils.hideKeyboard(binding.passCodeView)
                viewModel.verifyEmail(email, code)
                Analytics.track(AnalyticsEvent(CodeEnteredEvent()))
            }
        }
    }

    private fun showSubtitle() {
        binding.subtitleText.text = String.format(
            "%s \n %s",
            getString(StringResources.metamap_subtitle_prefix_email_verification),
            getMaskedEmail(),
        )
    }

    private fun observeState() {
        // Collection runs only while the view is at least started, so a restart can deliver the
        // current state again; the replay check below guards against acting on it twice.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.getState().collect { state ->
                val replayed = state === handledErrorState ||
                    (restoredErrorHandled && state is VerificationState.EmailVerificationError)
                // The restored flag applies to the first collected state only, whatever its type.
                restoredErrorHandled = false
                lastState = state
                when (state) {
                    is VerificationState.NoError -> onCodeResent()
                    is VerificationState.CodeResendError -> {
                        showError(state.error.toMediaVerificationError())
                    }

                    is VerificationState.Idle -> {
                        handleVerificationState()
                    }

                    is VerificationState.Loading -> showLoading()
                    is VerificationState.EmailVerificationError -> {
                        val error = state.error.toMediaVerificationError()
                        handledErrorState = state
                        // A replayed wrong-code error only redraws the message; going through
                        // handleError would call registerWrongCode again and use up an extra
                        // attempt. Other replayed errors still go through handleError.
                        if (replayed && error == MediaVerificationError.EMAIL_WRONG_CONFIRMATION_CODE) {
                            showWrongCode()
                        } else {
                            handleError(error)
                        }
                    }

                    is VerificationState.Verified -> navigateBack()
                }
            }
        }
    }

    private fun showError(error: MediaVerificationError) {
        // Resets the view model before showing the toast or navigating.
        viewModel.reset()
        // OTHER gets a short toast and the user stays here; every other resend error opens the
        // generic error screen.
        if (error == MediaVerificationError.OTHER) {
            Toast.makeText(
                requireContext(),
                getString(StringResources.metamap_label_something_went_wrong),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            val ctx = requireContext()
            navigation.navigateTo(
                BaseErrorFragment.createScreen(MediaVerificationErrorMapper.toErrorScreenInput(error, ctx))
            )
        }
    }

    private fun onCodeResendProgress() {
        binding.passCodeView.clear()
        binding.passCodeView.isEnabled = false
        binding.passCodeView.isClickable = false
        KeyboardUtils.hideKeyboard(binding.passCodeView)
        resetPassCode()
        binding.errorText.visibility = View.INVISIBLE
        binding.progressBar.visibility = View.VISIBLE
        binding.primaryButton.visibility = View.INVISIBLE
    }

    private fun onCodeResent() {
        // Records the resend in the shared counters before resetting the view model.
        sharedViewModel.registerCodeResent()
        viewModel.reset()
    }

    private fun handleVerificationState() {
        // When locked out, input stays disabled and the too-many-attempts message replaces the
        // cleared field.
        if (sharedViewModel.isTooManyAttempts()) {
            lockAfterTooManyAttempts()
        } else {
            resetInputState()

            binding.errorText.visibility = View.INVISIBLE
            binding.progressBar.visibility = View.INVISIBLE

            updateResendUi()
        }
    }

    private fun updateResendUi() {
        // Timer text starts hidden; only the cooldown branch below shows it again.
        binding.resendTimerText.visibility = View.INVISIBLE

        // Exhausted means no further resends are offered: the button is hidden and one final
        // message is shown.
        if (sharedViewModel.isExhausted()) {
            binding.primaryButton.visibility = View.INVISIBLE
            // Leaves errorText alone if it is already showing, for example the message
            // showErrorMessage set just before calling this method.
            if (binding.errorText.visibility != View.VISIBLE) {
                binding.errorText.visibility = View.VISIBLE
                if (sharedViewModel.isResendLimitReached()) {
                    binding.errorText.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            ColorRes.metamap_color_red,
                            null
                        )
                    )
                    binding.errorText.text =
                        getString(StringResources.metamap_error_description_too_many_resends)
                } else {
                    // Marks in shared state that the success message was shown.
                    sharedViewModel.setResendSuccessShown(true)
                    binding.errorText.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            ColorRes.metamap_green_text,
                            null
                        )
                    )
                    binding.errorText.text = getString(StringResources.metamap_label_otp_success)
                }
            }
            return
        }

        if (sharedViewModel.canResend()) {
            // Keeps the button hidden while the progress bar is showing.
            if (binding.progressBar.visibility != View.VISIBLE) {
                binding.primaryButton.visibility = View.VISIBLE
            }

            binding.primaryButton.setDebouncedClickListener {
                Analytics.track(AnalyticsEvent(ResendCodeEvent()))
                viewModel.resendCode(email)
            }
        } else {
            binding.primaryButton.visibility = View.INVISIBLE
            binding.resendTimerText.visibility = View.VISIBLE

            // Counts down only while resumed; the tick callback writes the formatted remaining
            // time into the timer label.
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                trackCoolDown(
                    sharedViewModel.getCoolDownMillis(),
                    { formatted ->
                        binding.resendTimerText.text = String.format(
                            getString(StringResources.metamap_label_sms_check_resend_android),
                            formatted
                        )
                    },
                    {
                        // When the cooldown ends, this method runs again so the resend button
                        // appears, but only if the timer is still on screen; otherwise another
                        // branch has already changed the layout.
                        if (binding.resendTimerText.visibility == View.VISIBLE) {
                            updateResendUi()
                        }
                    }
                )
            }
        }
    }

    private fun showWrongCode() {
        if (sharedViewModel.isTooManyAttempts()) {
            // Locked out with nothing left leaves the screen; locked out with resends left keeps
            // the user here with input disabled.
            if (sharedViewModel.isExhausted()) {
                navigation.navigateTo(
                    AttemptsExhaustedFragment.newInstance(
                        AttemptsExhaustedFragment.Error.EMAIL_VERIFICATION_ATTEMPTS_EXHAUSTED
                    )
                )
            } else {
                lockAfterTooManyAttempts()
            }
        } else {
            binding.passCodeView.isEnabled = true
            binding.passCodeView.isClickable = true
            // Tapping the field after a wrong code clears it and redraws through
            // handleVerificationState.
            binding.passCodeView.setOnClickListener { handleVerificationState() }

            val wrongCodeError = MediaVerificationError.EMAIL_WRONG_CONFIRMATION_CODE

            // Once more than one attempt is recorded, the label shows getAttemptsLeft(), for
            // example the second wrong code against a limit of three; on the first wrong attempt
            // the error's own description is shown.
            val msg = if (sharedViewModel.getAttempts() > 1) {
                String.format(
                    getString(StringResources.metamap_label_attempt_left),
                    sharedViewModel.getAttemptsLeft()
                )
            } else {
                getString(wrongCodeError.descriptionRes)
            }

            showErrorMessage(wrongCodeError, msg)
        }
    }

    private fun handleError(error: MediaVerificationError) {
        when (error) {
            MediaVerificationError.EMAIL_CONFIRMATION_CODE_TOO_MANY_ATTEMPTS -> {
                // Counts the lockout before checking exhaustion, so this error can itself send the
                // flow to AttemptsExhaustedFragment.
                sharedViewModel.registerTooManyAttempts()
                if (sharedViewModel.isExhausted()) {
                    navigation.navigateTo(
                        AttemptsExhaustedFragment.newInstance(
                            AttemptsExhaustedFragment.Error.EMAIL_VERIFICATION_ATTEMPTS_EXHAUSTED
                        )
                    )
                } else {
                    lockAfterTooManyAttempts()
                }
            }

            MediaVerificationError.EMAIL_WRONG_CONFIRMATION_CODE -> {
                // Counts the attempt first, so showWrongCode reads the updated totals.
                sharedViewModel.registerWrongCode()
                showWrongCode()
            }

            MediaVerificationError.EMAIL_TOO_MANY_RESENDS -> {
                // Records the resend before the message, so updateResendUi inside showErrorMessage
                // reflects the new counts.
                sharedViewModel.registerResend()
                showErrorMessage(error)
            }

            else -> {
                // Any other error resets the view model and opens the generic error screen built
                // by the mapper.
                viewModel.reset()
                val ctx = requireContext()
                navigation.navigateTo(
                    BaseErrorFragment.createScreen(
                        MediaVerificationErrorMapper.toErrorScreenInput(error, ctx)
                    )
                )
            }
        }
    }

    private fun showLoading() {
        // Input is disabled while the code is checked, and the resend button is hidden behind the
        // progress bar.
        binding.passCodeView.isEnabled = false
        binding.passCodeView.isClickable = false
        resetPassCode()
        binding.errorText.visibility = View.INVISIBLE
        binding.progressBar.visibility = View.VISIBLE
        binding.primaryButton.visibility = View.INVISIBLE
    }

    private fun lockAfterTooManyAttempts() {
        binding.passCodeView.isEnabled = false
        binding.passCodeView.isClickable = false
        showErrorMessage(MediaVerificationError.EMAIL_CONFIRMATION_CODE_TOO_MANY_ATTEMPTS)
        // Tracks the attempt count at the moment of lockout.
        Analytics.track(AnalyticsEvent(TooManyAttemptsEvent(attempts = sharedViewModel.getAttempts())))
    }

    private fun navigateBack() {
        // The Verified state hands control on through navigation.proceed.
        navigation.proceed()
    }

    private fun resetInputState() {
        // Returns the field to an empty, editable state with the neutral border and no tap
        // listener.
        binding.passCodeView.clear()
        binding.passCodeView.setOnClickListener(null)
        binding.passCodeView.isEnabled = true
        binding.passCodeView.isClickable = true
        resetPassCode()
    }

    private fun resetPassCode() {
        binding.passCodeView.setBorderColor(ColorRes.metamap_view_element)
    }

    private fun showErrorMessage(
        error: MediaVerificationError,
        customMessage: String? = null
    ) {
        // Red border plus message, with customMessage overriding the error's description. The call
        // to updateResendUi at the end keeps the resend controls in step with the counts after
        // every error.
        binding.passCodeView.setBorderColor(ColorRes.metamap_color_red)
        binding.errorText.visibility = View.VISIBLE
        binding.errorText.text = customMessage ?: getString(error.descriptionRes)
        binding.progressBar.visibility = View.INVISIBLE
        updateResendUi()
    }

    // Hides the local part of the address except its first character.
    private fun getMaskedEmail(): String {
        val atIndex = email.indexOf('@')
        return buildString {
            email.forEachIndexed { index, char ->
                append(if (index in 1..atIndex - 1) "●" else char)
            }
        }
    }

    companion object {
        const val ARG_EMAIL = "ARG_EMAIL"
        const val ARG_COOL_DOWN = "ARG_COOL_DOWN"
        private const val KEY_ERROR_HANDLED = "KEY_ERROR_HANDLED"

        fun newInstance(email: String, attemptLimit: Int, coolDown: Int): MetamapDestination {
            return MetamapDestination(
                NavigationIds.toEmailVerification,
                Bundle().apply {
                    putString(ARG_EMAIL, email)
                    // The attempt limit key is a literal with no matching constant, so any reader
                    // of these arguments must use the same string.
                    putInt("ARG_ATTEMPT_LIMIT", attemptLimit)
                    putInt(ARG_COOL_DOWN, coolDown)
                }
            )
        }
    }
}
