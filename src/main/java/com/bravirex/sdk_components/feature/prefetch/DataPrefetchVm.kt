/*
 * Prepares a verification flow before it starts. It reads the client id, flow id and metadata from
 * saved state and asks the repo for an auth token and flow data. It then connects a socket and
 * waits for a ready event. Results are written into the shared prefetch data holder, and progress
 * is published as a FlowState stream that moves from Loading to Ready, Failed or Completed. If the
 * ViewModel is cleared before reaching Completed, the socket is dropped and the holder is cleared.
 */
package com.bravirex.sdk_components.feature.prefetch

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.countries.VoiceCapture
import drawable.DrawablePrefetchUtil
import com.bravirex.sdk_components.common.managers.socket.SocketManager
import com.bravirex.sdk_components.common.models.api.request.signals.SignalsDataBody
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.MetadataProxy
import com.bravirex.sdk_components.common.models.clean.prefetch.Config
import com.bravirex.sdk_components.common.models.clean.verification.WebVerificationStep
import com.bravirex.sdk_components.feature_data.prefetch.data.repo.DataPrefetchRepo
import org.koin.core.component.KoinComponent
import signals.LanguageTracker
import app.signals.SignalsBuilder
import prefetch.PrefetchDataHolder
import prefetch.PrefetchDataSaveStateHandler
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import socket.SocketEvent
import state.FlowState

class DataPrefetchVm(
    private val savedStateHandle: SavedStateHandle,
    private val socketManager: SocketManager,
    private val dataPrefetchRepo: DataPrefetchRepo,
    private val biometricRuntimeRepo: VoiceCapture,
    private val prefetchDataSaveStateHandler: PrefetchDataSaveStateHandler,
    private val prefetchDataHolder: PrefetchDataHolder,
    private val signalsManager: SignalsBuilder,
    private val drawablePrefetchUtil: DrawablePrefetchUtil,
) : ViewModel(), KoinComponent {

    private val metadataProxy: MetadataProxy? by lazy {
        savedStateHandle["ARG_METADATA"]
    }

    private val clientId: String? by lazy {
        savedStateHandle["ARG_CLIENT_ID"]
    }

    private val flowId: String? by lazy {
        savedStateHandle["ARG_FLOW_ID"]
    }

    /**
     * Reading config also stores it in the holder, falling back to a default Config when the
     * metadata has none; the first read happens in init.
     */
    val config: Config? by lazy {
        prefetchDataHolder.config = metadataProxy?.config ?: Config()
        prefetchDataHolder.config
    }

    private val flowState = MutableStateFlow<FlowState>(FlowState.Loading)
    val flowStates: StateFlow<FlowState>
        get() = flowState

    /**
     * Runs repo calls and the flowState writes from loadFlowData on one dedicated thread.
     */
    private val requestDispatcher = newSingleThreadContext("RequestHandler")

    init {
        config?.fixedLanguage?.id?.let { LanguageTracker.trackLanguage(it) }
        // When the ARG_DATA_PREFETCH key is already present, the state stays Loading and no load
        // starts; otherwise loading begins immediately.
        if (savedStateHandle.contains("ARG_DATA_PREFETCH")) {
            flowState.value = FlowState.Loading
        } else {
            loadFlowData()
        }
    }

    fun loadFlowData() {
        viewModelScope.launch(requestDispatcher) {
            // Resets to Loading when retrying after an earlier Failed or Ready state.
            if (flowState.value !is FlowState.Loading) {
                flowState.value = FlowState.Loading
            }
            val flowDataState = dataPrefetchRepo.createAuthTokenIfNeeded(
                clientId = clientId,
                flowId = flowId,
                metadataProxy = metadataProxy,
                config = config,
            )
            // Every state returned by the repo, including failures, is published, but only Ready
            // continues into the socket phase.
            flowState.value = flowDataState
            if (flowDataState is FlowState.Ready) {
                biometricRuntimeRepo.saveRuntime(flowDataState.runtime)
                prefetchDataHolder.flowData = flowDataState.flowData
                // A child coroutine, so sending signals runs alongside loadVerificationFlow, which
                // suspends while collecting socket events.
                launch {
                    // Signals are sent even if the surrounding scope gets cancelled
                    withContext(NonCancellable) {
                        val accessToken = prefetchDataHolder.accessToken
                        dataPrefetchRepo.sendSignalsData(buildSignalsData(accessToken))
                    }
                }
                loadVerificationFlow()
            }
        }
    }

    override fun onCleared() {
        // Completed means the socket and holder carry over to the next stage, so they are kept;
        // any other state tears them down.
        if (flowState.value !is FlowState.Completed) {
            socketManager.disconnect()
            prefetchDataHolder.clear()
        }
        super.onCleared()
    }

    private fun buildSignalsData(accessToken: String): SignalsDataBody {
        val signalsData = signalsManager.build()
        return SignalsDataBody(accessToken, signalsData)
    }

    private suspend fun loadVerificationFlow() {
        // The reset here pairs with the restore call in the Ready branch, after the socket values
        // have been written.
        prefetchDataSaveStateHandler.reset(prefetchDataHolder, savedStateHandle)
        socketManager.connect()
        socketManager.onFailure {
            flowState.value = FlowState.Failed(MediaVerificationError.SOCKET_ERROR)
        }
        // Events are handled as they arrive. Ready fills the holder and then sets Completed; Error
        // only records the error and leaves flowState unchanged.
        socketManager.state.collect { socketEvent ->
            when (socketEvent) {
                is SocketEvent.Ready -> {
                    prefetchDataHolder.clientId = socketEvent.clientId
                    prefetchDataHolder.flowId = socketEvent.flowId
                    prefetchDataHolder.accessToken = socketEvent.accessToken
                    // Images are fetched before Completed is set, using the flowData stored in
                    // loadFlowData.
                    fetchAndHoldWebContainerImages()
                    socketEvent.config?.let {
                        prefetchDataHolder.sdkConfig = it
                    }
                    prefetchDataSaveStateHandler.restore(prefetchDataHolder, savedStateHandle)
                    flowState.value = FlowState.Completed
                }

                is SocketEvent.Error -> {
                    prefetchDataHolder.error = socketEvent.error
                }

                else -> {}
            }
        }
    }

    private suspend fun fetchAndHoldWebContainerImages() {
        // Only WebVerificationStep steps are used, and their URLs are prefetched one after another
        // in step order.
        prefetchDataHolder.flowData.steps.filterIsInstance<WebVerificationStep>().forEach { step ->
            drawablePrefetchUtil.prefetch(step.url)
        }
    }
}
