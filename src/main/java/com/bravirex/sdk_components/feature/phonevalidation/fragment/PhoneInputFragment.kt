/*
 * Shows the phone-number entry step of a verification flow. It passes what the user types and
 * picks to a shared PhoneInputVM, then redraws itself from the view model's state LiveData.
 * onViewCreated wires the listeners and subscribes to state. It then either restores saved
 * view-model state or seeds a starting country from the verification inputs. PhoneInput and Error
 * redraw the field and buttons, Loading swaps the button for a progress indicator, and the skip,
 * SMS-sent and attempts-exhausted states navigate away. View-model state is saved in
 * onSaveInstanceState and restored on the next onViewCreated.
 */
package com.bravirex.sdk_components.feature.phonevalidation.fragment

import analytics.Analytics
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.getSystemService
import androidx.fragment.app.Fragment
import useraction.UserActionEvent
import events.ClickAction
import com.bravirex.metamap_sdk.LayoutIds
import com.bravirex.metamap_sdk.NavigationIds
import com.bravirex.metamap_sdk.StringResources
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.featue_common.ui.common.AttemptsExhaustedFragment
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.feature.phonevalidation.vm.PhoneInputVM
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel
import app.countries.CountryProvider
import extensions.setDebouncedClickListener
import app.mapper.MediaVerificationErrorMapper
import navigation.MetamapDestination
import screenevents.PhoneShown
import screenevents.PhoneSkipped
import ac.TrackEvent
import viewbinding.PhoneInputBinding
import keyboard.KeyboardUtils

internal class PhoneInputFragment :
    BaseVerificationFragment(LayoutIds.metamap_fragment_phone_input) {

    companion object {
        private const val ARG_OPTIONAL = "ARG_OPTIONAL"

        /**
         * Builds the navigation destination for this screen. The flag is stored in the arguments
         * under ARG_OPTIONAL and read back lazily by isOptional, which decides whether the skip
         * text is shown.
         */
        fun createArgs(isOptional: Boolean) =
            MetamapDestination(NavigationIds.toPhoneInput, Bundle().apply {
                putBoolean(ARG_OPTIONAL, isOptional)
            })
    }

    override val screenName = "phoneInput"

    private val binding by ViewBindingDelegate { fragment: Fragment ->
        PhoneInputBinding.bind(fragment.requireView())
    }

    private val isOptional: Boolean by lazy { requireArguments().getBoolean(ARG_OPTIONAL) }

    /**
     * Koin's sharedStateViewModel scopes this instance to the host activity rather than to this
     * fragment, so its state can outlive the view and is restored or reset explicitly here.
     */
    private val viewModel: PhoneInputVM by sharedStateViewModel()
    private val countryRepository: CountryProvider by inject()

    /**
     * True when the view model's counter value is neither null nor empty; read on each click of
     * the primary button.
     */
    private val hasPhoneText: Boolean
        get() = !viewModel.counter.value.isNullOrEmpty()

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves view-model state after the fragment's own state is saved, pairing with
        // restoreState in onViewCreated.
        viewModel.saveState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null bundle means first creation, so the shown event is tracked once and not again
        // after a configuration change or process recreation.
        if (savedInstanceState == null) {
            Analytics.track(TrackEvent(PhoneShown()))
        }
        setListeners()
        observeState()

        // A country is seeded only when nothing was restored and the state is still null or None,
        // so a returning user keeps the previous country and digits.
        val wasStateRestored = viewModel.restoreState()
        val isStateDefault = viewModel.stateData.value == null
                || viewModel.stateData.value == PhoneInputVM.State.None

        if (!wasStateRestored && isStateDefault) {
            // Takes each verification input that carries a country code and resolves it through
            // the repository; codes it cannot resolve are dropped by mapNotNull. For example,
            // inputs holding one unknown code and one known code yield a one-element list with the
            // known country.
            val countryCodes = verificationVm.inputs
                .filter { it.inputData?.countryCode != null }
                .mapNotNull { countryRepository.findCountryByCode(it.inputData?.countryCode) }

            // The first resolved country wins. With none, the repository default is used, and if
            // that is also null no country is selected.
            countryCodes.firstOrNull().let { it ?: countryRepository.getDefaultCountry() }?.let {
                viewModel.onCountrySelected(it)
            }
        }
    }

    private fun setListeners() {
        binding.primaryActionButton.setDebouncedClickListener {
            Analytics.track(UserActionEvent(ClickAction(), screenName, "sendButton"))
            // Clicks act only in the PhoneInput state, so pressing during Loading or Error does
            // nothing.
            when (val state = viewModel.stateData.value) {
                is PhoneInputVM.State.PhoneInput -> {
                    when {
                        // When attempts are exhausted, the click still opens the SMS screen with
                        // the current country and digits.
                        viewModel.isAttemptsExhausted() ->
                            navigateToSms(state.selectedCountry, state.phoneDigits)
                        hasPhoneText -> {
                            if (viewModel.isPhoneSent()) {
                                navigateToSms(
                                    country = state.selectedCountry,
                                    phoneDigits = state.phoneDigits,
                                )
                            } else {
                                binding.errorText.visibility = View.VISIBLE
                                binding.errorText.setText(StringResources.metamap_email_error_resend_locked)
                            }
                        }
                        else -> viewModel.submit()
                    }
                }

                else -> Unit
            }
        }

        binding.skipText.setDebouncedClickListener {
            // Skip goes to the view model first; the outcome arrives later as SkipSuccess or
            // SkipError in observeState.
            viewModel.skip()
            Analytics.track(UserActionEvent(ClickAction(), screenName, "skipButton"))
            Analytics.track(TrackEvent(PhoneSkipped()))
        }

        binding.countryCodeText.setOnClickListener {
            // Picking a code happens on a separate screen; this click only navigates there.
            navigation.navigateTo(SelectPhoneCodeFragment.createDestination())
        }

        binding.phoneEditText.setOnEditorActionListener { _, actionId: Int, _ ->
            if (listOf(
                    KeyEvent.KEYCODE_ENTER,
                    EditorInfo.IME_ACTION_DONE,
                )
                    .contains(actionId)
            ) {
                // Focus moves to the catcher view before the keyboard is hidden, so the edit field
                // loses its cursor.
                val view = binding.focusCatcher
                view.requestFocus()
                requireContext().getSystemService<InputMethodManager>()
                    ?.hideSoftInputFromWindow(view.windowToken, 0)
            }
            false
        }

        binding.phoneEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Any edit clears the error styling set in the Error state and passes the full
                // text to the view model. showPhone's setText also fires this, sending the current
                // digits back.
                binding.phoneNumberContainer.setError(false)
                viewModel.onPhoneChanged(s.toString())
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Replaces the listener set above
        binding.phoneEditText.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Done hides the keyboard and takes the same path as tapping the primary button.
                // Returning true consumes the action, while other actions return false so default
                // handling runs.
                KeyboardUtils.hideKeyboard(v)
                binding.primaryActionButton.performClick()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

    }

    private fun navigateToSms(country: Country, phoneDigits: String) {
        navigation.navigateTo(
            SmsInputFragment.createDestination(phoneDigits, country)
        )
    }

    private fun showPhone(phone: String, country: Country) {
        binding.phoneEditText.apply {
            setText(phone)
            // The cursor goes to the end of the text. The label joins name and code with two
            // spaces plus a trailing space, so Chile with phone code 56 shows as "Chile  +56 ".
            setSelection(phone.length)
        }
        binding.countryCodeText.text = "${country.name}  +${country.phoneCode} "
    }

    private fun observeState() = viewModel.stateData.observe(viewLifecycleOwner) { state ->
        when (state) {
            is PhoneInputVM.State.SkipError -> {
                // The state is reset before navigating, so the LiveData no longer holds the error
                // and it is not acted on again when the observer re-attaches.
                viewModel.resetState()
                val mediaVerificationError = state.error.mediaVerificationError
                navigation.navigateTo(
                    BaseErrorFragment.createScreen(
                        MediaVerificationErrorMapper.toErrorScreenInput(
                            mediaVerificationError,
                            requireContext()
                        )
                    )
                )
            }

            is PhoneInputVM.State.SkipSuccess -> {
                // A successful skip leaves this step through navigation.proceed.
                navigation.proceed()
            }

            is PhoneInputVM.State.PhoneInput -> {
                updateButtons()
                showPhone(state.phoneDigits, state.selectedCountry)
            }

            is PhoneInputVM.State.Loading -> {
                binding.primaryProgress.visibility = View.VISIBLE
                // INVISIBLE keeps the button's space, so the progress indicator takes its place
                // without shifting the layout. Skip is removed entirely while loading.
                binding.primaryActionButton.visibility = View.INVISIBLE

                binding.errorText.visibility = View.INVISIBLE
                binding.skipText.visibility = View.GONE
            }

            is PhoneInputVM.State.Error -> {
                // isLoading = false keeps errorText from being hidden, since the message is shown
                // just below.
                updateButtons(isLoading = false)
                binding.phoneNumberContainer.setError(true)
                // When the field regains focus, its current text is sent back to the view model
                // and the keyboard is shown again.
                binding.phoneEditText.setOnFocusChangeListener { view, hasFocus ->
                    if (hasFocus) {
                        viewModel.onPhoneChanged((view as TextView).text.toString())
                        requireContext().getSystemService<InputMethodManager>()
                            ?.showSoftInput(view, 0)
                    }
                }
                binding.errorText.apply {
                    setText(state.errorMessage)
                    visibility = View.VISIBLE
                }
            }

            is PhoneInputVM.State.SmsSent -> {
               // The country is reapplied to the view model before navigating to SMS entry with
               // the sent digits.
               viewModel.onCountrySelected(state.selectedCountry)
                navigation.navigateTo(SmsInputFragment.createDestination(state.phoneDigits, state.selectedCountry))
            }

            is PhoneInputVM.State.AttemptsExhausted -> {
                navigation.navigateTo(
                    AttemptsExhaustedFragment.newInstance(
                        AttemptsExhaustedFragment.Error.PHONE_VERIFICATION_ATTEMPTS_EXHAUSTED
                    )
                )
            }
            else -> {
                // no ops
            }
        }
    }

    /**
     * Restores the idle layout: button visible, progress hidden, skip shown only when the step is
     * optional. The default true also hides the error text; PhoneInput uses the default and Error
     * passes false.
     */
    private fun updateButtons(isLoading: Boolean = true) {
        binding.skipText.visibility = if (isOptional) View.VISIBLE else View.GONE
        binding.primaryActionButton.visibility = View.VISIBLE
        binding.primaryProgress.visibility = View.INVISIBLE

        if (isLoading) {
            binding.errorText.visibility = View.INVISIBLE
        }
    }

}
