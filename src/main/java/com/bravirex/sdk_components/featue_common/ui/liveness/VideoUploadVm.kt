/*
 * Uploads the video at path once, as soon as the view model is created, and reports the outcome
 * through a StateFlow that starts at Idle and is set once to Success or Error. An INPUT_LOCKED
 * error is reported as Success. Voice liveness error details that carry a token have that token
 * stored in VoiceCapture before Error is emitted.
 */
package com.bravirex.sdk_components.featue_common.ui.liveness

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.countries.VideoRepository
import app.countries.VoiceCapture
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.verification.ErrorDetails
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import prefetch.PrefetchDataHolder

internal class VideoUploadVm(
    private val videoRepo: VideoRepository,
    private val path: String,
    private val prefetchDataHolder: PrefetchDataHolder,
    private val biometricRuntimeRepo: VoiceCapture
) : ViewModel() {

    /**
     * Written only by the init coroutine; the fragment reads it through the read-only stateFlow.
     */
    private val mutableState = MutableStateFlow<State>(State.Idle)
    val stateFlow: StateFlow<State>
        get() = mutableState

    init {
        // Launched in viewModelScope, so the upload starts on construction and is cancelled if the
        // view model is cleared first.
        viewModelScope.launch(Dispatchers.Main) {
            val response = videoRepo.uploadVideo(prefetchDataHolder.verificationId, path)
            val error = response.error
            mutableState.value = when {
                error != null -> {
                    // INPUT_LOCKED skips the token handling and yields Success, not Error.
                    if (error.mediaError != MediaVerificationError.INPUT_LOCKED) {
                        val errorDetails = error.details
                        // The token is saved only when the details are voice liveness ones and the
                        // token is non-null.
                        if (errorDetails is ErrorDetails.VoiceLivenessErrorDetails) {
                            errorDetails.token?.let {
                                biometricRuntimeRepo.setToken(it)
                            }
                        }
                        State.Error(error)
                    } else
                        State.Success
                }

                else -> {
                    State.Success
                }
            }
        }

    }

    /**
     * Idle is the value before the upload returns; Error carries the full VerificationError so the
     * fragment can read its mediaError.
     */
    sealed class State {
        object Idle : State()
        object Success : State()
        data class Error(val error: VerificationError) : State()
    }
}
