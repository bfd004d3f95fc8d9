/*
 * Keeps the region list and the picked region as two StateFlows. setCountry fills a private list
 * of region titles and emits it whole. filterStates emits a subset of that list without changing
 * the list. selectState sets the selection flow. Until setCountry runs, the list is empty, and so
 * is every filter result.
 */
package id

import androidx.lifecycle.ViewModel
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.feature_data.document.domain.model.Province
import com.bravirex.sdk_components.feature_data.document.domain.model.State
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import picker.PickerItem

/**
 * Activity-wide state of the state/province picker: [setCountry] loads the regions of a US or
 * Canadian document (states or provinces), [filterStates] narrows them by name, and
 * [selectState] publishes the picked region to [regionStates], where the country screen reads
 * it.
 */
internal class RegionPickViewModel : ViewModel() {

    sealed class RegionState {
        object Idle : RegionState()
        data class Selected(val region: String) : RegionState()
    }

    sealed class Event {
        class StatesLoaded(val states: List<PickerItem<String>>) : Event()
    }

    /**
     * Starts as Idle. Nothing in this class resets it after a selection; a later selectState only
     * replaces it.
     */
    private val regionState = MutableStateFlow<RegionState>(RegionState.Idle)

    /**
     * StatesLoaded is not a data class, so each new instance counts as a new value. It is emitted
     * even when the list is the same as before.
     */
    private val mutableEvents = MutableStateFlow<Event>(Event.StatesLoaded(emptyList()))
    val events: StateFlow<Event> = mutableEvents

    private var regions: List<String> = emptyList()

    fun regionStates(): StateFlow<RegionState> = regionState

    fun setCountry(country: Country?) {
        // Only the codes US and CA have regions. Any other code, or a null country, leaves the
        // list empty.
        regions = when (country?.code) {
            "US" -> State.values().map { it.title }
            "CA" -> Province.values().map { it.title }
            else -> emptyList()
        }
        mutableEvents.value = Event.StatesLoaded(regions.map { PickerItem(it) })
    }

    fun filterStates(query: String) {
        // Matching is case-insensitive on the trimmed query, so "ar" matches any title containing
        // "AR", "Ar" or "ar". A blank query matches every region.
        val filtered = regions.filter { it.contains(query.trim(), ignoreCase = true) }
        mutableEvents.value = Event.StatesLoaded(filtered.map { PickerItem(it) })
    }

    fun selectState(region: String) {
        regionState.value = RegionState.Selected(region)
    }
}
