/*
 * Shows a searchable list of the states or provinces of the country passed in the arguments, for
 * picking the region of a document. The activity-scoped view model owns the list: it loads regions
 * for the country, narrows them as the search text changes and receives the tapped item, while
 * this fragment only relays input and renders StatesLoaded events into the adapter. In
 * onViewCreated the event collector is launched before setCountry is called, and the views are
 * wired afterwards.
 */
package com.bravirex.sdk_components.featue_common.ui.country_picker

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bravirex.metamap_sdk.R
import viewbinding.MetamapFragmentCountryPickBinding
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.feature.document.adapter.country.ItemPickAdapter
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import keyboard.KeyboardUtils
import navigation.MetamapDestination
import id.RegionPickViewModel

internal class StateProvincePickFragment : BaseVerificationFragment(R.layout.metamap_fragment_country_pick) {

    companion object {
        fun createScreen(country: Country): MetamapDestination {
            return MetamapDestination(
                R.id.toStateProvincePick,
                Bundle().apply { putParcelable("country_key", country) }
            )
        }
    }

    override val screenName = "countryPick"

    /**
     * Null if the argument is missing; the title then falls back to the province label, because a
     * null code never equals "US".
     */
    private val country by lazy { requireArguments().getParcelable<Country>("country_key") }

    /**
     * Shared with the hosting activity through Koin, so a state chosen here remains on the same
     * view model instance after this screen is popped.
     */
    private val viewModel: RegionPickViewModel by activityViewModel()

    // US documents are issued per state, other countries per province
    private val title: String by lazy {
        requireContext().getString(
            if (country?.code == "US") R.string.metamap_label_select_state_of_document
            else R.string.metamap_label_select_province
        )
    }
    private val binding by viewBinding(MetamapFragmentCountryPickBinding::bind)

    private val adapter = ItemPickAdapter<String>()

    private fun setUpListeners() {
        // Tied to the view lifecycle, so collection pauses below STARTED and is cancelled when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.events.collect {
                when (it) {
                    is RegionPickViewModel.Event.StatesLoaded -> adapter.setItems(it.states)
                }
            }
        }

        // Passes the possibly-null country on; loading the regions is left to the view model.
        viewModel.setCountry(country)
    }

    private fun setUpViews() {
        binding.tvTitle.text = title

        binding.rvCountries.adapter = adapter
        // The state is stored before navigating back, so the previous screen can read it from the
        // shared view model.
        adapter.setItemClickBody {
            viewModel.selectState(it)
            navigation.goBack()
        }

        binding.etSearchCountry.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Sends the whole current text on every edit, not just the changed characters.
                viewModel.filterStates(s.toString())
            }
        })

        // Focus and the keyboard let the user start typing a filter straight away.
        binding.etSearchCountry.requestFocus()
        KeyboardUtils.showKeyboard(binding.etSearchCountry)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpListeners()
        setUpViews()
    }
}
