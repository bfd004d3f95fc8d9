/*
 * Uploads one selfie file for the current verification and exposes the result as a StateFlow that
 * starts at Loading. The upload begins in init, so it runs once per view model instance, on the IO
 * dispatcher, using the verification id from PrefetchDataHolder. A result with no error, or with
 * the INPUT_LOCKED media error, becomes Success and logs a screen event. Any other error becomes
 * Error carrying the VerificationError.
 */
package com.bravirex.sdk_components.feature.selfie

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import screenevents.ScreenEvent
import analytics.track
import events.AnalyticsEvent
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.verification.BiometryType
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.feature_data.selfie.data.repo.SelfieRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import prefetch.PrefetchDataHolder

internal class SelfieUploadVm(
    selfiePath: String,
    private val selfieRepo: SelfieRepo,
    private val prefetchDataHolder: PrefetchDataHolder,
) : ViewModel() {
    private val stateFlow = MutableStateFlow<UploadState>(UploadState.Loading)

    val state: StateFlow<UploadState>
        get() = stateFlow

    private fun uploadSelfie(path: String) {
        // Loading is set before the coroutine starts, so observers see the pending state until the
        // repository returns.
        stateFlow.value = UploadState.Loading

        viewModelScope.launch(Dispatchers.IO) {
            val id = prefetchDataHolder.verificationId
            val upload = selfieRepo.upload(id, path)

            // The state is assigned from the IO dispatcher, which StateFlow allows from any
            // thread.
            stateFlow.value = when (val error = upload.error) {
                null -> {
                    track(AnalyticsEvent(ScreenEvent(), BiometryType.SELFIE.analyticsName))
                    UploadState.Success
                }
                else -> { if (error.mediaError == MediaVerificationError.INPUT_LOCKED) {
                    // A locked input is treated as an accepted upload.
                    track(AnalyticsEvent(ScreenEvent(), BiometryType.SELFIE.analyticsName))
                    UploadState.Success
                } else {
                    UploadState.Error(error)
                } }
            }
        }
    }

    /**
     * Error is the only state that carries data, namely the repository's VerificationError, which
     * the fragment uses to build its error screen.
     */
    sealed class UploadState {
        object Success : UploadState()

        object Loading : UploadState()

        data class Error(
            val error: VerificationError,
        ) : UploadState()
    }

    /**
     * The init block is declared after stateFlow, so the flow already exists when uploadSelfie
     * writes Loading into it.
     */
    init {
        uploadSelfie(selfiePath)
    }
}
