/*
 * Uploads one recorded video as soon as the view model is created and publishes the outcome
 * through state. The upload runs in viewModelScope on the io dispatcher, so it is cancelled with
 * the view model, and the state moves once from Initial to either Success or Error.
 */
package com.bravirex.sdk_components.feature.videokyc.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError

import dispatchers.DispatcherProvider

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import prefetch.PrefetchDataHolder

import app.countries.VideoRepository

class VideoKYCViewModel(
    private val videoRepo: VideoRepository,
    private val path: String,
    private val prefetchDataHolder: PrefetchDataHolder,
    private val dispatcher: DispatcherProvider,
) : ViewModel() {
    sealed class UiState {
        object Initial : UiState()
        object Success : UiState()
        data class Error(val error: VerificationError) : UiState()
    }

    private val stateFlow = MutableStateFlow<UiState>(UiState.Initial)
    val state: StateFlow<UiState> = stateFlow

    init {
        viewModelScope.launch(dispatcher.io) {
            // Only the error field of the upload result is read, and a null error counts as
            // success.
            val error = videoRepo.uploadVideo(prefetchDataHolder.verificationId, path).error
            // An input-locked error still counts as a successful upload
            stateFlow.value = if (error != null && error.type != MediaVerificationError.INPUT_LOCKED) {
                UiState.Error(error)
            } else {
                UiState.Success
            }
        }
    }
}
