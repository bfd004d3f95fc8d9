/*
 * Keeps one verification session alive for its screens: on creation it copies the prefetched
 * session data into saved state, starts analytics, registers the crash handler only in the PROD
 * flavor and connects the socket if needed. Two coroutines then follow the socket. One turns each
 * non-null analytics value into an emission on a private shared flow. The other rewrites the input
 * list exposed through inputsFlow. onCleared undoes the setup and clears the prefetched data
 * holder.
 */
package com.bravirex.sdk_components.featue_common.ui.verification

import analytics.AnalyticsRegistry
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import buildinfo.BuildInfo
import com.bravirex.sdk_components.common.managers.socket.SocketManager
import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.input.InputError
import com.bravirex.sdk_components.common.models.clean.input.InputStatus
import com.bravirex.sdk_components.common.models.clean.prefetch.PrefetchedData
import com.bravirex.sdk_components.common.models.clean.verification.VerificationFlow
import com.bravirex.sdk_components.core.utils.FlavorType
import com.bravirex.sdk_components.crash_reporter.reporter.CrashReporter
import org.koin.core.component.inject
import di.IsolatedKoinComponent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import prefetch.PrefetchDataHolder
import prefetch.PrefetchDataSaveStateHandler
import socket.SocketEvent

class VerificationVm internal constructor(
    private val analyticsRegistry: AnalyticsRegistry,
    private val savedStateHandle: SavedStateHandle,
    private val prefetchDataSaveStateHandler: PrefetchDataSaveStateHandler,
    private val prefetchDataHolder: PrefetchDataHolder,
    private val socketManager: SocketManager
) : ViewModel(), IsolatedKoinComponent {

    private val crashReporter: CrashReporter by inject()

    /**
     * Seeded with the holder's inputs on first access; after that, only socket events in init
     * change it.
     */
    private val mutableInputsFlow: MutableStateFlow<List<Input>> by lazy { MutableStateFlow(prefetchDataHolder.inputs) }
    /**
     * Read from the holder once, on first access, so it does not follow later socket updates to
     * inputsFlow.
     */
    val initialInputs by lazy { prefetchDataHolder.inputs }
    val inputsFlow: StateFlow<List<Input>>
        get() = mutableInputsFlow

    /** The inputs as they are now. */
    val inputs: List<Input>
        get() = mutableInputsFlow.value

    private val mutableAnalyticsValidationErrorFlow by lazy { MutableSharedFlow<Boolean>() }
    val verificationFlow: VerificationFlow by lazy { prefetchDataHolder.verificationFlow }

    val prefetchedData: PrefetchedData by lazy { prefetchDataHolder.prefetchedData }

    init {
        // Saves the session at once, so it can be restored before any screen calls saveState.
        prefetchDataSaveStateHandler.save(prefetchDataHolder, savedStateHandle)
        analyticsRegistry.start()

        if (BuildInfo.flavor() == FlavorType.PROD) {

            crashReporter.registerUncaughtExceptionHandler()
        }

        // Connects only when not already connected, so a new ViewModel on a live socket does not
        // connect twice.
        if (!socketManager.isConnected()) socketManager.connect()

        viewModelScope.launch {
            socketManager.getAnalytics().collect { analytics ->
                if (analytics != null) {
                    mutableAnalyticsValidationErrorFlow.emit(true)
                }
            }
        }

        viewModelScope.launch {
            socketManager.state.collect { state ->
                // Replace the "connection-data" input with the outcome reported by the socket
                if (state is SocketEvent.ConnectionData) {
                    // ConnectionData events for any other id are ignored.
                    if (state.result.data?.id == "connection-data") {
                        val input = if (state.result.error == null) {
                            Input(id = "connection-data", status = InputStatus.SUCCESS)
                        } else {
                            // A missing retryable flag counts as false.
                            Input(
                                id = "connection-data", status = InputStatus.ERROR, error = InputError(
                                    message = state.result.error!!.message, state.result.retryable ?: false
                                )
                            )
                        }
                        // Only the matching entry is replaced, and order and size are kept: for
                        // example [a, connection-data, b] becomes [a, new result, b]. With no such
                        // entry the list stays the same.
                        val updatedInputs = mutableInputsFlow.value.map {
                            if (it.id == "connection-data") input else it
                        }
                        mutableInputsFlow.value = updatedInputs
                    }
                }
                if (state is SocketEvent.InputsUpdate) {
                    // Replaces the whole list, including any connection-data result set earlier.
                    mutableInputsFlow.value = state.inputs
                }
            }
        }


    }

    /**
     * Reverses init: the crash handler is removed only in PROD, where it was added, then the
     * socket is disconnected and the holder's data is cleared.
     */
    override fun onCleared() {
        if (BuildInfo.flavor() == FlavorType.PROD) {
            crashReporter.unregisterUncaughtExceptionHandler()
        }
        socketManager.disconnect()
        prefetchDataHolder.clear()
        super.onCleared()
    }


    fun trackScreen(screenName: String) {
        // Stores the screen name in the holder, so the next saveState also saves it.
        prefetchDataHolder.setScreen(screenName)
    }

    fun saveState() = prefetchDataSaveStateHandler.save(prefetchDataHolder, savedStateHandle)

    /**
     * Each new screen saves the session, so a screen restored after process death finds it.
     */
    fun onScreenCreated() = saveState()

    /**
     * The ids the host gets back: the identity created for this verification and the verification.
     */
    val session: Session
        get() = prefetchDataHolder.prefetchedData.let { Session(identityId = it.artifactId, verificationId = it.verificationId) }

    /**
     * identityId comes from the prefetched artifactId.
     */
    data class Session(val identityId: String, val verificationId: String)

}
