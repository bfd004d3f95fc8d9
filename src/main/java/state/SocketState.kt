/*
 * States delivered by the verification socket. The class is abstract, not sealed, so branches over
 * it need an else case, and SocketEvent cases arrive here too. SdkConfig is the imported model
 * type and may be null.
 */
package state

import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.sdk_config.SdkConfig
import com.bravirex.sdk_components.common.models.clean.verification.VerificationFlow
import com.bravirex.sdk_components.common.models.clean.web_config.WebContainerConfig
import domain.VerificationResult

/** Last thing the verification socket delivered. [socket.SocketEvent] adds the session events. */
abstract class SocketState {
    /**
     * Carries no data; one shared instance.
     */
    object Idle : SocketState()

    /** The room was joined: the flow (with its web steps merged in), the inputs so far and settings. */
    data class FlowReady(
        val inputs: List<Input>,
        val flow: VerificationFlow,
        val webConfigs: List<WebContainerConfig>,
        val sdkConfig: SdkConfig?
    ) : SocketState()

    data class VerificationResultReceived(val result: VerificationResult) : SocketState()

    data class CountriesLoaded(val countries: List<Country>) : SocketState()
}
