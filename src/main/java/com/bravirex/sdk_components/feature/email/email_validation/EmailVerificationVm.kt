/*
 * Tracks an email code check: each action sets Loading at once, then an IO coroutine calls the
 * repository with the prefetched verification id and publishes the result state, which observers
 * read from a StateFlow.
 */
package com.bravirex.sdk_components.feature.email.email_validation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import prefetch.PrefetchDataHolder
import com.bravirex.sdk_components.feature.email.EmailVerificationRepository
import analytics.Analytics
import yb.VerificationLockedEvent
import bc.LockedInputError

internal class EmailVerificationVm(
    private val emailVerificationRepository: EmailVerificationRepository,
    private val prefetchDataHolder: PrefetchDataHolder,
) : androidx.lifecycle.ViewModel() {


    /**
     * Verify results become EmailVerificationError or Verified, and resend results become
     * CodeResendError or NoError. Idle comes only from the initial value or from reset.
     */
    sealed class VerificationState {
        object Idle : VerificationState()
        object Loading : VerificationState()
        data class EmailVerificationError(val error: VerificationError) : VerificationState()
        object Verified : VerificationState()
        data class CodeResendError(val error: VerificationError) : VerificationState()
        object NoError : VerificationState()
    }

    /**
     * It is written both from the calling thread and from IO coroutines, which MutableStateFlow's
     * value setter allows.
     */
    private val state = MutableStateFlow<VerificationState>(VerificationState.Idle)

    fun reset() = setState(VerificationState.Idle)

    /**
     * StateFlow drops a value equal to the current one, so setting Loading twice in a row emits
     * only once.
     */
    fun getState(): StateFlow<VerificationState> = state

    fun verifyEmail(email: String, code: String) {
        // Set before the launch, so Loading is visible before the repository call starts.
        setState(VerificationState.Loading)
        viewModelScope.launch(Dispatchers.IO) {
            // The verification id is read when the coroutine runs, not when verifyEmail is called.
            val res = emailVerificationRepository.verifyEmail(prefetchDataHolder.verificationId, email, code)
            val error = res.error
            // A null error or an INPUT_LOCKED error both give Verified; only INPUT_LOCKED tracks a
            // locked event. Any other error gives EmailVerificationError.
            val state =
                if (error != null && error.type != MediaVerificationError.INPUT_LOCKED)
                    VerificationState.EmailVerificationError(error)
                else {
                    if (error != null) {
                        Analytics.track(
                            VerificationLockedEvent(
                                LockedInputError()
                            )
                        )
                    }
                    VerificationState.Verified
                }
            setState(state)
        }
    }

    fun resendCode(email: String) {
        setState(VerificationState.Loading)
        viewModelScope.launch(Dispatchers.IO) {
            // Only the error of the submit result is used.
            val error =
                emailVerificationRepository.submitEmail(prefetchDataHolder.verificationId, email).error
            val state =
                if (error != null) VerificationState.CodeResendError(error)
                else VerificationState.NoError
            setState(state)
        }
    }

    /**
     * This is public, so callers can push any state directly, as reset does with Idle.
     */
    fun setState(newState: VerificationState) {
        this.state.value = newState
    }
}
