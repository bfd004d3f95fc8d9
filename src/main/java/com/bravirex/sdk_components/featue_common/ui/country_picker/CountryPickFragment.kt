/*
 * Lets the user search a country list and pick one, then returns to the previous screen. The
 * ViewModel is shared at activity scope, so the chosen country is kept there after this fragment
 * is popped. Views are bound first. After that, a coroutine collects the ViewModel state and puts
 * each Loaded item list into the adapter, and only then is the initial load requested. Each edit
 * of the search field runs the filter again, which in turn pushes a new Loaded state through the
 * same collector.
 */
package com.bravirex.sdk_components.featue_common.ui.country_picker

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bravirex.metamap_sdk.LayoutIds
import com.bravirex.metamap_sdk.NavigationIds
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.feature.document.adapter.country.ItemPickAdapter
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import keyboard.KeyboardUtils
import navigation.MetamapDestination
import viewbinding.MetamapFragmentCountryPickBinding

internal class CountryPickFragment : BaseVerificationFragment(LayoutIds.metamap_fragment_country_pick) {

    private val binding by viewBinding(MetamapFragmentCountryPickBinding::bind)
    override val screenName = "countryPick"

    private val viewModel: CountryPickViewModel by activityViewModel()

    /**
     * The title is read lazily from the arguments set by toCountryPick. requireArguments throws if
     * the fragment was created without a Bundle.
     */
    private val title: String? by lazy {
        requireArguments().getString(TITLE_KEY)
    }

    val countryAdapter = ItemPickAdapter<Country>()


    private fun MetamapFragmentCountryPickBinding.setUpViews() {
        tvTitle.text = title
        rvCountries.adapter = countryAdapter
        // The selection is stored in the activity-scoped ViewModel before goBack, so it is already
        // recorded when this screen is removed.
        countryAdapter.setItemClickBody { country ->
            viewModel.selectCountry(country)
            navigation.goBack()

        }

        etSearchCountry.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no-op
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // no-op
            }

            // The filter runs on the full text after every change, not on the changed range, so
            // each keystroke rebuilds the whole list.
            override fun afterTextChanged(s: Editable?) {
                viewModel.filterCountries(s.toString())
            }

        })
        // Focusing the field first gives the shown keyboard a target, which makes the user able to
        // type a search right away.
        etSearchCountry.requestFocus()
        KeyboardUtils.showKeyboard(etSearchCountry)
    }

    private fun setUpListeners() {
        // launchWhenStarted pauses collection while the view is below STARTED. Idle and
        // CountrySelected states are ignored here, so the list only changes on Loaded.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel
                .getState()
                .collect { state ->
                    when (state) {
                        is CountryPickViewModel.UiState.Loaded -> {
                            state.items.let(countryAdapter::setItems)
                        }

                        else -> {
                            //no-op
                        }
                    }
                }
        }
        // The load is started after the collector is launched. Because StateFlow keeps its latest
        // value, a Loaded state set before collection begins is still delivered.
        viewModel.loadCountries()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setUpViews()
        setUpListeners()
    }

    companion object {
        /**
         * The same key is used to write the title in toCountryPick and to read it back in the
         * title property.
         */
        private const val TITLE_KEY = "title_key"
        fun toCountryPick(title: String) = MetamapDestination(
            NavigationIds.toCountryPick,
            Bundle().also { it.putString(TITLE_KEY, title) }
        )
    }
}
