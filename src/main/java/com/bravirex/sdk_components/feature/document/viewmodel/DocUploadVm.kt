/*
 * Drives document uploads for a screen. upload records an analytics event and then routes the step
 * to a custom or a standard upload, based on the runtime type of its document. Each path calls the
 * repository on the IO dispatcher using the flow key from the prefetch holder. Results go into one
 * UploadState flow that the UI reads through getState, and it moves from Idle to Success or Error.
 * On both paths, an INPUT_LOCKED response error counts as success.
 */
package com.bravirex.sdk_components.feature.document.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import screenevents.ScreenEvent
import com.bravirex.sdk_components.common.models.clean.CustomDoc
import com.bravirex.sdk_components.common.models.clean.Document
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.feature_data.document.data.remote.model.DocUploadResponse
import com.bravirex.sdk_components.feature_data.document.data.repo.DocUploadRepository
import com.bravirex.sdk_components.feature_data.document.domain.model.DocPageStep
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import koincontext.SdkKoinComponent
import prefetch.PrefetchDataHolder
import app.analytics.DocumentAnalytics
import analytics.Analytics
import app.countries.DocumentList
import events.AnalyticsEvent

internal class DocUploadVm(
    private val docUploadRepository: DocUploadRepository,
    private val prefetchDataHolder: PrefetchDataHolder,
    private val documentConsentRuntimeRepo: DocumentList,
) : ViewModel(), SdkKoinComponent {

    /**
     * Starts as Idle and is written from background coroutines, while getState exposes it
     * read-only.
     */
    private val state: MutableStateFlow<UploadState> = MutableStateFlow(UploadState.Idle)

    fun addDocument(doc: Document) {
        // Changes the list returned by getDocuments in place; this view model keeps no copy of the
        // document.
        documentConsentRuntimeRepo.getDocuments().add(doc)
    }

    fun getState(): StateFlow<UploadState> {
        return state
    }

    fun upload(docPageStep: DocPageStep<*>) {
        Analytics.track(
            AnalyticsEvent(
                ScreenEvent(),
                docPageStep.stepIndex(),
                DocumentAnalytics.toAnalyticsEvent(docPageStep.docPage),
            ),
        )
        // The unchecked cast below depends on this check of the document type, because the step's
        // generic parameter is erased at runtime.
        if (docPageStep.document is CustomDoc) {
            @Suppress("UNCHECKED_CAST")
            this.uploadCustomDocument(docPageStep as DocPageStep<CustomDoc>)
        } else {
            this.uploadDocument(docPageStep)
        }
    }

    private fun uploadCustomDocument(docPageStep: DocPageStep<CustomDoc>) {
        // Resetting to Idle before the result arrives matters because StateFlow ignores a value
        // equal to the current one, and two Success instances with the same payload compare equal.
        // Without the reset, a repeated upload could produce no new emission.
        state.value = UploadState.Idle
        viewModelScope.launch(Dispatchers.IO) {
            val flowId = prefetchDataHolder.getKey()
            val response =
                docUploadRepository.uploadCustomDoc(flowId, docPageStep)
            // INPUT_LOCKED is handled like no error, and any other error is published as Error.
            // Custom uploads report Success with no response payload.
            response.error?.let { error ->
                if (error.error != MediaVerificationError.INPUT_LOCKED) {
                    state.value = UploadState.Error(error)
                } else {
                    state.value = UploadState.Success()
                }
            } ?: run {
                state.value = UploadState.Success()
            }
        }
    }

    private fun uploadDocument(docPageStep: DocPageStep<*>) {
        state.value = UploadState.Idle
        viewModelScope.launch(Dispatchers.IO) {
            val flowId = prefetchDataHolder.getKey()
            val response =
                docUploadRepository.uploadDoc(flowId, docPageStep)
            response.error?.let { error ->
                if (error.error != MediaVerificationError.INPUT_LOCKED) {
                    state.value = UploadState.Error(error)
                } else {
                    // Even when input is locked, the response data is still passed along with
                    // Success.
                    state.value = UploadState.Success(response.data)
                }
            } ?: run {
                state.value = UploadState.Success(response.data)
            }
        }
    }

    sealed class UploadState {
        object Idle : UploadState()
        data class Success(val docUploadResponse: DocUploadResponse? = null) : UploadState()
        data class Error(val error: VerificationError) : UploadState()
    }
}
