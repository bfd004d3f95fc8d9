/*
 * Drives an email submission screen by checking the email format, then submitting or skipping
 * through the repository under the session id from the prefetch holder, and publishing each
 * outcome as a UiState on a StateFlow. Each request first sets Loading, then launches in
 * viewModelScope on the main dispatcher. The response is mapped to the next state on the io
 * dispatcher, and that state is set back on main.
 */
package com.bravirex.sdk_components.feature.email.email_submission

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import com.bravirex.sdk_components.common.analytics.events.EmailFormatError
import com.bravirex.sdk_components.common.analytics.events.ValidationFailed
import dispatchers.DispatcherProvider
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.common.utils.isEmailFormatValid
import com.bravirex.sdk_components.feature.email.EmailVerificationRepository
import prefetch.PrefetchDataHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EmailSubmissionVm(
    private val emailVerificationRepository: EmailVerificationRepository,
    private val prefetchDataHolder: PrefetchDataHolder,
    val dispatcher: DispatcherProvider
) : ViewModel() {

    /**
     * Starts at Idle, and reset returns it there. StateFlow drops a value equal to the current
     * one, so setting the same object state twice emits only once.
     */
    private val mutableState = MutableStateFlow<UiState>(UiState.Idle)
    val state: StateFlow<UiState> = mutableState

    fun isValidEmail(email: String) = email.isEmailFormatValid()

    fun reset() = setState(UiState.Idle)

    /**
     * An email with a bad format never reaches the repository. It only records a ValidationFailed
     * analytics event and sets InvalidEmail.
     */
    fun submitIfValid(email: String) {
        return if (isValidEmail(email)) {
            submitEmail(email)
        } else {
            Analytics.track(ValidationFailed(EmailFormatError()))
            setState(UiState.InvalidEmail)
        }
    }

    fun skip() {
        setState(UiState.Loading)
        viewModelScope.launch(dispatcher.main) {
            val response = emailVerificationRepository.skip(prefetchDataHolder.getSessionId())
            val nextState = withContext(dispatcher.io) {
                // An INPUT_SKIPPED error counts as a skip, and so does a response with no error.
                // Any other error becomes Error.
                response.error?.let {
                    if (it.mediaError == MediaVerificationError.INPUT_SKIPPED) {
                        UiState.Skipped
                    } else UiState.Error(it)
                } ?: UiState.Skipped
            }
            setState(nextState)
        }
    }

    fun submitEmail(email: String) {
        setState(UiState.Loading)
        viewModelScope.launch(dispatcher.main) {
            val response = emailVerificationRepository.submitEmail(prefetchDataHolder.getSessionId(), email)
            val nextState = withContext(dispatcher.io) {
                // With no error, data must be present, or the !! throws inside the coroutine and
                // the state stays Loading.
                response.error?.let {
                    UiState.Error(it)
                } ?: UiState.Success(response.data!!)
            }
            setState(nextState)
        }
    }

    /**
     * Public, so callers can set any state directly, bypassing validation.
     */
    fun setState(newState: UiState) {
        mutableState.value = newState
    }

    /***
     * @Idle a default state.
     * @Loading a request is in progress.
     * @Skipped -> the skip request succeeded, or it failed only because the input was skipped.
     * @InvalidEmail user provided email, but the format was invalid.
     * @Success user email was submitted successfully.
     * @Error the email request returned an error.
     */
    sealed class UiState {
        object Loading : UiState()
        object Idle : UiState()
        object InvalidEmail : UiState()
        object Skipped : UiState()
        /**
         * Holds the repository's response data, not the email that was passed in.
         */
        data class Success(val email: String) : UiState()
        data class Error(val error: VerificationError) : UiState()
    }
}
