/*
 * Handles region-picker states for SelectCountryFragment, and other states are ignored. A Selected
 * state whose region differs from the stored one is saved, tracked as a select event and written
 * into the region row. It is then passed to the next-button check with the current country code.
 */
package com.bravirex.sdk_components.feature.document.fragment

import events.AnalyticsEvent
import events.SelectAction
import id.RegionPickViewModel
import kotlinx.coroutines.flow.FlowCollector
import analytics.Analytics

internal class RegionSelectCollector(
    private val fragment: SelectCountryFragment
) : FlowCollector<RegionPickViewModel.RegionState> {

    override suspend fun emit(value: RegionPickViewModel.RegionState) {
        handleRegion(value)
    }

    private fun handleRegion(
        regionState: RegionPickViewModel.RegionState
    ) {
        if (regionState is RegionPickViewModel.RegionState.Selected) {
            val regionSelected = regionState.region
            // A repeated equal region is skipped, so a duplicate emission sends no second
            // analytics event and leaves the row untouched.
            if (fragment.selectedRegion != regionSelected) {
                fragment.selectedRegion = regionSelected

                Analytics.track(
                    AnalyticsEvent(
                        action = SelectAction(regionSelected),
                        screen = fragment.screenName,
                        element = "documentSelector"
                    )
                )

                fragment.binding.countryRegion.text = regionSelected

                fragment.updateNextButton(fragment.selectedCountry?.code, fragment.selectedRegion)
            }
        }
    }

}
