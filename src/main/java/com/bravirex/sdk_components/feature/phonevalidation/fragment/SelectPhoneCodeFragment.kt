/*
 * Shows a searchable country list for picking a phone dialing code and stores the pick in the
 * phone verification repository before going back. On view creation it guesses a starting country
 * from the verification inputs and orders the flow's IP-validation countries around it. The
 * adapter receives that list and a preselected name, acts as the search listener and exposes the
 * selection observed here.
 */
package com.bravirex.sdk_components.feature.phonevalidation.fragment

import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.countries.CountryProvider
import com.bravirex.metamap_sdk.R
import viewbinding.MetamapFragmentSelectDialingCodeBinding
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.feature_data.phonevalidation.data.repo.PhoneVerificationRepo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import navigation.MetamapDestination
import org.koin.android.ext.android.inject

internal class SelectPhoneCodeFragment : BaseVerificationFragment(R.layout.metamap_fragment_select_dialing_code) {

    private val binding by viewBinding(MetamapFragmentSelectDialingCodeBinding::bind)

    override val screenName = "selectDialingCode"


    private val repo: PhoneVerificationRepo by inject()
    private val countryFilter: CountryProvider by inject()

    /**
     * The shared repository carries the result back to the previous screen, so it is updated
     * before navigating back.
     */
    private fun onCountrySelected(country: Country) {
        this.repo.setCountryState(country)
        navigation.goBack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val countryFilter = this.countryFilter

        // Null when no country can be derived from the inputs; that null is then passed as the IP
        // country code.
        val initialCountry = countryFilter.findCountryFromInputs(verificationVm.inputs)
        val initialCountryCode = initialCountry?.code

        // A missing IP validation setting or country list becomes an empty list.
        val allowedCountries = verificationFlow.ipValidation?.countries.orEmpty()
        val orderedCountries =
            countryFilter.orderCountries(
                ipCountryCode = initialCountryCode,
                allowedCountries = allowedCountries
            )

        // fallback
        val defaultCountryCode = initialCountryCode ?: orderedCountries.first().code

        // The third argument is the name of the country whose code matches the default, or an
        // empty string if none does.
        val adapter = SelectPhoneCodeAdapter(
            viewLifecycleOwner,
            orderedCountries,
            orderedCountries.firstOrNull { it.code == defaultCountryCode }?.name.orEmpty()
        )

        binding.countriesList.adapter = adapter

        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed.
        adapter.selectedCountry.observe(viewLifecycleOwner, this::onCountrySelected)

        val searchView = binding.searchView

            searchView.requestFocus()
            viewLifecycleOwner.lifecycleScope.launch {
                // Waits 50 ms after requesting focus before asking for the soft keyboard.
                delay(50)
                ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)
                    ?.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
            }

        searchView.setOnQueryTextListener(adapter)

    }

    companion object {
        /**
         * The target screen gets an empty argument bundle.
         */
        fun createDestination(): MetamapDestination = MetamapDestination(
            R.id.toSelectPhoneCode,
            Bundle()
        )
    }


}
