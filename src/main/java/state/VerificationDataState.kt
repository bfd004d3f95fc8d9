/*
 * Marker interfaces the start screen checks; FlowState's objects implement them, and only Error
 * carries data, its MediaVerificationError.
 */
package state

import com.bravirex.sdk_components.common.models.clean.MediaVerificationError

/** What the session start screen shows: loading, an error, or go on to the flow. */
interface VerificationDataState {
    interface Loading : VerificationDataState

    interface Error : VerificationDataState {
        val error: MediaVerificationError
    }

    interface Navigate : VerificationDataState
}
