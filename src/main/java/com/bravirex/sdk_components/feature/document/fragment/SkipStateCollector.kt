/*
 * Maps DocSkipVm states onto SelectCountryFragment. Idle renders the content, Loading shows
 * progress and locks input, Success proceeds in the flow, and Error shows a long toast and resets
 * the view model.
 */
package com.bravirex.sdk_components.feature.document.fragment

import android.widget.Toast
import com.bravirex.metamap_sdk.StringResources
import com.bravirex.sdk_components.feature.document.doc_hint.DocSkipVm
import kotlinx.coroutines.flow.FlowCollector

internal class SkipStateCollector(
    private val fragment: SelectCountryFragment
) : FlowCollector<DocSkipVm.UiState> {
    override suspend fun emit(value: DocSkipVm.UiState) {
        handleState(value)
    }

    private fun handleState(
        uiState: DocSkipVm.UiState
    ) {
        // The when covers the four states listed here, and each one calls the fragment directly
        // from the collecting coroutine.
        when (uiState) {
            is DocSkipVm.UiState.Idle -> fragment.showContent()
            is DocSkipVm.UiState.Loading -> fragment.showProgressBar()
            is DocSkipVm.UiState.Success -> fragment.navigation.proceed()
            is DocSkipVm.UiState.Error -> {
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(StringResources.metamap_label_something_went_wrong),
                    Toast.LENGTH_LONG
                ).show()
                fragment.docSkipVm.reset()
            }
        }
    }
}
