/*
 * Each case is a SocketState, so code that branches on socket states must handle these four too;
 * SocketState is not sealed, so a missed case is not flagged. SdkConfig here is the imported model
 * class, not sdk.SdkConfig, and flowId and config may be null.
 */
package socket

import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.sdk_config.SdkConfig
import domain.VerificationResult
import state.SocketState

/** Session events of the verification socket, delivered through the same state flow as [SocketState]. */
sealed class SocketEvent : SocketState() {
    /** The flow is loaded and the session can start. */
    data class Ready(
        val clientId: String,
        val flowId: String?,
        val accessToken: String,
        val config: SdkConfig?
    ) : SocketEvent()

    /**
     * Unlike FlowState.Failed, this case does not implement VerificationDataState.Error.
     */
    data class Error(val error: MediaVerificationError) : SocketEvent()

    /** The inputs of the verification changed. */
    data class InputsUpdate(val inputs: List<Input>) : SocketEvent()

    /** The connection-data input was processed. */
    data class ConnectionData(val result: VerificationResult) : SocketEvent()
}
