/*
 * Every lookup runs over one list, built lazily from Locale.getISOCountries. Codes are normalised
 * in findCountryByCode, and filterByCodes and findCountryFromInputs both go through it.
 * partitionCountries puts the detected and allowed codes first, and orderCountries joins its two
 * halves into one list.
 */
package app.countries

import android.content.Context
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.models.clean.Document
import com.bravirex.sdk_components.common.models.clean.DrivingLicense
import com.bravirex.sdk_components.common.models.clean.NationalId
import com.bravirex.sdk_components.common.models.clean.input.Input
import java.util.Locale

/**
 * Country lists for the pickers: which countries a flow supports, which one the back end detected
 * for the user (an input carrying a country code) and the order they are offered in. Countries
 * are the ISO 3166 countries known to the device; names follow the current locale.
 */
class CountryProvider(private val appCtx: Context) {

    private val allCountries: List<Country> by lazy {
        // The list is built on first use, holding one Country per two-letter ISO code.
        Locale.getISOCountries().map { Country(it) }
    }

    /** The flow's supported countries in the given order; an empty list means every country. */
    fun filterByCodes(countryCodes: List<String>): List<Country> {
        // With no restriction, every country is returned, sorted.
        if (countryCodes.isEmpty()) return sortByName(allCountries)
        // Unknown codes are dropped. Case variants such as "fr" and "FR" collapse to one entry,
        // kept at its first position.
        return countryCodes.mapNotNull { findCountryByCode(it) }.distinctBy { it.code }
    }

    /** The country of the first input that carries a known country code. */
    fun findCountryFromInputs(inputs: List<Input>?): Country? =
        inputs.orEmpty().firstNotNullOfOrNull { findCountryByCode(it.inputData?.countryCode) }

    fun findCountryByCode(countryCode: String?): Country? {
        // Code is trimmed and upper-cased with Locale.ROOT, so a Turkish device locale cannot
        // change the letter i.
        val code = countryCode?.trim()?.uppercase(Locale.ROOT)
        if (code.isNullOrEmpty()) return null
        return allCountries.firstOrNull { it.code == code }
    }

    /**
     * Splits [countries] into (suggested, rest): the detected country [ipCountryCode] first, then
     * the [allowedCountries] of the flow's IP validation in their order; the rest is sorted by
     * name.
     */
    fun partitionCountries(
        countries: List<Country>,
        ipCountryCode: String?,
        allowedCountries: List<String>
    ): Pair<List<Country>, List<Country>> {
        // The IP code is placed before the allowed codes, and distinct keeps the first copy of
        // each. For example, ip "de" with allowed ["FR","DE"] gives DE, then FR. These codes are
        // not trimmed.
        val suggestedCodes = (listOfNotNull(ipCountryCode) + allowedCountries)
            .map { it.uppercase(Locale.ROOT) }
            .distinct()
        // Codes missing from the given countries are dropped.
        val suggested = suggestedCodes.mapNotNull { code -> countries.firstOrNull { it.code == code } }
        val rest = countries.filter { country -> suggested.none { it.code == country.code } }
        // Only the rest is sorted by name, while the suggested part keeps its priority order.
        return suggested to sortByName(rest)
    }

    /** [countries] (all countries by default) with the suggested ones of [partitionCountries] first. */
    fun orderCountries(
        countries: List<Country> = allCountries,
        ipCountryCode: String?,
        allowedCountries: List<String>
    ): List<Country> {
        val (suggested, rest) = partitionCountries(countries, ipCountryCode, allowedCountries)
        return suggested + rest
    }

    /** US and Canadian driving licences and ID cards are issued per state or province. */
    fun isNorthAmericanIdDocument(countryCode: String?, document: Document): Boolean =
        (countryCode == "US" || countryCode == "CA") && (document is DrivingLicense || document is NationalId)

    /** The country of the device's locale, or the United States when it has none. */
    fun getDefaultCountry(): Country? {
        // The first configured locale is used, with the JVM default as the fallback.
        val locale = appCtx.resources.configuration.locales[0] ?: Locale.getDefault()
        // A locale without a country gives an empty code, which findCountryByCode rejects, so the
        // result falls back to US.
        return findCountryByCode(locale.country) ?: findCountryByCode("US")
    }

    private fun sortByName(countries: List<Country>): List<Country> = countries.sortedBy { it.name }
}
