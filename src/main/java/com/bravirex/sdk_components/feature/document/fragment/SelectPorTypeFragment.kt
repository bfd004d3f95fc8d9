/*
 * Lets the user pick a proof-of-residency type from a spinner listing every PorType, shows a title
 * and a country/city subtitle for the document page passed in the arguments, then opens the hint
 * screen with a copy of that page carrying the chosen type. The choice lives in mPorType: onCreate
 * restores it from saved state (defaulting to UTILITY_BILL), onSaveInstanceState stores it and the
 * spinner listener updates it. The companion destination builds the argument bundle that the lazy
 * properties read back, so their keys must stay in step.
 */
package com.bravirex.sdk_components.feature.document.fragment

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import events.AnalyticsEvent
import events.ClickAction
import com.bravirex.metamap_sdk.LayoutIds
import com.bravirex.metamap_sdk.NavigationIds
import com.bravirex.sdk_components.common.models.clean.DocPage
import com.bravirex.sdk_components.common.models.clean.PorType
import com.bravirex.sdk_components.common.models.clean.ProofOfResidency
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import navigation.MetamapDestination
import resources.DocumentResources
import analytics.Analytics
import viewbinding.SelectPorTypeBinding

internal class SelectPorTypeFragment :
    BaseVerificationFragment(LayoutIds.metamap_fragment_select_por_type) {

    override val screenName: String
        get() = "SelectProofOfResidencyType"
    /**
     * Read lazily on first use; the !! throws if the fragment was started without the bundle built
     * by destination.
     */
    private val docPage: DocPage<ProofOfResidency> by lazy {
        requireArguments().getParcelable("ARG_DOC_PAGE")!!
    }
    private val documentGroup: Int by lazy { requireArguments().getInt("ARG_DOCUMENT_GROUP") }
    private lateinit var mPorType: PorType

    private val binding by viewBinding { SelectPorTypeBinding.bind(requireView()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onViewCreated, so mPorType is set before setupSpinner reads it;
        // valueOf throws if the saved name matches no PorType constant.
        mPorType =
            savedInstanceState?.getString("ARG_DOCUMENT_TYPE")?.let { PorType.valueOf(it) }
                ?: PorType.UTILITY_BILL
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("ARG_DOCUMENT_TYPE", mPorType.name)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSpinner()
        val porUi = docPage.proofOfResidency

        val porTypeTitle = DocumentResources.getTitle(requireContext(), porUi)
        binding.title.text = porTypeTitle
        // The page must already have a country, otherwise the !! throws here.
        val country = porUi.country!!
        // For example, a country named Peru with a null or empty city gives "Peru", and with city
        // Lima gives "Peru, Lima".
        val fileNameText = if (porUi.city.isNullOrEmpty()) {
            String.format("%s", country.name)
        } else {
            String.format("%s, %s", country.name, porUi.city)
        }
        binding.subtitle.text = fileNameText
        binding.btnNext.setOnClickListener { onNextClicked(it) }
    }

    private fun onNextClicked(view: View) {
        Analytics.track(AnalyticsEvent(ClickAction(), screenName, "nextButton"))
        val porUi = docPage.proofOfResidency
        // Both copies keep every other field of the page and its document and replace only
        // porType.
        val updatedPage = docPage.copy(document = porUi.copy(porType = mPorType))
        val destination = ProofOfResidenceHintFragment.destination(updatedPage, documentGroup)
        navigation.navigateTo(destination)
    }

    private fun setupSpinner() {
        val spinner = binding.spinnerProofOfOptionList
        val porTypes = PorType.values()
        spinner.adapter = ArrayAdapter(
            requireContext(),
            LayoutIds.metamap_item_por_type,
            porTypes.map { getString(it.labelRes) })
        // The adapter labels come from the same array in the same order, so this index is the
        // matching spinner row.
        val pos = porTypes.indexOf(mPorType)
        spinner.setSelection(pos)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {}

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The position indexes porTypes directly because each adapter row was built from
                // porTypes at the same index.
                mPorType = porTypes[position]
            }
        }
    }

    companion object {

        @JvmStatic
        fun destination(
            docPage: DocPage<ProofOfResidency>,
            documentGroup: Int
        ): MetamapDestination {
            // These keys must match the ones read by the docPage and documentGroup properties.
            val bundle = Bundle().apply {
                putParcelable("ARG_DOC_PAGE", docPage)
                putInt("ARG_DOCUMENT_GROUP", documentGroup)
            }
            return MetamapDestination(
                NavigationIds.toSelectPorType,
                bundle
            )
        }


    }

}
