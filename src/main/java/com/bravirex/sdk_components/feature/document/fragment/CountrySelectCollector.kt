/*
 * Reacts to country-picker states for SelectCountryFragment, and only a CountrySelected state
 * whose country differs from the fragment's current one changes anything. On a change it clears
 * the region, stores the country, logs a select event, shows the name, and then refreshes the
 * region row and the next button, in that order.
 */
package com.bravirex.sdk_components.feature.document.fragment

import events.AnalyticsEvent
import events.SelectAction
import com.bravirex.sdk_components.featue_common.ui.country_picker.CountryPickViewModel
import kotlinx.coroutines.flow.FlowCollector
import analytics.Analytics

internal class CountrySelectCollector(
    private val fragment: SelectCountryFragment
) : FlowCollector<CountryPickViewModel.UiState> {

    override suspend fun emit(value: CountryPickViewModel.UiState) {
        handleSelection(value)
    }

    private fun handleSelection(
        uiState: CountryPickViewModel.UiState
    ) {
        if (uiState is CountryPickViewModel.UiState.CountrySelected) {
            val countrySelected = uiState.country
            // An equal repeated emission is skipped, so re-collecting the same state sends no
            // second event and keeps a region already chosen.
            if (fragment.selectedCountry != countrySelected) {
                // The region is cleared before updateRegionLabel so the label falls back to the
                // new country's prompt instead of showing the old region.
                fragment.selectedRegion = null
                fragment.selectedCountry = countrySelected

                Analytics.track(
                    AnalyticsEvent(
                        action = SelectAction(countrySelected.code),
                        screen = fragment.screenName,
                        element = "documentSelector"
                    )
                )

                fragment.binding.countryName.text = countrySelected.name

                with(fragment) {
                    updateRegionLabel(countrySelected.code)
                    updateNextButton(selectedCountry?.code, selectedRegion)
                }
            }
        }
    }

}
