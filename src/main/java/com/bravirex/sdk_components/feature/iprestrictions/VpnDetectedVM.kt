package com.bravirex.sdk_components.feature.iprestrictions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import inputerror.InputErrorResultMapper
import com.bravirex.sdk_components.common.managers.network.NetManager
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.verification.ErrorDetails
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import com.bravirex.sdk_components.feature_data.iprestrictions.data.remote.ConnectionApi
import prefetch.PrefetchDataHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for VPN detection screen.
 *
 * Manages the VPN restriction state and handles retrying the connection data
 * verification through the [NetManager].
 */
internal class VpnDetectedVM(
    private val netManager: NetManager,
    private val connectionApi: ConnectionApi,
    private val prefetchDataHolder: PrefetchDataHolder
) : ViewModel() {

    /**
     * The screen opens already showing a VPN-detected error, so this value seeds the initial state
     * before any retry runs.
     */
    private val verificationError = VerificationError(
        error = MediaVerificationError.CONNECTION_DATA_VPN_DETECTED,
        details = ErrorDetails.RestrictionErrorDetails(false, 3),
    )

    /**
     * Starts as Loaded rather than Loading; a Loaded state with a null error means the retry found
     * no restriction.
     */
    private val stateFlow = MutableStateFlow<State>(State.Loaded(verificationError))

    val state: StateFlow<State> get() = stateFlow

    /**
     * Retries the connection data verification and publishes the resulting error, if any.
     * An error of type [MediaVerificationError.OTHER] is published as no error.
     */
    fun tryAgain() {
        // Loading is published synchronously so the UI reacts before the network call starts.
        stateFlow.value = State.Loading
        viewModelScope.launch {
            // The request uses the prefetched data id, so prefetching must have completed before a
            // retry.
            val verificationResponse = netManager.processVerification(
                type = VerificationType.CONNECTION_DATA,
                mapper = InputErrorResultMapper()
            ) { connectionApi.connect(prefetchDataHolder.prefetchedData.id) }
            // OTHER is treated as no restriction, so any unrelated failure also yields
            // Loaded(null).
            val error = verificationResponse.error.let { error ->
                if (error?.mediaError == MediaVerificationError.OTHER) null else error
            }
            stateFlow.value = State.Loaded(error)
        }
    }

    /**
     * UI state for the VPN detected screen.
     */
    sealed class State {
        object Loading : State()
        data class Loaded(val error: VerificationError?) : State()
    }
}
