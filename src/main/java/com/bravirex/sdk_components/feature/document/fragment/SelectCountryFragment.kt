/*
 * Lets the user pick the issuing country, and for North American ID documents a state or province,
 * before moving on to the document hint screen. The arguments set by newInstance give the
 * document, its group and whether skipping is allowed. selectedCountry and selectedRegion hold the
 * choice, survive recreation through the saved-state bundle, and are written by the collectors
 * started in setObservers. The skip state drives the screen: Idle calls showContent, which builds
 * the country views and the next button, and Loading calls showProgressBar. Every pick from a
 * picker ends in updateRegionLabel and updateNextButton.
 */
package com.bravirex.sdk_components.feature.document.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.countries.CountryProvider
import events.AnalyticsEvent
import events.ClickAction
import com.bravirex.metamap_sdk.LayoutIds
import com.bravirex.metamap_sdk.NavigationIds
import com.bravirex.metamap_sdk.StringResources
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.models.clean.DocPage
import com.bravirex.sdk_components.common.models.clean.Document
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.country_picker.CountryPickViewModel
import com.bravirex.sdk_components.feature.document.doc_hint.DocSkipVm
import com.bravirex.sdk_components.feature.document.doc_hint.DocumentHintFragment
import com.bravirex.sdk_components.feature_data.document.domain.model.Province
import com.bravirex.sdk_components.feature_data.document.domain.model.State
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import id.RegionPickViewModel
import navigation.MetamapDestination
import resources.DocumentResources
import analytics.Analytics
import viewbinding.CountryRegionBinding
import extensions.loadImage
import extensions.setDebouncedClickListener

internal class SelectCountryFragment : BaseVerificationFragment(LayoutIds.metamap_fragment_select_country) {
    override val screenName: String = "documentCountrySelect"

    /**
     * Internal so the collectors in this package can write the country and region rows directly.
     */
    internal val binding by viewBinding(CountryRegionBinding::bind)
    /**
     * The arguments are read lazily on first access, and ARG_DOCUMENT must be present in them.
     */
    private val document: Document by lazy {
        requireArguments().getParcelable(ARG_DOCUMENT)!!
    }
    private val documentGroup: Int by lazy {
        requireArguments().getInt(ARG_DOCUMENT_GROUP)
    }
    private val isSkippable: Boolean by lazy {
        requireArguments().getBoolean(ARG_SKIPPABLE)
    }
    /**
     * Scoped to the activity, so these instances outlive this fragment's view and can be shared
     * with other screens of the same activity.
     */
    private val countryPickViewModel: CountryPickViewModel by activityViewModel()
    private val regionViewModel: RegionPickViewModel by activityViewModel()
    internal val docSkipVm: DocSkipVm by viewModel()
    private val countryUseCase: CountryProvider by inject()

    /**
     * Seeded in onCreate and changed by the collectors, where a new country resets the region to
     * null.
     */
    internal var selectedCountry: Country? = null
    internal var selectedRegion: String? = null

    private fun setSelectCountryTitle() {
        val title = requireContext().getString(StringResources.metamap_label_select_country_of_document)
        navigation.navigateToCountryPicker(title)
    }

    /**
     * Opens the state or province picker for the stored country, and returns early when the
     * fragment has no activity or the provider finds no country for the code.
     */
    private fun selectStoredCountry() {
        activity ?: return

        val country = countryUseCase.findCountryByCode(
            countryCode = selectedCountry?.code
        ) ?: return

        navigation.navigateToStateProvincePicker(country)
    }

    private fun setObservers() {
        // Collection pauses while the view is below STARTED and is cancelled with the view, so
        // each new view gets fresh collectors.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            docSkipVm.observeState()
                .collect(SkipStateCollector(this@SelectCountryFragment))
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            countryPickViewModel.getState().collect(CountrySelectCollector(this@SelectCountryFragment))
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            regionViewModel.regionStates()
                .collect(RegionSelectCollector(this@SelectCountryFragment))
        }
    }

    /**
     * A null code always disables the button. A country for which isNorthAmericanIdDocument
     * returns false enables it at once, and one for which it returns true needs a non-null region
     * as well.
     */
    internal fun updateNextButton(selectedCode: String?, selectedRegionCode: String?) {
        val isNextEnabled = selectedCode != null && (
                !countryUseCase.isNorthAmericanIdDocument(selectedCode, document) ||
                        selectedRegionCode != null
                )

        binding.btnPrimary.isEnabled = isNextEnabled
        // The listener is replaced on each call and captures this call's values, so a click uses
        // the codes from the latest update.
        binding.btnPrimary.setOnClickListener {
            onNextClicked(isNextEnabled, selectedCode, selectedRegionCode, it)
        }
    }

    internal fun showProgressBar() {
        // INVISIBLE keeps the skip text's space while loading when skipping is allowed, and
        // otherwise it is GONE.
        binding.skipText.visibility = if (isSkippable) View.INVISIBLE else View.GONE
        binding.progressBar.visibility = View.VISIBLE
        binding.btnPrimary.visibility = View.INVISIBLE

        //prevent user interaction
        binding.countryName.isEnabled = false
        binding.countryRegion.isEnabled = false
        binding.btnPrimary.isEnabled = false
    }

    private fun onNextClicked(
        isNextEnabled: Boolean,
        selectedCode: String?,
        selectedRegionCode: String?,
        view: View
    ) {
        // The click is tracked before the enabled check, so every delivered click is counted
        // whether or not it navigates.
        Analytics.track(AnalyticsEvent(ClickAction(), screenName, "nextButton"))
        if (isNextEnabled) {
            document.country = selectedCountry
            // The region is looked up by country: "US" uses State, "CA" uses Province, and any
            // other code stores null. The mutated document is then sent on as page 1.
            document.region = when (selectedCode) {
                "US" -> State.find(selectedRegionCode)
                "CA" -> Province.find(selectedRegionCode)
                else -> null
            }
            navigation.navigateTo(
                DocumentHintFragment.destination(DocPage(document, 1), documentGroup)
            )
        }
    }

    private fun setUpSkipTv() {
        binding.skipText.isVisible = isSkippable

        if (isSkippable) {
            binding.skipText.setDebouncedClickListener {
                docSkipVm.skip(document.id, documentGroup)
            }
        }
    }

    private fun updateCountryViews(
        initialCountries: List<Country>,
    ) {
        // With exactly one allowed country, the name goes into the title and the row is hidden.
        // With zero or several, the row is shown.
        val isDocInitialForSeveralCountries = initialCountries.size != 1

        selectedCountry?.let {
            if (isDocInitialForSeveralCountries) {
                binding.countryName.text = it.name
                binding.countryName.visibility = View.VISIBLE
            } else {
                binding.title.text = String.format(
                    "%s\n%s",
                    DocumentResources.getTitle(requireContext(), document),
                    it.name
                )
                binding.countryName.visibility = View.GONE
            }

            updateRegionLabel(it.code)
        } ?: kotlin.run {
            binding.title.text = DocumentResources.getTitle(requireContext(), document)
            binding.countryName.isVisible = true
            binding.countryName.text =
                requireContext().getString(StringResources.metamap_label_select_country_of_document)
        }

        // The tap opens the country picker only when the allowed-country count is not one.
        binding.countryName.setOnClickListener {
            if (isDocInitialForSeveralCountries) setSelectCountryTitle()
        }
    }

    /**
     * Runs on the Idle skip state. It rebuilds the screen and re-enables the rows that
     * showProgressBar disabled, leaving the button's enabled state to the final updateNextButton.
     */
    internal fun showContent() {
        binding.progressBar.visibility = View.INVISIBLE
        binding.btnPrimary.visibility = View.VISIBLE
        setUpSkipTv()

        //restore user interaction
        binding.countryName.isEnabled = true
        binding.countryRegion.isEnabled = true

        binding.title.text = DocumentResources.getTitle(requireContext(), document)
        binding.image.loadImage(DocumentResources.getIcon(document))

        // Countries are filtered to the flow's codes and then ordered by the provider using the
        // country found in the initial inputs and the IP-validation allowed regions, which are
        // empty when there is no IP validation.
        val notInitialCountries = countryUseCase.filterByCodes(this@SelectCountryFragment.verificationFlow.countryCodes())
        val initialInputs = verificationVm.initialInputs

        val initialCountry = countryUseCase.findCountryFromInputs(initialInputs)
        val initialCountryCode = initialCountry?.code
        val allowedRegions = this@SelectCountryFragment.verificationFlow.ipValidation()?.allowedRegions ?: emptyList()
        val allowedCountries = countryUseCase.orderCountries(notInitialCountries, initialCountryCode, allowedRegions)
        this@SelectCountryFragment.updateCountryViews(allowedCountries)
        updateNextButton(selectedCountry?.code, selectedRegion)
    }

    /**
     * North American ID documents show the region row and lock the country row. Other documents
     * hide the region row.
     */
    internal fun updateRegionLabel(countryCode: String) {
        if (countryUseCase.isNorthAmericanIdDocument(countryCode, document)) {
            binding.countryRegion.visibility = View.VISIBLE
            binding.countryName.isEnabled = false
            binding.countryName.setOnClickListener(null)
        } else {
            binding.countryRegion.visibility = View.GONE
        }

        // A stored region wins; otherwise the label is the US or CA prompt, and an empty text for
        // other countries. selectedCountry must be non-null here.
        val label = selectedRegion ?: when (selectedCountry!!.code) {
            "US" -> requireContext().getString(StringResources.metamap_label_select_state_of_document)
            "CA" -> requireContext().getString(StringResources.metamap_label_select_province)
            else -> ""
        }

        binding.countryRegion.text = label
        binding.countryRegion.setOnClickListener {
            onRegionClicked(it)
        }
    }

    private fun onRegionClicked(view: View) {
        selectStoredCountry()
    }

    /**
     * The saved state takes precedence over the document's default country, so a recreated
     * fragment keeps the user's pick. The region has no default.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectedCountry = savedInstanceState?.getParcelable(KEY_SELECTED_COUNTRY)
            ?: document.defaultCountry()
        selectedRegion = savedInstanceState?.getString(KEY_SELECTED_REGION)
    }

    /**
     * These keys match the reads in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_SELECTED_COUNTRY, selectedCountry)
        outState.putString(KEY_SELECTED_REGION, selectedRegion)
    }

    /**
     * The observers start here because they use viewLifecycleOwner, which exists only once the
     * view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setObservers()
    }

    companion object {
        private const val KEY_SELECTED_COUNTRY = "selected_country"
        private const val KEY_SELECTED_REGION = "selected_region"

        private const val ARG_DOCUMENT = "ARG_DOCUMENT"
        private const val ARG_DOCUMENT_GROUP = "ARG_DOCUMENT_GROUP"
        private const val ARG_SKIPPABLE = "ARG_SKIPPABLE"
        /**
         * Builds the navigation destination, and isSkippable defaults to false, which hides the
         * skip text.
         */
        fun newInstance(
            document: Document,
            documentGroup: Int,
            isSkippable: Boolean = false
        ): MetamapDestination =
            MetamapDestination(
                NavigationIds.toSelectCountry,
                Bundle().apply {
                    putParcelable(ARG_DOCUMENT, document)
                    putInt(ARG_DOCUMENT_GROUP, documentGroup)
                    putBoolean(ARG_SKIPPABLE, isSkippable)
                }
            )
    }
}
