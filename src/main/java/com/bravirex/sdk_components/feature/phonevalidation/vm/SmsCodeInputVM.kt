/*
 * Drives an SMS phone-verification screen: it sends a code through the repository, checks the
 * four-digit code the user types and publishes each outcome as a UiState. Both network calls run
 * in viewModelScope, use the session id from the prefetch holder and go through updateState, which
 * skips a state equal to the current one. The public state mirrors the private one but shows
 * Blocked once five verify results have been counted. After a code is sent, reset clears the
 * attempt count.
 */
package com.bravirex.sdk_components.feature.phonevalidation.vm

import ac.TrackEvent
import ac.VerificationAttemptEvent
import ac.VerificationStartEvent
import androidx.annotation.StringRes
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravirex.metamap_sdk.StringResources
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.feature_data.phonevalidation.data.repo.PhoneVerificationRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import prefetch.PrefetchDataHolder
import result.ApiResult
import analytics.Analytics

internal class SmsCodeInputVM(
    private val phoneVerificationRepo: PhoneVerificationRepo,
    private val prefetchDataHolder: PrefetchDataHolder
) : ViewModel() {

    private val mutableState = MutableLiveData<UiState>(UiState.Idle)

    private var attempts = 0
    /**
     * Computed on each read; after two verify results it gives 5 - 2 = 3.
     */
    val remainingAttempts get() = maxAttempts - attempts
    val maxAttempts = 5

    // Mirrors mutableState, but reports Blocked once the attempt limit is reached.
    val state = MediatorLiveData<UiState>().apply {
        // Runs only when mutableState emits, so it checks attempts as they stand at that moment.
        // The fifth verify raises attempts to 5 before its update, so that result shows as
        // Blocked.
        addSource(mutableState) { newState ->
            val allowed = attempts < maxAttempts
            value = if (allowed) newState else UiState.Blocked
        }
    }

    /**
     * Error is a data class, so two errors with the same string id count as equal and the second
     * is not emitted.
     */
    private fun updateState(newState: UiState) {
        //allow update only if state has changed
        if (newState != mutableState.value) {
            mutableState.value = newState
        }
    }

    fun reset() {
        attempts = 0
        // Sets the value directly, skipping updateState, so observers get Idle even if it is
        // already the current value.
        mutableState.value = UiState.Idle
    }

    fun sendSms(selectedCountry: Country, phoneDigits: String) {
        viewModelScope.launch {
            updateState(UiState.Loading)
            val result = phoneVerificationRepo.sendSms(prefetchDataHolder.sessionId, selectedCountry, phoneDigits)
            when (result) {
                is ApiResult.SendCodeSuccess -> {
                    updateState(UiState.CodeSent)
                    // Follows CodeSent, so the state drops back to Idle at once with a fresh
                    // attempt count.
                    reset()
                }

                else -> {
                    updateState(UiState.Error(StringResources.metamap_label_something_went_wrong))
                }
            }
        }
    }

    fun verify(code: String, phoneDigits: String, selectedCountry: Country) {
        // Codes of any other length return without tracking or a state change.
        if (code.length != 4) return
        Analytics.track(TrackEvent(VerificationStartEvent()))
        updateState(UiState.Loading)
        viewModelScope.launch {
            val response = phoneVerificationRepo.verifyPhoneNumber(
                sessionId = prefetchDataHolder.sessionId,
                phoneDigits = phoneDigits,
                country = selectedCountry,
                smsCode = code
            )
            // Counted before the state update so the mediator sees the new total.
            attempts += 1
            when (response.error?.mediaError) {
                MediaVerificationError.PHONE_TOO_MANY_ATTEMPTS,
                MediaVerificationError.PHONE_TOO_MANY_RESENDS,
                MediaVerificationError.PHONE_NOT_ENOUGH_PARAMS,
                MediaVerificationError.PHONE_INVALID_PHONE_NUMBER -> {
                    Analytics.track(TrackEvent(VerificationAttemptEvent(attempts)))
                    updateState(UiState.Blocked)
                }

                // A locked input is reported as Verified, not as an error.
                MediaVerificationError.INPUT_LOCKED -> updateState(UiState.Verified)

                // A null media error means either no error at all or an error without a media
                // error; only the first counts as success.
                null -> {
                    if (response.error == null) {
                        updateState(UiState.Verified)
                    } else {
                        updateState(UiState.Error(StringResources.metamap_label_something_went_wrong))
                    }
                }

                else -> {
                    // Any other media error shows its own title string.
                    updateState(UiState.Error(response.error!!.mediaError!!.titleRes))
                }
            }
        }
    }

    sealed class UiState {
        object Idle : UiState()
        object Loading : UiState()
        object CodeSent : UiState()
        object Verified : UiState()
        object Blocked : UiState()
        data class Error(@StringRes val errorId: Int) : UiState()
    }
}
