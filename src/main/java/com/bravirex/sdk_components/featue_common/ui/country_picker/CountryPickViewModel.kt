/*
 * Builds the country picker list from prefetched verification data and exposes it as a StateFlow
 * of UI states. Supported countries, the country code taken from the initial inputs and the
 * allowed IP regions are each resolved lazily. They are then split once by the provider into a
 * suggested group and a full group. Loading and filtering both reuse that split, wrap the
 * countries in picker items with section headers, and publish the result as Loaded.
 */
package com.bravirex.sdk_components.featue_common.ui.country_picker

import androidx.lifecycle.ViewModel
import com.bravirex.sdk_components.common.models.clean.Country
import app.countries.CountryProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import picker.PickerItem
import prefetch.PrefetchDataHolder

internal class CountryPickViewModel(
    prefetchDataHolder: PrefetchDataHolder,
    private val countriesRepo: CountryProvider,
) : ViewModel() {

    private val verificationFlow by lazy { prefetchDataHolder.verificationFlow }
    private val initialInputs by lazy { prefetchDataHolder.inputs }

    /**
     * The list is limited to the country codes configured in the verification flow.
     */
    private val supportedCountries by lazy {
        verificationFlow.countryCodes.let { countryCodes ->
            countriesRepo.filterByCodes(countryCodes)
        }
    }

    /**
     * This code is null when no country can be found from the inputs, and it is passed on as null.
     */
    private val countryCode by lazy {
        countriesRepo.findCountryFromInputs(initialInputs)?.code
    }

    /**
     * When the flow has no IP validation, an empty region list is used.
     */
    private val allowedRegions by lazy {
        verificationFlow.ipValidation?.allowedRegions.orEmpty()
    }

    /**
     * The split is computed once on first access. Later filter calls only narrow it and never ask
     * the provider again.
     */
    private val countries by lazy {
        countriesRepo.partitionCountries(supportedCountries, countryCode, allowedRegions)
    }

    /**
     * For 2 suggested and 3 other countries the result is [suggested header, s1, s2, all header,
     * a1, a2, a3]. The all header goes at index suggested.size + 1 = 3 because the suggested
     * header already shifted every item by one. An empty section gets no header, and an empty
     * input produces an empty list.
     */
    private fun buildItems(
        suggestedCountries: List<Country>,
        allCountries: List<Country>
    ): List<PickerItem<Country>> {
        val result = mutableListOf<PickerItem<Country>>()

        result.addAll(suggestedCountries.map { PickerItem(it) })
        result.addAll(allCountries.map { PickerItem(it) })

        if (suggestedCountries.isNotEmpty()) {
            result.add(0, PickerItem(type = "title_type_suggested"))
            if (allCountries.isNotEmpty()) {
                result.add(
                    suggestedCountries.size + 1, //start suggested + 1
                    PickerItem(type = "title_type_all")
                )
            }
        } else {
            if (allCountries.isNotEmpty()) {
                result.add(0, PickerItem(type = "title_type_all"))
            }
        }

        return result.toList()
    }

    sealed class UiState {
        object Idle : UiState()
        class Loaded(val items: List<PickerItem<Country>>) : UiState()
        class CountrySelected(val country: Country) : UiState()
    }

    private val state = MutableStateFlow<UiState>(UiState.Idle)
    fun getState(): StateFlow<UiState> = state

    fun filterCountries(input: String) {
        // Idle is set before Loaded on every call, so collectors may see Idle between two lists.
        state.value = UiState.Idle

        val (suggested, all) = countries

        // The match is a case-insensitive substring test on the name, so an empty input keeps
        // every country.
        val suggestedFiltered = suggested.toMutableList().filter {
            it.name.contains(input, true)
        }
        val allFiltered = all.toMutableList().filter {
            it.name.contains(input, true)
        }
        val items = buildItems(suggestedFiltered, allFiltered)
        state.value = UiState.Loaded(items)
    }

    fun loadCountries() {
        state.value = UiState.Idle

        val (suggested, all) = countries

        val items = buildItems(suggested, all)

        state.value = UiState.Loaded(items)
    }

    /**
     * CountrySelected replaces the list state. A collector that only handles Loaded keeps its last
     * items.
     */
    fun selectCountry(country: Country) {
        state.value = UiState.CountrySelected(country)
    }
}
