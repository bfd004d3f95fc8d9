/*
 * Shows one document of a signing flow as a scrollable list of rendered PDF pages and lets the
 * user either move on or sign by typing a name. onViewCreated wires the views, starts collecting
 * the view model's download and sign states, and then asks the view model to download the document
 * at docIndex. A Success state opens the downloaded file with PdfRenderer and fills the page list.
 * The callback given to ScrollEndListener sets pdfRendered and enables the next button. The sign
 * button turns on only when pdfRendered is set and the typed name is non-empty and matches
 * nameRegex.
 */
package com.bravirex.sdk_components.feature.esign

import analytics.Analytics
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import events.ButtonClick
import clicks.CustomClick
import com.bravirex.metamap_sdk.R
import viewbinding.MetamapFragmentESignBinding
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.component.KoinComponent
import analytics.DocumentEvent
import documents.DocumentShown
import kotlinx.coroutines.flow.collect
import links.openLink
import pdf.PdfPagesAdapter
import scroll.ScrollEndListener
import signing.DocumentSigned
import java.io.File

class SignDocFragment: Fragment(R.layout.metamap_fragment_e_sign), KoinComponent {

    /**
     * Sent as the screen label with every tracked button click here.
     */
    private val screenName: String = "esign"

    companion object {
        private const val ARG_INDEX = "ARG_INDEX"

        @JvmStatic
        fun newInstance(index: Int) = SignDocFragment().apply {
            // The index is kept in the arguments bundle so that it is still there when the system
            // recreates the fragment.
            arguments = bundleOf(ARG_INDEX to index)
        }
    }

    private val docIndex by lazy {
        // Falls back to 0 when the argument is missing, so a fragment created without newInstance
        // shows the first document.
        requireArguments().getInt(ARG_INDEX, 0)
    }

    // The view model is shared with the parent fragment
    private val eSignVM: ESignVM by activityViewModel(null, { requireParentFragment() })

    private val binding by viewBinding(MetamapFragmentESignBinding::bind)

    /**
     * Whole-string match of ASCII letters, the U+00C0–U+00FF range and spaces. "José Núñez"
     * passes, but "Anne-Marie" and "R2" fail. The empty string also matches, so emptiness is
     * checked separately wherever the sign button is enabled.
     */
    private val nameRegex = "^[a-zA-Z\\u00C0-\\u00FF ]*$".toRegex()

    /**
     * Becomes true only from the scroll-end callback in setUpRecyclerView and is never reset here,
     * so the sign button stays off until the user has scrolled through the pages.
     */
    private var pdfRendered = false

    private fun bindViews() {
        val baseTitle = getString(R.string.metamap_label_signature_title)
        // Example: stepCount 3 and docIndex 0 give "<title> (1/3)". A single document shows the
        // bare title.
        val title = if(eSignVM.stepCount > 1) {
            "$baseTitle (${docIndex+1}/${eSignVM.stepCount})"
        } else {
            baseTitle
        }
        binding.title.text = title

        binding.openPdfText.paint.isUnderlineText = true
        binding.openPdfText.setOnClickListener {
            // If the view model has no path yet (it returns null), the tap does nothing.
            eSignVM.getDownloadedPath(docIndex)?.let { path ->
                requireContext().openLink(path)
            }
        }

        val isLastStep = eSignVM.isLastStep(docIndex)
        // Only the last document shows the name field and sign button; earlier documents show just
        // the next button.
        binding.clSignatureContainer.isVisible = isLastStep
        binding.clMoveToNextContainer.isVisible = !isLastStep

        binding.etName.run {
            textSize = 20.0f
            val nameTypeface = ResourcesCompat.getFont(requireContext(), R.font.caveat_regular)
            addTextChangedListener(object: TextWatcher{
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // A cursive font at a larger size is applied only while there is text; clearing
                // the field returns to the default typeface at the starting size.
                override fun afterTextChanged(s: Editable?) {
                    val text = s.toString()
                    if(text.isEmpty()){
                        typeface = null
                        textSize = 20.0f
                    } else {
                        typeface = nameTypeface
                        textSize = 28.0f
                    }
                    val isNameValid = validateName()
                    // The same three conditions are checked again in the scroll-end callback, so
                    // whichever happens last (typing or scrolling) enables the button.
                    binding.signButton.isEnabled = text.isNotEmpty() && pdfRendered && isNameValid
                }
            })
        }

        binding.nextButton.setOnClickListener {
            Analytics.track(
                CustomClick(
                    ButtonClick(),
                    screenName,
                    "nextButton"
                )
            )
            // Earlier documents are signed without a name; only the last step sends one through
            // accept.
            eSignVM.signDocument(docIndex)
        }

        binding.signButton.setOnClickListener {
            Analytics.track(
                CustomClick(
                    ButtonClick(),
                    screenName,
                    "signButton"
                )
            )
            eSignVM.accept(binding.etName.text.toString(), docIndex)
        }
    }

    private fun collectStates() {
        // launchWhenStarted pauses collection while the view is below STARTED, and the view
        // lifecycle scope ends it when the view is destroyed, so binding is touched only while the
        // view exists.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            eSignVM.downloadState.collect { value ->
                when(value){
                    is ESignVM.UiState.Downloading -> {
                        binding.pbPdfLoading.isVisible = true
                    }
                    is ESignVM.UiState.DownloadFailed -> {
                        binding.pbPdfLoading.isVisible = false
                    }
                    is ESignVM.UiState.Success -> {
                        binding.pbPdfLoading.isVisible = false
                        setUpRecyclerView(value.pdfPath)
                    }
                    else -> {}
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The sign flow reuses the Downloading state as its in-progress marker, which drives
            // pbProgress rather than the PDF loader.
            eSignVM.signState.collect { value ->
                with(binding) {
                    when(value){
                        is ESignVM.UiState.Downloading -> {
                            pbProgress.isVisible = true
                        }
                        is ESignVM.UiState.Signed -> {
                            pbProgress.isVisible = false
                            Analytics.track(DocumentEvent(DocumentSigned(), eSignVM.stepCount))
                        }
                        is ESignVM.UiState.Error -> {
                            pbProgress.isVisible = false
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    private fun setUpRecyclerView(path: String) {
        val file = File(path)
        // The file is opened read-only; the descriptor is handed straight to PdfRenderer, which
        // then reads the pages from it.
        val fileDescriptor =
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        val renderer = PdfRenderer(fileDescriptor)

        // Wait for layout to get width
        binding.pdfList.post {
            val adapter = PdfPagesAdapter(renderer, binding.pdfList.width)
            binding.pdfList.adapter = adapter
        }

        binding.pdfList.addOnScrollListener(ScrollEndListener {
            pdfRendered = true
            binding.nextButton.isEnabled = true
            val isNameEmpty = binding.etName.text.toString().isEmpty()
            // Rechecks the name at scroll end so that a valid name typed before scrolling enables
            // signing without further typing.
            binding.signButton.isEnabled = !isNameEmpty && validateName()
            Analytics.track(DocumentEvent(DocumentShown(), eSignVM.stepCount))
        })
    }

    private fun validateName(): Boolean{
        val isNameValid = nameRegex.matches(binding.etName.text.toString())
        // isInvisible hides the error but keeps its space, so the layout does not jump as the name
        // toggles between valid and invalid.
        binding.tvError.isInvisible = isNameValid
        return isNameValid
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and collectors are set up before the download is requested, so the download states
        // are collected as soon as the view is started.
        bindViews()
        collectStates()
        eSignVM.download(docIndex)
    }

}
