/*
 * Shows a national ID document page, takes a CPF typed by the user, and passes the page on to the
 * document upload screen. `create` packs the doc page step and the frame flag into a navigation
 * bundle, and the fragment reads them back lazily. Once the view exists, it fills in the title,
 * country line and card image, then collects the input field's state flow. Each state sets up one
 * button as submit, skip or disabled. Submitting sends a copy of the document carrying the typed
 * text as metadata. Skipping goes through a dialog and sends the step unchanged.
 */
package com.bravirex.sdk_components.feature.document.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bravirex.metamap_sdk.LayoutIds
import com.bravirex.metamap_sdk.NavigationIds
import com.bravirex.metamap_sdk.StringResources
import viewbinding.MetamapFragmentCpfEntryBinding
import com.bravirex.sdk_components.common.models.clean.DocMetadata
import com.bravirex.sdk_components.common.models.clean.NationalId
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.feature_data.document.domain.model.DocPageStep
import com.bravirex.sdk_components.widget.MetamapIconButton
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import navigation.MetamapDestination
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import resources.DocumentResources
import extensions.loadImage
import extensions.setDebouncedClickListener

/**
 * Este es el fragmento para ingresar el CPF de una persona.
 */
internal class CpfEntryFragment :
    BaseVerificationFragment(LayoutIds.metamap_fragment_cpf_entry) {

    override val screenName: String
        get() = "cpfEntryFragment"

    /**
     * The `!!` fails at first access if the arguments lack a parcelable under ARG_DOC_PAGE, so the
     * fragment must be built through `create`.
     */
    private val docPageStep: DocPageStep<NationalId> by lazy { requireArguments().getParcelable(ARG_DOC_PAGE)!! }
    /**
     * A missing key reads as false, the Bundle default.
     */
    private val showFrames: Boolean by lazy { requireArguments().getBoolean(ARG_SHOW_FRAMES) }
    /**
     * The binding wraps `requireView()`, so it can only be read while the fragment has a view.
     */
    private val binding by ViewBindingDelegate { fragment: Fragment ->
        MetamapFragmentCpfEntryBinding.bind(fragment.requireView())
    }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        super.configureToolbar(toolbar)
        toolbar.setBackImageVisible(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showNationalId()
        setUpListeners()
    }

    private fun showNationalId() {
        val id = docPageStep.docPage.document
        // Example: a country named Brazil with metadata value 123 gives "Brazil, 123". A null or
        // blank value gives just "Brazil", and no country gives an empty line.
        val country = if (id.country != null) {
            val documentNumber = id.metadata?.value
            if (documentNumber.isNullOrBlank()) {
                String.format("%s", id.country?.name)
            } else {
                String.format("%s, %s", id.country?.name, documentNumber)
            }
        } else ""

        binding.tvTitle.text = DocumentResources.getTitle(requireContext(), id)
        binding.tvTitleCountry.text = country
        binding.ivCard.loadImage(docPageStep.imageUri)
    }

    private fun setUpListeners() {
        // The collection is scoped to the view lifecycle, so it stops when the view is destroyed.
        // This keeps the binding from being touched afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            binding.etCpf.getState().collect { state ->
                updateSubmitButton(state)
            }
        }
    }

    /**
     * Builds a dialog from a custom layout. Its skip button navigates with the original step,
     * which has no CPF metadata added. The close icon only dismisses the dialog.
     */
    fun showSkipDialog() {
        val builder = AlertDialog.Builder(requireContext())
        val dialogLayout = layoutInflater.inflate(LayoutIds.metamap_alert_dialog, null)
        builder.setView(dialogLayout)

        val dialog = builder.create()

        // The `!!` requires the inflated layout to contain both of these ids.
        dialogLayout.findViewById<MetamapIconButton>(NavigationIds.btnSkipSubmit)!!.setOnClickListener {
            dialog.cancel()
            navigation.navigateTo(DocumentUploadFragment.create(docPageStep, showFrames))
        }

        dialogLayout.findViewById<ImageView>(NavigationIds.ivClose)!!.setOnClickListener {
            dialog.cancel()
        }

        // Clears the default window background so only the custom layout's own drawing shows.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

    /**
     * Each state sets the button's text, enabled flag and opacity. The Valid and Empty states also
     * replace the click listener. Invalid keeps whatever listener was set before, but a disabled
     * button does not deliver clicks.
     */
    private fun updateSubmitButton(state: CpfEditText.State) {
        when (state) {
            is CpfEditText.State.Valid -> {
                binding.btnSkipSubmit.text = getString(StringResources.metamap_cpf_button_submit)
                binding.btnSkipSubmit.isEnabled = true
                binding.btnSkipSubmit.alpha = 1f
                binding.btnSkipSubmit.setDebouncedClickListener {
                    val document = docPageStep.docPage.document
                    // The positional copy keeps the country, region, subtype title and subtype id,
                    // and sets the fifth argument to new metadata. That metadata holds the field's
                    // text as read at click time, not when the state was emitted.
                    val nationalId = document.copy(
                        document.country,
                        document.region,
                        document.documentSubtypeTitle,
                        document.documentSubtypeId,
                        DocMetadata(binding.etCpf.text.toString())
                    )
                    // This nested copy leaves the fragment's own `docPageStep` untouched. Only the
                    // new step is passed to the upload screen.
                    val newDocPageStep = docPageStep.copy(
                        docPage = docPageStep.docPage.copy(document = nationalId)
                    )
                    navigation.navigateTo(DocumentUploadFragment.create(newDocPageStep, showFrames))
                }
            }
            is CpfEditText.State.Empty -> {
                binding.btnSkipSubmit.text = getString(StringResources.metamap_cpf_button_skip_submit)
                binding.btnSkipSubmit.isEnabled = true
                binding.btnSkipSubmit.alpha = 1f
                binding.btnSkipSubmit.setDebouncedClickListener { showSkipDialog() }
            }
            is CpfEditText.State.Invalid -> {
                binding.btnSkipSubmit.text = getString(StringResources.metamap_cpf_button_submit)
                binding.btnSkipSubmit.isEnabled = false
                binding.btnSkipSubmit.alpha = 0.5f
            }
        }
    }

    companion object {
        private const val ARG_DOC_PAGE = "ARG_DOC_PAGE"
        private const val ARG_SHOW_FRAMES = "ARG_SHOW_FRAMES"

        /**
         * @param docPageStep Complex object that contains the country and document type
         * @param showFrames Enable/Disable frame overlay at document upload step
         */
        fun create(docPageStep: DocPageStep<*>, showFrames: Boolean): MetamapDestination {
            // The bundle keys must match the ones the lazy properties read back.
            return MetamapDestination(
                NavigationIds.toCpfEntry,
                Bundle().apply {
                    putParcelable(ARG_DOC_PAGE, docPageStep)
                    putBoolean(ARG_SHOW_FRAMES, showFrames)
                }
            )
        }
    }
}
