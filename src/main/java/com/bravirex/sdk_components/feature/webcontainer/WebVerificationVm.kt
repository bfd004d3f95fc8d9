package com.bravirex.sdk_components.feature.webcontainer

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravirex.sdk_components.common.models.clean.verification.WebVerificationStep
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import prefetch.PrefetchDataHolder

/**
 * Runs one web-container step: the page at [getUrl] is shown in a web view and reports its
 * progress through the "AndroidBridge" JavaScript interface ([JsBridge]).
 */
internal class WebVerificationVm(
    private val webVerificationType: String,
    private val prefetchDataHolder: PrefetchDataHolder,
    private val webVerificationBaseUrl: String,
) : ViewModel() {

    sealed class State {
        object Loading : State()
        object Ready : State()
        object Completed : State()
        object Timeout : State()
        object Exit : State()
        object Proceed : State()
        data class Error(val message: String?) : State()
    }

    private val mutableEvents = MutableStateFlow<State>(State.Loading)
    val events: StateFlow<State> = mutableEvents

    private var timeoutJob: Job? = null

    /** The web step of the flow this screen runs, null if the flow has none with this id. */
    private val step: WebVerificationStep? by lazy {
        prefetchDataHolder.verificationFlow.steps
            .filterIsInstance<WebVerificationStep>()
            .firstOrNull { it.id == webVerificationType }
    }

    /**
     * Starts waiting for the page: it must report Ready within [READY_TIMEOUT_MS], else the state
     * becomes Timeout.
     */
    fun prepare() {
        mutableEvents.value = State.Loading
        timeoutJob?.cancel()
        timeoutJob = viewModelScope.launch {
            delay(READY_TIMEOUT_MS)
            if (mutableEvents.value == State.Loading) {
                mutableEvents.value = State.Timeout
            }
        }
    }

    /**
     * The page of the step (or, if the flow has no such step, the path [webVerificationType] on
     * the web verification host) with the verification id as query parameter.
     */
    fun getUrl(): String {
        val pageUrl = step?.url ?: "https://$webVerificationBaseUrl/$webVerificationType"
        return Uri.parse(pageUrl).buildUpon()
            .appendQueryParameter("verificationId", prefetchDataHolder.verificationId)
            .build()
            .toString()
    }

    private fun onPageMessage(type: String?, payload: String?) {
        val newState = when (type) {
            MESSAGE_READY -> State.Ready
            MESSAGE_COMPLETED -> State.Completed
            MESSAGE_EXIT -> State.Exit
            MESSAGE_PROCEED -> State.Proceed
            MESSAGE_ERROR -> State.Error(payload)
            else -> return
        }
        // Any answer of the page ends the wait for Ready.
        timeoutJob?.cancel()
        mutableEvents.value = newState
    }

    /** What the page may tell the app; called by [AndroidBridge] on the web view's bridge thread. */
    inner class JsBridge {
        fun onMessage(type: String?, payload: String?) = onPageMessage(type, payload)
    }

    companion object {
        const val MESSAGE_READY = "Ready"
        const val MESSAGE_COMPLETED = "Completed"
        const val MESSAGE_EXIT = "Exit"
        const val MESSAGE_PROCEED = "Proceed"
        const val MESSAGE_ERROR = "Error"

        /** How long the page may take to report Ready. */
        const val READY_TIMEOUT_MS = 30_000L
    }
}
