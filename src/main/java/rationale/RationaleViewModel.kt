/*
 * Pages push requests into one StateFlow, and the pager observes its read-only view.
 */
package rationale

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Shared by the rationale pager and its pages: a page asks for the next page or for the camera,
 * the pager acts on it and sets the state back to Idle.
 */
class RationaleViewModel : ViewModel() {

    sealed class ViewState {
        object Idle : ViewState()
        object GoToNext : ViewState()
        object GoToCamera : ViewState()
    }

    private val mutableState = MutableStateFlow<ViewState>(ViewState.Idle)
    val state: StateFlow<ViewState>
        get() = mutableState

    /**
     * StateFlow drops a value equal to the current one, so a second GoToNext sent before the pager
     * resets to Idle is not delivered. Resetting to Idle lets the next request through.
     */
    fun updateState(state: ViewState) {
        mutableState.value = state
    }
}
