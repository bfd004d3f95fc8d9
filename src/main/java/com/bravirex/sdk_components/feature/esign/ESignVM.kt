/*
 * Drives an e-sign flow over the documents of the single e-sign step taken from prefetched
 * verification data. Documents are downloaded through the repository, and each signed document's
 * metadata is collected in a shared map, which accept submits as a whole. The result is exposed
 * through two state flows, one for downloads and one for signing, plus a shared flow carrying the
 * next step index.
 */
package com.bravirex.sdk_components.feature.esign

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bravirex.sdk_components.common.models.clean.verification.DocToSign
import com.bravirex.sdk_components.common.models.clean.verification.ESignVerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.feature_data.esign.data.repo.ESignRepo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import analytics.Analytics
import events.AnalyticsEvent
import docevents.Docs_SubmitFailed
import docevents.Docs_SubmitSuccessful
import prefetch.PrefetchDataHolder

internal class ESignVM(
    private val eSignRepo: ESignRepo,
    private val prefetchDataHolder: PrefetchDataHolder
) : ViewModel() {

    /**
     * Takes the first ESignVerificationStep on first use; first() throws if the prefetched steps
     * contain none, so the step must exist before any member that reads it is called.
     */
    private val verificationStep: ESignVerificationStep by lazy {
        prefetchDataHolder
            .verification()
            .steps
            .filterIsInstance<ESignVerificationStep>()
            .first()
    }

    /**
     * Keyed by the first value of createDocMeta's pair; a repeated key overwrites the earlier
     * entry, and both signDocument and accept add to the same map.
     */
    private val signedPaths = mutableMapOf<String, String>()
    /**
     * Paths are appended in the order downloads succeed, and they are read back by list position.
     */
    private val downloadedPaths = mutableListOf<String>()

    val downloadState: MutableStateFlow<UiState> = MutableStateFlow(UiState.Submitting)
    val signState: MutableStateFlow<UiState> = MutableStateFlow(UiState.Submitting)

    /**
     * With a replay of one and DROP_OLDEST, tryEmit never fails, and a new collector receives only
     * the latest step index.
     */
    val stepEvents: MutableSharedFlow<Int> = MutableSharedFlow<Int>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val stepCount: Int by lazy { verificationStep.documents.size }

    override fun onCleared() {
        eSignRepo.prepareDirectory()
        super.onCleared()
    }

    /**
     * Records the page's metadata, then submits every collected entry; a null error leads to
     * Signed, otherwise to Error with the failure tracked.
     */
    fun accept(name: String, page: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val signedDoc = eSignRepo.createDocMeta(verificationStep.documents[page])
            signedPaths[signedDoc.first] = signedDoc.second
            signState.value = UiState.Downloading
            val error = eSignRepo.accept(name, signedPaths, signedDoc.second).error
            if (error == null) {
                Analytics.track(AnalyticsEvent(Docs_SubmitSuccessful(), stepCount))
                signState.value = UiState.Signed
            } else {
                Analytics.track(AnalyticsEvent(Docs_SubmitFailed(error.mediaError.key, null, stepCount), stepCount))
                signState.value = UiState.Error(error)
            }
        }
    }

    fun getDownloadedPath(index: Int) = downloadedPaths.getOrNull(index)

    /**
     * With three documents, only index 2 returns true.
     */
    fun isLastStep(index: Int) = verificationStep.documents.lastIndex == index

    fun download(index: Int) {
        // An already downloaded document is shown again without a new request
        downloadedPaths.getOrNull(index)?.let {
            downloadState.value = UiState.Success(it)
            return
        }

        // An out-of-range index throws here, before any coroutine starts.
        val doc: DocToSign = verificationStep.documents[index]

        viewModelScope.launch(Dispatchers.IO) {
            downloadState.value = UiState.Downloading
            val path = eSignRepo.downloadDoc(doc)
            if (path == null) {
                downloadState.value = UiState.DownloadFailed
            } else {
                downloadedPaths.add(path)
                downloadState.value = UiState.Success(path)
            }
        }
    }

    /**
     * Runs on the caller's thread without a repository submission; for index 0 it emits 1.
     */
    fun signDocument(index: Int) {
        downloadState.value = UiState.Submitting
        val signedDoc = eSignRepo.createDocMeta(verificationStep.documents[index])
        signedPaths[signedDoc.first] = signedDoc.second
        stepEvents.tryEmit(index + 1)
        Analytics.track(AnalyticsEvent(Docs_SubmitSuccessful(), stepCount))
    }

    sealed class UiState {
        object Submitting : UiState()
        object Downloading : UiState()
        object DownloadFailed : UiState()
        object Signed : UiState()
        data class Success(val pdfPath: String) : UiState()
        data class Error(val error: VerificationError) : UiState()
    }
}
