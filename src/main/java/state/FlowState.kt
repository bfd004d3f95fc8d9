/*
 * Session-start states that also implement VerificationDataState markers, so the start screen can
 * treat Loading, Completed and Failed generically; Ready implements none of them.
 */
package state

import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.prefetch.PrefetchedData

/**
 * State of a session start: [Loading] while the session is created and the flow loads, [Ready]
 * once the verification exists, [Completed] when the flow is loaded, [Failed] on an error.
 */
abstract class FlowState {
    object Loading : FlowState(), VerificationDataState.Loading

    /** The verification was created; [flowData] is the session data, [runtime] the same for the runtime stores. */
    open class Ready(val runtime: PrefetchedData, val flowData: PrefetchedData) : FlowState()

    object Completed : FlowState(), VerificationDataState.Navigate

    /**
     * Open, so a subclass can be a more specific failure while still exposing error.
     */
    open class Failed(override val error: MediaVerificationError) : FlowState(), VerificationDataState.Error
}
