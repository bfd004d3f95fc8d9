/*
 * Shows a hint screen for one proof-of-residence document page and then starts capture either by
 * camera or by picking a file. The page and its group number come from the argument bundle built
 * by the companion's destination and are read lazily. The primary button always goes to the camera
 * screen. The secondary button, unless the flow hides it, opens a picker for images or PDFs. A
 * picked file is copied to cache, converted, decoded and re-encoded as a JPEG temp file on the IO
 * dispatcher, then wrapped in a DocPageStep and shown on the preview screen from the main thread.
 */
package com.bravirex.sdk_components.feature.document.fragment

import app.analytics.DocumentAnalytics
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import com.bravirex.metamap_sdk.R
import viewbinding.MetamapFragmentPorHintBinding
import com.bravirex.sdk_components.common.models.clean.DocPage
import com.bravirex.sdk_components.common.models.clean.MediaSource
import com.bravirex.sdk_components.common.models.clean.PorType
import com.bravirex.sdk_components.common.models.clean.ProofOfResidency
import com.bravirex.sdk_components.core.utils.copyContentToCache
import com.bravirex.sdk_components.core.utils.launchImagePicker
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.feature_data.document.domain.model.DocPageStep
import events.AnalyticsEvent
import imaging.ImageResult
import imaging.ItemPickHost
import imaging.PickerContractOptions
import imaging.ProofFileResult
import imaging.buildFileName
import imaging.createTempPath
import imaging.decodeImage
import extensions.setDebouncedClickListener
import imaging.toProofFileResult
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.MetamapDestination
import params.MediaSourceParam
import analytics.Analytics
import events.ClickAction
import useraction.UserActionEvent

internal class ProofOfResidenceHintFragment :
    BaseVerificationFragment(R.layout.metamap_fragment_por_hint),
    ItemPickHost {

    /**
     * Sent as the screen value of every click event tracked here.
     */
    override val screenName: String = "proofOfResidencyHint"
    private val binding by viewBinding(MetamapFragmentPorHintBinding::bind)
    /**
     * The non-null assertion throws if the fragment is opened without the bundle that destination
     * builds.
     */
    private val docPage by lazy {
        requireArguments().getParcelable<DocPage<ProofOfResidency>>(ARG_DOC_PAGE)!!
    }
    private val documentGroup by lazy {
        requireArguments().getInt(ARG_DOCUMENT_GROUP)
    }

    /**
     * Registered as a field initializer, so it exists before the fragment starts, which the
     * Activity Result API requires.
     */
    override val itemPickResultLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        PickerContractOptions().apply {
            setMimeTypes(arrayOf("image/*", "application/pdf"))
        }
    ) { uri ->
        onImagePicked(uri)
    }

    // --- Helpers ---

    private fun formatValidityDate(): String {
        // Calendar clamps the day when the earlier month is shorter, so the 31st minus three
        // months in a 30-day month gives the 30th.
        val sdf = SimpleDateFormat("d MMM, yyyy", Locale.getDefault())
        val date = Calendar.getInstance().apply { add(Calendar.MONTH, -3) }.time
        return sdf.format(date)
    }

    private fun onImagePicked(uri: Uri?) {
        // A null URI comes back when the picker is dismissed, and nothing happens then.
        uri ?: return
        // The work is tied to the view lifecycle, so it is cancelled if the view is destroyed
        // mid-copy.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // If copying to cache fails, the flow stops without showing an error.
            val imageFile = copyContentToCache(uri) ?: return@launch

            val proofFileResult = toProofFileResult(
                requireContext(),
                imageFile,
                buildFileName(docPage.document.documentType, imageFile.extension)
            )

            if (showErrorIfFailure(proofFileResult)) return@launch

            // Uses the converted file's path on Success and falls back to the cached copy for any
            // other non-failing result.
            val pathForPreview =
                if (proofFileResult is ProofFileResult.Success) proofFileResult.path else imageFile.path

            val imageResult = decodeImage(
                pathForPreview,
                fileName = buildFileName(docPage.document.documentType, imageFile.extension)
            )

            if (showErrorIfFailure(imageResult)) return@launch

            // The cast to Success depends on the failure check just above. The bitmap is written
            // at quality 100 to a fresh temp path, which becomes the cropped image path.
            val croppedPath = requireContext().createTempPath().also {
                FileOutputStream(it).use { out -> (imageResult as ImageResult.Success).bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out) }
            }
            val pageStep = DocPageStep(
                docPage = docPage,
                documentGroup = documentGroup,
                initialImagePath = pathForPreview,
                croppedImagePath = croppedPath,
            )
            // Analytics and navigation run on the main thread after the IO work has finished.
            withContext(Dispatchers.Main) {
                Analytics.track(
                    event = AnalyticsEvent(
                        mediaSourceInfo = MediaSourceParam(MediaSource.GALLERY.value),
                        eventInfo = DocumentAnalytics.toAnalyticsEvent(docPage)
                    )
                )
                navigation.navigateTo(DocumentPreviewFragment.createNavigation(pageStep))
            }
        }
    }

    // --- UI ---

    private fun setUpSecondaryAction() {
        with(binding.btnSecondary) {
            // When the flow hides the action, the button gets no click listener at all.
            if (verificationFlow.isSecondaryActionHidden) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                setDebouncedClickListener {
                    Analytics.track(UserActionEvent(action = ClickAction(), screen = screenName, element = "pickFromGalleryButton"))
                    launchImagePicker()
                }
            }
        }
    }

    private fun setUpValidityText() {
        val label = getString(R.string.metamap_label_por_document_validity)
        val date  = formatValidityDate()
        val ssb   = SpannableString("$label $date")
        // The bold span starts at label.length, so it covers the joining space and the date. For
        // example, a 10-character label makes indices 10 through the end bold.
        ssb.setSpan(StyleSpan(Typeface.BOLD), label.length, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.validityHint.text = ssb
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val document = docPage.document
        // The assertion throws if the document has no porType.
        binding.title.text = requireContext().getString(document.porType!!.titleRes)
        // Shows only the country name when the address is null or blank, and "country, address"
        // otherwise.
        binding.subtitle.text = if (document.address.isNullOrBlank()) {
            String.format("%s", document.country!!.name)
        } else {
            String.format("%s, %s", document.country!!.name, document.address)
        }

        binding.ivMain.setImageResource(R.drawable.metamap_ic_proof_noborder)

        // Hint
        val secondHintRes = when (document.porType) {
            PorType.UTILITY_BILL -> R.string.metamap_select_por_second_hint_utility_bill
            PorType.BANK_STATEMENT -> R.string.metamap_select_por_second_hint_bank_statement
        }
        binding.secondHint.text = getString(secondHintRes)
        // latest dates
        setUpValidityText()

        // Primary
        binding.btnActionPrimary.text = requireContext().getString(R.string.metamap_label_take_photo)
        // The camera screen receives the same page and group that this fragment was given.
        binding.btnActionPrimary.setDebouncedClickListener {
            Analytics.track(UserActionEvent(action = ClickAction(), screen = screenName, element = "primaryButton"))
            navigation.navigateTo(DocumentCameraFragment.createScreen(docPage, documentGroup))
        }

        // Secondary
        setUpSecondaryAction()

        // Secondary
        binding.btnSecondary.text = requireContext().getString(R.string.metamap_label_attach_file)
    }

    public companion object {
        private const val ARG_DOC_PAGE = "ARG_DOC_PAGE"
        private const val ARG_DOCUMENT_GROUP = "ARG_DOCUMENT_GROUP"

        /**
         * Writes the two argument keys that the lazy docPage and documentGroup properties read
         * back.
         */
        @JvmStatic
        fun destination(docPage: DocPage<ProofOfResidency>, documentGroup: Int): MetamapDestination =
            MetamapDestination(
                R.id.toProofOfResidencyHint,
                Bundle().apply {
                    putParcelable(ARG_DOC_PAGE, docPage)
                    putInt(ARG_DOCUMENT_GROUP, documentGroup)
                }
            )
    }
}
