/*
 * Lists countries for choosing a phone code in a RecyclerView and filters them from a SearchView's
 * text. Each query change goes into queryLiveData, and the MediatorLiveData recomputes the
 * filtered list. Its observer then refreshes the whole adapter, and getItemCount and
 * onBindViewHolder both read that filtered list. Tapping a row records the country's name as the
 * checked one and publishes the country through selectedCountry.
 */
package com.bravirex.sdk_components.feature.phonevalidation.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SearchView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.bravirex.metamap_sdk.LayoutIds
import com.bravirex.sdk_components.common.models.clean.Country
import holders.PhoneCodeViewHolder
import java.util.Locale

internal class SelectPhoneCodeAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val allCountries: List<Country>,
    selectedLanguageId: String,
) : RecyclerView.Adapter<PhoneCodeViewHolder>(), SearchView.OnQueryTextListener {

    /**
     * Holds a country name: rows whose country name equals it are drawn checked, and a tap
     * overwrites it.
     */
    var selectedLanguageId: String = selectedLanguageId

    /**
     * Set to the tapped country on each row click in onBindViewHolder.
     */
    val selectedCountry = MutableLiveData<Country>()

    private val queryLiveData = MutableLiveData<String>()

    // Re-filters the full country list whenever the search query changes
    private val filteredCountriesLiveData = MediatorLiveData<List<Country>>().apply {
        addSource(queryLiveData) { query ->
            value = filterCountries(allCountries, query)
        }
    }

    init {
        // The observer is attached first and the full list is then assigned directly, so every
        // country shows before any query arrives. Updates reach the adapter only while
        // lifecycleOwner is at least started.
        filteredCountriesLiveData.observe(lifecycleOwner, this::onCountriesChanged)
        filteredCountriesLiveData.value = allCountries
    }

    private fun onCountriesChanged(countries: List<Country>) {
        notifyDataSetChanged()
    }

    private fun filterCountries(countries: List<Country>, query: String?): List<Country> {
        // A null, empty or blank query returns the input list unchanged.
        if (query.isNullOrBlank()) {
            return countries
        }
        val filteredList = mutableListOf<Country>()
        for (country in countries) {
            val queryLower = query.lowercase(Locale.getDefault())
            val countryNameLower = country.name.lowercase(Locale.getDefault())
            val countryCodeLower = country.phoneCode.toString().lowercase(Locale.getDefault())
            val countryIsoLower = country.isoCode.lowercase(Locale.getDefault())
            // Case-insensitive substring match on name, phone-code digits and ISO code. For
            // example, query "56" matches codes 56 and 569, and "cl" matches ISO code "CL".
            if (countryNameLower.contains(queryLower) || countryCodeLower.contains(queryLower) || countryIsoLower.contains(
                    queryLower)) {
                filteredList.add(country)
            }
        }
        return filteredList
    }

    /**
     * Zero while the filtered list is null.
     */
    override fun getItemCount(): Int = filteredCountriesLiveData.value?.size ?: 0
    override fun onBindViewHolder(holder: PhoneCodeViewHolder, position: Int) {
        // The !! relies on position lying within the filtered list whose size getItemCount
        // reported.
        val currentCountry = filteredCountriesLiveData.value?.get(position)!!
        holder.bind(
            country = currentCountry,
            isChecked = currentCountry.name == selectedLanguageId,
        ) {
            selectedLanguageId = currentCountry.name
            selectedCountry.value = it
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): PhoneCodeViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val view = inflater.inflate(LayoutIds.metamap_item_phone_code, viewGroup, false)
        return PhoneCodeViewHolder(view)
    }

    /**
     * Submit is consumed without extra work, since filtering already follows every text change.
     */
    override fun onQueryTextSubmit(query: String?): Boolean = true

    override fun onQueryTextChange(newText: String?): Boolean {
        // Null text becomes empty, which filterCountries treats as no filter, so all countries are
        // returned.
        queryLiveData.value = newText.orEmpty()
        return true
    }

}
