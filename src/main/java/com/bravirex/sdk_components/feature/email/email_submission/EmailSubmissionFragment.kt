/*
 * Collects an email address as one step of a verification flow and decides whether to submit it,
 * reuse a cached one or show a resend-lock error. Button clicks and the keyboard Done action feed
 * submitEmail, which checks the shared view model's resend state before asking EmailSubmissionVm
 * to validate and submit. The fragment collects EmailSubmissionVm's state and renders each case:
 * input, loading, error, navigation to verification, or skipping ahead. The submitted email and
 * resend lock live in a shared view model, so they outlast this screen.
 */
package com.bravirex.sdk_components.feature.email.email_submission

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import com.bravirex.metamap_sdk.LayoutIds
import com.bravirex.metamap_sdk.NavigationIds
import com.bravirex.metamap_sdk.StringResources
import viewbinding.MetamapFragmentEmailSubmissionBinding
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.feature.email.email_validation.EmailVerificationFragment
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import events.AnalyticsEvent
import events.ClickAction
import analytics.Analytics
import extensions.setDebouncedClickListener
import navigation.MetamapDestination
import email.EmailInputShownEvent
import app.mapper.MediaVerificationErrorMapper
import keyboard.KeyboardUtils
import screenevents.ScreenEvent
import screen.ScreenEventData
import com.bravirex.sdk_components.feature.email.SharedVerificationViewModel as SharedStateViewModel

internal class EmailSubmissionFragment :
  BaseVerificationFragment(LayoutIds.metamap_fragment_email_submission) {

  /**
   * These values are read lazily from the arguments bundle built by createArguments, so the string
   * keys there and here must match.
   */
  private val isOptional by lazy { requireArguments().getBoolean("ARG_IS_OPTIONAL") }

  private val attemptLimit by lazy { requireArguments().getInt("ARG_ATTEMPT_LIMIT") }
  private val coolDown by lazy { requireArguments().getInt("ARG_COOL_DOWN") }
  private val binding by viewBinding(MetamapFragmentEmailSubmissionBinding::bind)

  private val viewModel by viewModel<EmailSubmissionVm>()
  /**
   * The shared view model is seeded with this fragment's arguments and holds the cached email and
   * resend status across screens.
   */
  private val emailSharedVm by sharedStateViewModel<SharedStateViewModel>(
    state = { requireArguments() }
  )

  /**
   * launchWhenStarted pauses collection while the view is stopped, and each emitted state maps to
   * exactly one render or navigation call.
   */
  private fun observeState() {
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
      viewModel.state.collect { state ->
        when (state) {
          is EmailSubmissionVm.UiState.Idle -> showInputState()
          is EmailSubmissionVm.UiState.InvalidEmail -> showError(
            getString(MediaVerificationError.INVALID_EMAIL.subtitle)
          )

          is EmailSubmissionVm.UiState.Error -> handleError(state.error.mediaError)
          is EmailSubmissionVm.UiState.Success -> navigateToVerification(state.email)
          is EmailSubmissionVm.UiState.Skipped -> navigation.proceed()
          is EmailSubmissionVm.UiState.Loading -> showLoading()
        }
      }
    }
  }

  private fun navigateToVerification(email: String) {
    // The email is stored in the shared view model before navigating, so later calls to
    // submitEmail can compare against it or reuse it.
    emailSharedVm.setEmail(email)
    // The view model is reset before navigating so it is not left in Success when this screen's
    // state is collected again.
    viewModel.reset()
    navigation.navigateTo(
      EmailVerificationFragment.newInstance(
        email = email,
        attemptLimit = attemptLimit,
        coolDown = coolDown
      )
    )
  }

  /**
   * Done is routed through the primary button's click so it takes the same debounced submitEmail
   * path; returning true consumes the action, and any other action falls through to default
   * handling.
   */
  private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      KeyboardUtils.hideKeyboard(view)
      binding.tvActionPrimary.performClick()
      return true
    }
    return false
  }

  /**
   * The branches are tested in order: a resend lock, then permission to resend, then an unchanged
   * cached email, and finally an error.
   */
  private fun submitEmail() {
    val cachedEmail = emailSharedVm.email
    when {
      emailSharedVm.isResendLocked() -> {
        Analytics.track(ScreenEvent(ScreenEventData()))
        Analytics.track(
          AnalyticsEvent(
            ClickAction(),
            screenName,
            "sendButton"
          )
        )
        // While locked, nothing is submitted; the user goes straight to verification with the
        // cached email.
        navigation.navigateTo(
          EmailVerificationFragment.newInstance(
            email = cachedEmail!!,
            attemptLimit = attemptLimit,
            coolDown = coolDown
          )
        )
      }

      emailSharedVm.canResend() -> {
        viewModel.submitIfValid(binding.etEmail.text.toString())
      }

      // If resending is not allowed but the trimmed input equals the cached email, the existing
      // code is reused without a new submission.
      !cachedEmail.isNullOrEmpty() &&
          cachedEmail == binding.etEmail.text.toString().trim() -> {
        navigation.navigateTo(
          EmailVerificationFragment.newInstance(
            email = cachedEmail,
            attemptLimit = attemptLimit,
            coolDown = coolDown
          )
        )
      }

      else -> {
        // This branch is reached when resending is blocked and the typed email differs from the
        // cached one.
        binding.errorText.visibility = View.VISIBLE
        binding.errorText.setText(StringResources.metamap_email_error_resend_locked)
      }
    }
  }

  override val screenName: String = "emailInput"

  private fun showError(message: String) {
    showInputState()
    binding.etEmail.setError(true)
    binding.errorText.text = message
    binding.errorText.visibility = View.VISIBLE
  }

  private fun showInputState() {
    binding.progressBar.visibility = View.INVISIBLE
    // Skip is offered only for an optional step; GONE also removes it from the layout.
    binding.utvSkip.visibility = if (isOptional) View.VISIBLE else View.GONE
    binding.tvActionPrimary.visibility = View.VISIBLE
    // The lock is read on every render, so while it holds, the input state shows the
    // too-many-resends message and disables the field.
    val resendLock = emailSharedVm.isResendLocked()
    if (resendLock) {
      binding.errorText.text =
        getString(MediaVerificationError.EMAIL_TOO_MANY_RESENDS.subtitle)
      binding.errorText.visibility = View.VISIBLE
      binding.etEmail.setEnabled(false)
    } else {
      binding.errorText.visibility = View.INVISIBLE
      binding.etEmail.setEnabled(true)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // A null bundle means a fresh view rather than a restored one, so the shown event is tracked
    // once.
    if (savedInstanceState == null) {
      Analytics.track(ScreenEvent(EmailInputShownEvent()))
    }
    setListeners()
    observeState()
  }

  private fun setListeners() = with(binding) {
    utvSkip.setDebouncedClickListener {
      viewModel.skip()
      Analytics.track(
        AnalyticsEvent(
          ClickAction(),
          screenName,
          "skipButton"
        )
      )
    }

    // Each edit clears the field's error flag and resets the view model; visibility is restored
    // only when the state is already Idle.
    etEmail.addTextChangedListener(
      afterTextChanged = {
        if (viewModel.state.value is EmailSubmissionVm.UiState.Idle) {
          showInputState()
        }
        binding.etEmail.setError(false)
        viewModel.reset()
      }
    )
    etEmail.setOnEditorActionListener(::onEditorAction)
    tvActionPrimary.setDebouncedClickListener {
      submitEmail()
    }
  }

  private fun showLoading() {
    with(binding) {
      errorText.visibility = View.INVISIBLE
      progressBar.visibility = View.VISIBLE
      // An optional skip link is made INVISIBLE rather than GONE, so it keeps its space during
      // loading.
      utvSkip.visibility = if (isOptional) View.INVISIBLE else View.GONE
      tvActionPrimary.visibility = View.INVISIBLE
      etEmail.setEnabled(false)
    }
  }

  /**
   * Input errors stay on this screen, INPUT_LOCKED moves on to the next step, and any other error
   * resets and opens a generic error screen.
   */
  private fun handleError(error: MediaVerificationError) = when (error) {
    MediaVerificationError.INVALID_EMAIL,
    MediaVerificationError.EMAIL_TOO_MANY_RESENDS -> showError(
      getString(error.subtitle)
    )

    MediaVerificationError.INPUT_LOCKED -> {
      navigation.proceed()
    }

    else -> {
      viewModel.reset()
      navigation.navigateTo(
        BaseErrorFragment.createScreen(
          MediaVerificationErrorMapper.toErrorScreenInput(
            error,
            requireContext()
          )
        )
      )
    }
  }

  companion object {
    /**
     * Builds the navigation destination whose bundle supplies the three lazily read arguments
     * above.
     */
    fun createArguments(
      isOptional: Boolean,
      attemptLimit: Int,
      coolDown: Int
    ): MetamapDestination {
      return MetamapDestination(
        NavigationIds.toEmailSubmission,
        Bundle().apply {
          putBoolean("ARG_IS_OPTIONAL", isOptional)
          putInt("ARG_ATTEMPT_LIMIT", attemptLimit)
          putInt("ARG_COOL_DOWN", coolDown)
        }
      )
    }
  }
}
