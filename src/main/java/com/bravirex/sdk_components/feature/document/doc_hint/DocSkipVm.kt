package com.bravirex.sdk_components.feature.document.doc_hint

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.feature_data.document.data.repo.DocHintRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import prefetch.PrefetchDataHolder

/**
 * Skips an optional document input of the current verification and reports the progress as
 * [UiState]: Idle -> Loading -> Success or Error.
 */
internal class DocSkipVm(
    private val docHintRepository: DocHintRepository,
    private val prefetchDataHolder: PrefetchDataHolder,
) : ViewModel() {

    private val state: MutableStateFlow<UiState> = MutableStateFlow(UiState.Idle)

    fun observeState(): StateFlow<UiState> = state

    /**
     * Skips the document input [inputKey] (document id, e.g. "custom-xyz") of document group
     * [inputIndex].
     */
    fun skip(inputKey: String, inputIndex: Int) {
        // A second skip while one is running is ignored.
        if (state.value is UiState.Loading) return
        state.value = UiState.Loading
        viewModelScope.launch(Dispatchers.IO) {
            val response = docHintRepository.skip(prefetchDataHolder.getKey(), inputKey, inputIndex)
            state.value = response.error?.let { UiState.Error(it) } ?: UiState.Success
        }
    }

    /** Skips the main document [docType] of flow step [flowStep]. */
    fun skipDocument(docType: String, flowStep: Int) = skip(docType, flowStep)

    /** Back to Idle after an error has been shown. */
    fun reset() {
        state.value = UiState.Idle
    }

    sealed class UiState {
        object Idle : UiState()
        object Loading : UiState()
        object Success : UiState()
        data class Error(val error: VerificationError) : UiState()
    }
}
