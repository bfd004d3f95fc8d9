/*
 * Lets the user pick a country and then one of the step's documents, or skip the step, before
 * moving on to document capture. Country choices come from the flow's country codes, ordered with
 * the IP-derived country, and the selection arrives either automatically (one country), from saved
 * state, or through the activity-scoped CountryPickViewModel. selectedCountry and selectedDocument
 * are shared by the list, the continue button and the observers, and skipAvailable decides how the
 * skip control is shown. onCreate and onViewCreated compute the skip flag, restore the country and
 * start observers, and the Idle skip state then builds the views.
 */
package com.bravirex.sdk_components.feature.document.fragment

import actions.SkipDocumentAction
import analytics.Analytics
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.models.clean.CustomDoc
import com.bravirex.sdk_components.common.models.clean.DocMetadata
import com.bravirex.sdk_components.common.models.clean.DocPage
import com.bravirex.sdk_components.common.models.clean.Document
import com.bravirex.sdk_components.common.models.clean.DocumentSubtype
import com.bravirex.sdk_components.common.models.clean.NationalId
import com.bravirex.sdk_components.common.models.clean.verification.DocumentVerificationStep
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.country_picker.CountryPickViewModel
import com.bravirex.sdk_components.feature.document.doc_hint.DocSkipVm
import com.bravirex.sdk_components.feature.document.doc_hint.DocumentHintFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.countries.CountryProvider
import app.analytics.DocumentAnalytics
import app.documents.DocumentListItem
import app.documents.DocumentsAdapter
import events.AnalyticsEvent
import events.AnalyticsValue
import extensions.setDebouncedClickListener
import navigation.MetamapDestination
import prefetch.PrefetchDataHolder
import viewbinding.MetamapFragmentSelectDocumentBinding
import events.AnalyticsEvent as FlowAnalyticsEvent

internal class SelectDocumentFragment :
    BaseVerificationFragment(R.layout.metamap_fragment_select_document) {

    /**
     * Sent as the screen value of every analytics event tracked here.
     */
    override val screenName: String = "documentSelect"

    private val binding by viewBinding(MetamapFragmentSelectDocumentBinding::bind)

    /**
     * Read with a non-null assertion, so the fragment must be created through newInstance with
     * this argument.
     */
    private val documentStep: DocumentVerificationStep by lazy {
        requireArguments().getParcelable(ARG_DOCUMENT_VERIFICATION_STEP)!!
    }
    private val countries: PrefetchDataHolder by inject()
    /**
     * Starts true and is only narrowed by updateSkipFlag.
     */
    private var skipAvailable = true

    private val docSkipViewModel: DocSkipVm by viewModel()

    private val countryPickViewModel: CountryPickViewModel by activityViewModel()

    private val countryFilter: CountryProvider by inject()

    /**
     * Tapping a list item reports the document back through onDocumentChosen.
     */
    private val documentsAdapter by lazy { DocumentsAdapter(::onDocumentChosen) }

    /**
     * Cleared document on each country change so a pick for a previous country cannot be
     * continued.
     */
    private var selectedCountry: Country? = null
    private var selectedDocument: Document? = null

    /**
     * Shows the skip control only when the flag allows it, and binds it to skip the step's first
     * document under the step index.
     */
    private fun setUpSkipButton() {
        if (skipAvailable) {
            // Skip means only skip main document
            binding.utvSkip.setDebouncedClickListener {
                docSkipViewModel.skipDocument(
                    docType = documentStep.documents.first().type,
                    flowStep = documentStep.index
                )
            }
            binding.utvSkip.visibility = View.VISIBLE
        } else {
            binding.utvSkip.visibility = View.GONE
        }
    }

    /**
     * Runs on each Idle skip state, resetting the title, hiding progress and rebuilding the skip
     * and country controls.
     */
    fun initViews() {
        binding.tvTitle.text =
            requireContext().getString(R.string.metamap_label_select_document)
        binding.progressBar.visibility = View.INVISIBLE
        setUpSkipButton()
        setupCountryPicker()
    }

    /**
     * Only the title is passed to navigation; the chosen country comes back through the shared
     * CountryPickViewModel collected in setObservers.
     */
    private fun showCountryPicker(countries: List<Country>) {
        if (activity != null && countries.isNotEmpty()) {
            navigation.navigateToCountryPicker(
                title = requireContext().getString(R.string.metamap_label_select_country),
            )
        }
    }

    /**
     * Builds a new NationalId keeping country and region but taking title and id from the subtype;
     * metadata is rebuilt with only its value, which stays null when the source had no metadata.
     */
    private fun withSubtype(nationalId: NationalId, subtype: DocumentSubtype): NationalId {
        return NationalId(
            nationalId.country,
            nationalId.region,
            subtype.title,
            subtype.id,
            DocMetadata(value = nationalId.metadata?.value)
        )
    }

    // Skipping is allowed only when every document is a skippable custom document
    private fun updateSkipFlag() {
        // The flag is AND-ed across documents, so an empty list leaves it true and a second call
        // cannot turn a false flag back to true.
        documentStep.documents.forEach {
            skipAvailable = it is CustomDoc && skipAvailable && it.skippable
        }
    }

    /**
     * Enables continue on any choice; the document itself is only read when continue is pressed.
     */
    fun onDocumentChosen(document: Document) {
        binding.btnContinue.isEnabled = true
        selectedDocument = document
    }

    private fun setDocumentsListVisible(visible: Boolean) {
        if (visible) {
            binding.rvDocuments.isVisible = true
            updateDocumentsList()
        } else {
            // Invisible rather than gone keeps the list's layout space; the list is rebuilt only
            // when shown.
            binding.rvDocuments.isInvisible = true
        }
    }

    fun showProgressBar() {
        // While loading, an available skip control stays in layout but hidden, and an unavailable
        // one stays removed.
        binding.utvSkip.visibility = if (skipAvailable) View.INVISIBLE else View.GONE
        binding.progressBar.isVisible = true
        setDocumentsListVisible(false)
        binding.btnContinue.isEnabled = false
    }

    private fun setObservers() {

        // Doc skip state
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected on the view lifecycle so updates stop when the view is destroyed.
            docSkipViewModel.observeState().collect { state ->
                when (state) {
                    is DocSkipVm.UiState.Idle -> initViews()
                    is DocSkipVm.UiState.Loading -> showProgressBar()
                    is DocSkipVm.UiState.Success -> {
                        // Analytics reports the skip against the first document as page 1,
                        // matching the document sent by the skip button.
                        val skipDoc = documentStep.documents.first()
                        Analytics.track(FlowAnalyticsEvent(
                            action = SkipDocumentAction(),
                            flowStep = documentStep.index,
                            documentType = DocumentAnalytics.toAnalyticsEvent(
                                DocPage(
                                    skipDoc,
                                    index = 1
                                )
                            )
                        ))
                        navigation.proceed()
                    }
                    is DocSkipVm.UiState.Error -> {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.metamap_label_something_went_wrong),
                            Toast.LENGTH_LONG
                        ).show()
                        // After the toast the view model is asked to reset so the screen can leave
                        // the error state.
                        docSkipViewModel.reset()
                    }
                }
            }
        }

        // Country Pick VM
        viewLifecycleOwner.lifecycleScope.launch {
            // Only CountrySelected is acted on; every other picker state is ignored.
            countryPickViewModel.getState().collect { state ->
                when (state) {
                    is CountryPickViewModel.UiState.CountrySelected -> {
                        Analytics.track(AnalyticsEvent(
                            action = AnalyticsValue(detail = state.country.code),
                            screen = screenName,
                            element = "documentSelector"
                        ))
                        onCountrySelected(state.country)
                    }
                    else -> Unit
                }
            }
        }
    }

    private fun onCountrySelected(country: Country) {
        selectedCountry = country
        // Continue may stay enabled, but onContinueClick returns early until a new document is
        // chosen.
        selectedDocument = null
        binding.tvCountry.text = country.name
        setDocumentsListVisible(true)
    }

    /**
     * With exactly one available country it is selected at once and shown as a fixed "Country:
     * name" label, with the picker text hidden.
     */
    private fun setupCountryPicker() {
        val availableCountries = countryFilter.filterByCodes(
            countryCodes = verificationFlow.countryCodes,
        )

        // The country matched from the verification inputs is passed to the ordering as the IP
        // country.
        val ipCountryCode = countryFilter.findCountryFromInputs(verificationVm.inputs)?.code

        val orderedCountries = countryFilter.orderCountries(
            countries = availableCountries,
            ipCountryCode = ipCountryCode,
            allowedCountries = verificationFlow.ipValidation?.allowedCountries ?: emptyList(),
        )

        val availableCountriesSize = orderedCountries.size

        if (availableCountriesSize == 1) {
            onCountrySelected(orderedCountries.first())
            binding.tvLabelCountry.isVisible = true
            binding.tvLabelCountry.text =
                requireContext().getString(R.string.metamap_label_country) + ": " + orderedCountries.first().name
            binding.tvCountry.isVisible = false
            binding.tvCountry.text = orderedCountries.first().name
        } else {
            binding.tvCountry.isVisible = true
        }

        // A country restored from saved state also lands here, so its list is shown even when
        // several countries are available.
        if (selectedCountry == null) {
            binding.tvCountry.text =
                requireContext().getString(R.string.metamap_label_select_country)
            setDocumentsListVisible(false)
        } else {
            binding.tvCountry.text = selectedCountry?.name
            setDocumentsListVisible(true)
        }

        binding.tvCountry.isEnabled = true
        // The click listener is set even when tvCountry is hidden for a single country.
        binding.tvCountry.setOnClickListener {
            onCountryLabelClick(orderedCountries, it)
        }
    }

    private fun onCountryLabelClick(countries: List<Country>, view: View) {
        showCountryPicker(countries)
    }

    /**
     * Works on a copy so the step's own document list is never changed.
     */
    private fun updateDocumentsList() {
        val documents = documentStep.documents.toMutableList()
        documents.filterIsInstance<NationalId>()
            .firstOrNull()
            ?.let { nationalId ->
                val subtypes = countries.countries.find { it.code == selectedCountry?.code }?.subtypes
                // Only the first NationalId is expanded; with no matching prefetched country or
                // null subtypes the list is unchanged.
                if (subtypes != null) {
                    // Subtype entries are appended at the end, so [Passport, NationalId, License]
                    // with two subtypes becomes [Passport, License, NationalId(sub1),
                    // NationalId(sub2)]; an empty subtype list removes the national ID entirely.
                    documents.remove(nationalId)
                    subtypes.forEach {
                        documents.add(withSubtype(nationalId = nationalId, subtype = it))
                    }
                }
            }

        // Each document is wrapped with a false flag, so every rebuild resets the items to that
        // state.
        documentsAdapter.submitList(documents.map { DocumentListItem(it, false) })
    }

    private fun setupRecyclerView() {
        // Turning off change animations lets item updates redraw in place without the cross-fade.
        binding.rvDocuments.adapter = documentsAdapter
        (binding.rvDocuments.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.btnContinue.setOnClickListener(::onContinueClick)
    }

    /**
     * Does nothing until both a country and a document are chosen.
     */
    private fun onContinueClick(view: View) {
        val country = selectedCountry ?: return
        val document = selectedDocument ?: return

        Analytics.track(AnalyticsEvent(
            action = AnalyticsValue(detail = document.type),
            screen = screenName,
            element = "documentSelector"
        ))
        // The country is assigned to the document before either destination receives it.
        document.assignCountry(country)

        // Documents that countryFilter flags as North American IDs for this country go to
        // SelectCountryFragment; all others start capture at page 1 via the hint screen.
        val destination = if (countryFilter.isNorthAmericanIdDocument(country.code, document)) {
            SelectCountryFragment.newInstance(
                document = document,
                documentGroup = documentStep.index
            )
        } else {
            val docPage = DocPage(document, 1)
            DocumentHintFragment.destination(
                docPage = docPage,
                documentGroup = documentStep.index
            )
        }
        navigation.navigateTo(destination)
    }

    /**
     * The flag is computed here, before any view exists, and again in onViewCreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateSkipFlag()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the country is saved, so after recreation the user must pick the document again.
        outState.putParcelable(SAVED_STATE_COUNTRY, selectedCountry)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restoring calls onCountrySelected, which fills the list before setupRecyclerView
        // attaches the adapter; the adapter instance is the same lazy one, so the submitted items
        // are kept.
        savedInstanceState?.getParcelable<Country>(SAVED_STATE_COUNTRY)?.let(::onCountrySelected)
        updateSkipFlag()
        setObservers()
        setupRecyclerView()
    }

    internal companion object {
        private const val ARG_DOCUMENT_VERIFICATION_STEP = "ARG_DOCUMENT_VERIFICATION_STEP"
        private const val SAVED_STATE_COUNTRY = "SAVED_STATE_COUNTRY"
        /**
         * Wraps the step in the arguments read by documentStep and targets the toSelectDocument
         * navigation action.
         */
        internal fun newInstance(step: DocumentVerificationStep): MetamapDestination {
            val args = Bundle().apply {
                putParcelable(ARG_DOCUMENT_VERIFICATION_STEP, step)
            }
            return MetamapDestination(R.id.toSelectDocument, args)
        }
    }
}
