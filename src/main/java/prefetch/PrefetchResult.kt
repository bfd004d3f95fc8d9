/*
 * Each result is both a FlowState and a PrefetchResult, so it can be used wherever flow state is
 * expected. Success passes its data as both of Ready's arguments.
 */
package prefetch

import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.prefetch.PrefetchedData
import state.FlowState

/** Result of creating the session: a [FlowState.Ready] or a [FlowState.Failed]. */
interface PrefetchResult {
    class Success(val data: PrefetchedData, val redirectUrl: String?) : FlowState.Ready(data, data), PrefetchResult

    class Error(error: MediaVerificationError) : FlowState.Failed(error), PrefetchResult
}
