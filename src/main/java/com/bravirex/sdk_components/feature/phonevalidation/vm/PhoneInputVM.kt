/*
 * ViewModel for a phone-number entry screen that keeps one State in stateData and rebuilds it from
 * country emissions collected from the repository and from user edits. On submit, a valid number
 * under the attempt limit moves through Loading to SmsSent or Error. A successful send records the
 * number and starts a one-minute countdown, published as mm:ss text through counter. Skip resolves
 * to SkipSuccess or SkipError. saveState and restoreState copy the state and the counter text
 * through SavedStateHandle.
 */
package com.bravirex.sdk_components.feature.phonevalidation.vm

import ac.SmsSentEvent
import ac.TrackEvent
import android.telephony.PhoneNumberUtils
import android.text.format.DateUtils
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravirex.metamap_sdk.StringResources
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.feature_data.phonevalidation.data.repo.PhoneVerificationRepo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import prefetch.PrefetchDataHolder
import result.ApiResult
import analytics.Analytics

class PhoneInputVM(
    private val phoneVerificationRepo: PhoneVerificationRepo,
    private val prefetchDataHolder: PrefetchDataHolder,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Starts as None, so the first country emission builds a PhoneInput with empty digits.
     */
    val stateData = MutableLiveData<State>().apply { value = State.None }
    private val counterData = MutableLiveData<String>()

    /**
     * UTC keeps the local offset out of a duration formatted as a Date, so 45000 ms prints
     * "00:45".
     */
    private val timeFormat = SimpleDateFormat("mm:ss").apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * Dial code plus digits of the last successfully sent number, which isPhoneSent compares
     * against.
     */
    private var sentPhone = ""

    /**
     * One minute, 60000 ms, before a resend is offered.
     */
    private val resendDelayMillis = DateUtils.MINUTE_IN_MILLIS.toInt()

    init {
        viewModelScope.launch {
            // Each country emission rebuilds the input and keeps the digits already typed.
            phoneVerificationRepo.countryState.collect(::onCountrySelected)
        }
    }

    sealed class State() : java.io.Serializable {
        data class PhoneInput(
            val selectedCountry: Country,
            val phoneDigits: String,
            val isValid: Boolean
        ) : State()

        data class SmsSent(
            val selectedCountry: Country,
            val phoneDigits: String
        ) : State()

        data class Error(
            val selectedCountry: Country,
            val phoneDigits: String,
            @StringRes
            val errorMessage: Int
        ) : State()

        object AttemptsExhausted : State()

        object Loading : State()

        object SkipSuccess : State()

        data class SkipError(
            val error: VerificationError
        ) : State()

        object None : State()
    }

    /**
     * Data-class equality skips identical states, so observers are not notified twice; several
     * methods assign stateData directly and bypass this check.
     */
    private fun setState(state: State) {
        val prevState = stateData.value
        if (state != prevState) {
            stateData.value = state
        }
    }

    // Formats the number for the country, strips the dial code and checks the remaining characters
    private fun buildPhoneInput(country: Country, phoneDigits: String): State = try {
        // Non-digits are dropped before formatting, so pasted separators do not reach
        // PhoneNumberUtils.
        val filteredDigits = phoneDigits.filter(Char::isDigit)
        val formatted = PhoneNumberUtils.formatNumber(filteredDigits, country.code)
        // The prefix is only removed when the formatted text starts with "+" and this dial code.
        // Any other leftover character, such as a "+", makes isValid false.
        val result = formatted.removePrefix("+${country.dialCode}")
        val isValid = result.all { it.isDigit() || it in " ()-" }
        State.PhoneInput(country, result, isValid)
    } catch (e: Exception) {
        // On any exception the raw input is kept and marked invalid, so submit reports an error.
        State.PhoneInput(country, phoneDigits, false)
    }

    private fun sendSms(country: Country, phoneDigits: String) {
        viewModelScope.launch {
            setState(State.Loading)
            val rawPhoneDigits = phoneDigits.filter(Char::isDigit)
            // The formatted digits go to the repo, while sentPhone and SmsSent use the digit-only
            // form.
            val result = phoneVerificationRepo.sendSms(prefetchDataHolder.verificationId, country, phoneDigits)
            if (result is ApiResult.SendCodeSuccess) {
                sentPhone = country.dialCode + rawPhoneDigits
                setState(State.SmsSent(country, rawPhoneDigits))
                startResetCounter()
            } else {
                // Any result other than SendCodeSuccess becomes an Error that keeps the input,
                // which onPhoneChanged still accepts for editing.
                setState(State.Error(country, phoneDigits, StringResources.metamap_error_invalid_phone_number))
            }
        }
        // Tracked as soon as the send is launched, before its result and whatever the outcome.
        Analytics.track(TrackEvent(SmsSentEvent(country.code)))
    }

    fun onCountrySelected(givenCountry: Country) {
        val state = stateData.value
        // Digits from PhoneInput or SmsSent are reformatted for the new country; any other state
        // starts empty.
        val phoneDigits = when (state) {
            is State.PhoneInput -> state.phoneDigits
            is State.SmsSent -> state.phoneDigits
            else -> ""
        }
        setState(buildPhoneInput(givenCountry, phoneDigits))
    }

    /**
     * Holds the running countdown so that a new countdown cancels the previous one.
     */
    var tickerChannel: ReceiveChannel<Unit>? = null

    fun onPhoneChanged(givenPhoneDigits: String) {
        val state = stateData.value ?: return
        // Unchanged text in PhoneInput returns early; an Error always rebuilds; edits in any other
        // state are ignored.
        val (country, phoneDigits) = when (state) {
            is State.PhoneInput -> if (state.phoneDigits != givenPhoneDigits) state.selectedCountry to givenPhoneDigits else return
            is State.Error -> state.selectedCountry to givenPhoneDigits
            else -> return
        }
        stateData.value = buildPhoneInput(country, phoneDigits)
    }

    val counter: LiveData<String>
        get() = counterData

    fun skip() {
        stateData.postValue(State.Loading)
        viewModelScope.launch {
            val resultRepo = phoneVerificationRepo.skip(prefetchDataHolder.verificationId)
            // An error whose mediaError is INPUT_SKIPPED is still reported as SkipSuccess.
            stateData.value = when (val error = resultRepo.verificationError) {
                null -> State.SkipSuccess
                else -> State.SkipError(error).takeIf { error.mediaError != MediaVerificationError.INPUT_SKIPPED } ?: State.SkipSuccess
            }
        }
    }

    fun submit() {
        val state = stateData.value
        // Submitting from any state other than PhoneInput resets it to None.
        if (state !is State.PhoneInput) {
            setState(State.None)
            return
        }
        if (state.isValid) {
            // The attempt limit is only checked for valid input, so invalid input always shows an
            // Error instead.
            if (isAttemptsExhausted()) {
                setState(State.AttemptsExhausted)
                return
            }
            sendSms(state.selectedCountry, state.phoneDigits)
        } else {
            setState(State.Error(state.selectedCountry, state.phoneDigits, StringResources.metamap_error_invalid_phone_number))
        }
    }

    fun resetState() {
        stateData.postValue(State.None)
    }

    /**
     * Uses the repository's attempt count; the third attempt and later counts as exhausted.
     */
    fun isAttemptsExhausted(): Boolean = phoneVerificationRepo.attemptCount >= 3

    fun isPhoneSent(): Boolean {
        val state = stateData.value

        return when (state) {
            is State.PhoneInput -> {
                // True when the current input, reduced to digits, matches the last sent number,
                // for example dial code "1" and "(650) 555" versus "1650555".
                sentPhone == state.selectedCountry.dialCode + state.phoneDigits.filter(Char::isDigit)
            }
            is State.SmsSent -> {
                sentPhone == state.selectedCountry.dialCode + state.phoneDigits.filter(Char::isDigit)
            }
            else -> false
        }
    }

    fun startResetCounter() {
        // The end time is fixed before launching, so the minute counts from this call.
        val endTime = System.currentTimeMillis() + resendDelayMillis
        viewModelScope.launch {
            tickerChannel?.cancel()
            // Ticks every 1000 ms with no initial delay; 59500 ms left formats as "00:59".
            tickerChannel = ticker(1000, 0)
            tickerChannel?.consumeEach {
                val restTime = endTime - System.currentTimeMillis()
                if (restTime > 0) {
                    counterData.value = timeFormat.format(Date(restTime))
                } else {
                    // Cancelling ends consumeEach, and the counter is left as an empty string.
                    tickerChannel?.cancel()
                    counterData.value = ""
                }
            }
        }
    }

    /**
     * Returns true only if a state was saved; the counter text is restored separately, and the
     * ticker is not restarted.
     */
    fun restoreState(): Boolean {
        var restored = false

        savedStateHandle.get<State>(SAVED_STATE_KEY)?.let { restoredState ->
            stateData.value = restoredState
            restored = true
        }

        savedStateHandle.get<String>(SAVED_COUNTER_KEY)?.let { savedCounter ->
            counterData.value = savedCounter
        }

        return restored
    }

    fun saveState() {
        // State is Serializable, so it can be stored in the handle.
        savedStateHandle.set(SAVED_STATE_KEY, stateData.value)
        savedStateHandle.set(SAVED_COUNTER_KEY, counterData.value)
    }

    companion object {
        private const val SAVED_STATE_KEY = "saved_state_key"
        private const val SAVED_COUNTER_KEY = "saved_counter_key"
    }
}
