/*
 * Handles the consent step. isConsentSatisfied checks the prefetched consents against the
 * documents collected so far. uploadConsent sends the first prefetched consent with its signing
 * time and publishes the outcome as a ConsentState through getState.
 */
package com.bravirex.sdk_components.feature.document.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.feature_data.document.data.repo.DocUploadRepository
import dispatchers.DispatcherProvider
import document.DocumentUtils
import koincontext.SdkKoinComponent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import prefetch.PrefetchDataHolder
import app.countries.DocumentList

internal class DocumentConsentViewModel(
    private val docUploadRepository: DocUploadRepository,
    private val prefetchDataHolder: PrefetchDataHolder,
    private val dispatcher: DispatcherProvider,
) : ViewModel(), SdkKoinComponent {

    /**
     * Resolved lazily through Koin on first access instead of being passed to the constructor.
     */
    private val consentRuntimeRepo: DocumentList by inject()
    private val state: MutableStateFlow<ConsentState> = MutableStateFlow(ConsentState.Idle)

    fun getState(): StateFlow<ConsentState> {
        return state
    }

    fun isConsentSatisfied(): Boolean {
        // if consent data is null or empty -> not required.
        // if there is no documents -> consent is not required.
        val consentData = prefetchDataHolder.getPrefetchResponse().getConsents()
        val documents = consentRuntimeRepo.getDocuments()
        val nonConsentDoc =
            documents.find { doc -> DocumentUtils.isIdentityDoc(doc) || DocumentUtils.isFaceDoc(doc) }
        // Returns true only when both conditions hold. For example, consents present with only
        // documents that are neither identity nor face documents gives false.
        return nonConsentDoc != null && consentData.isNullOrEmpty().not()
    }

    fun uploadConsent(signedAt: String) {
        // Requires a non-empty consent list: a null list throws NullPointerException and an empty
        // one throws NoSuchElementException, both before the state changes.
        val consentData =
            prefetchDataHolder.getPrefetchResponse().getConsents()!!.first()
        // Set on the calling thread before the coroutine starts, so observers see Submitting right
        // away.
        state.value = ConsentState.Submitting
        viewModelScope.launch(dispatcher.io) {
            val flowId = prefetchDataHolder.getKey()
            val response = docUploadRepository.uploadConsent(flowId, consentData, signedAt)
            // Any response error becomes Error, and no error means Accepted.
            response.error?.let {
                state.value = ConsentState.Error(it)
            } ?: run {
                state.value = ConsentState.Accepted
            }
        }
    }

    sealed class ConsentState {
        /**
         * Used only as the initial value; nothing in this class sets Idle again.
         */
        object Idle : ConsentState()
        object Submitting : ConsentState()
        object Accepted : ConsentState()
        data class Error(val error: VerificationError) : ConsentState()
    }
}
