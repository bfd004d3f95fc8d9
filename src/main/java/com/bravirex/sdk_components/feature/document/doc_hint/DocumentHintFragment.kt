/*
 * Shows a hint screen before a document page is captured, with the document's title, country,
 * side, an example illustration and the actions to take a photo, pick a file or skip. The
 * companion builds the navigation destination. It sends proof-of-residency pages to a separate
 * type-selection screen and packs the page, group and skip flag into arguments for every other
 * document. The screen follows DocSkipVm's state flow: Idle draws the capture layout, Loading
 * swaps the actions for a progress bar, Success proceeds and Error shows a toast and resets. A
 * picked file is copied, converted and decoded on the IO dispatcher, re-encoded as JPEG, and
 * handed to the preview screen as a DocPageStep on the main thread.
 */
package com.bravirex.sdk_components.feature.document.doc_hint

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import coil.load
import com.bravirex.metamap_sdk.R
import viewbinding.MetamapFragmentDocumentHintBinding
import com.bravirex.sdk_components.common.models.clean.CustomDoc
import com.bravirex.sdk_components.common.models.clean.DocPage
import com.bravirex.sdk_components.common.models.clean.Document
import com.bravirex.sdk_components.common.models.clean.DrivingLicense
import com.bravirex.sdk_components.common.models.clean.MediaSource
import com.bravirex.sdk_components.common.models.clean.NationalId
import com.bravirex.sdk_components.common.models.clean.Passport
import com.bravirex.sdk_components.common.models.clean.ProofOfResidency
import com.bravirex.sdk_components.core.utils.copyContentToCache
import com.bravirex.sdk_components.core.utils.launchImagePicker
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.common.ExitFragment
import com.bravirex.sdk_components.feature.document.fragment.DocumentCameraFragment
import com.bravirex.sdk_components.feature.document.fragment.DocumentPreviewFragment
import com.bravirex.sdk_components.feature.document.fragment.SelectPorTypeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.bravirex.sdk_components.widget.MetamapIconButton
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import com.bravirex.sdk_components.feature_data.document.domain.model.DocPageStep
import analytics.DocumentEvent
import docevents.ImageCaptured
import docevents.ScreenShow
import resources.DocumentResources
import imaging.ImageResult
import imaging.ItemPickHost
import imaging.PickerContractOptions
import imaging.ProofFileResult
import imaging.buildFileName
import imaging.createTempPath
import imaging.decodeImage
import extensions.setDebouncedClickListener
import imaging.toProofFileResult
import app.analytics.DocumentAnalytics
import navigation.MetamapDestination
import rules.isBrazilianDrivingLicense
import analytics.track
import events.ClickAction
import useraction.UserActionEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.FileOutputStream

internal class DocumentHintFragment : BaseVerificationFragment(R.layout.metamap_fragment_document_hint), ItemPickHost {

    companion object {
        /**
         * Proof-of-residency pages never open this fragment. They go to SelectPorTypeFragment, and
         * the skippable flag is dropped for them. Every other document gets an argument bundle
         * whose keys must match the ones the lazy properties below read.
         */
        @JvmStatic
        fun <T : Document> destination(
            docPage: DocPage<T>,
            documentGroup: Int,
            skippable: Boolean = false
        ): MetamapDestination {
            return when (docPage.document) {
                is ProofOfResidency -> {
                    // The when branch only proves the runtime type of the document, not the erased
                    // type parameter T, so the page itself has to be cast to reach the
                    // proof-of-residency overload.
                    @Suppress("UNCHECKED_CAST")
                    SelectPorTypeFragment.destination(docPage as DocPage<ProofOfResidency>, documentGroup)
                }
                else -> {
                    val args = Bundle().apply {
                        putParcelable("ARG_DOC_PAGE", docPage)
                        putInt("ARG_DOCUMENT_GROUP", documentGroup)
                        putBoolean("ARG_SKIPPABLE", skippable)
                    }
                    MetamapDestination(R.id.toDocumentHint, args)
                }
            }
        }
    }

    /**
     * This is assigned in the init block because registerForActivityResult has to be called while
     * the fragment is being constructed, before it is created.
     */
    override val itemPickResultLauncher: ActivityResultLauncher<String>
    override val screenName = "documentHint"

    /**
     * The arguments are read lazily on first use, after the fragment has them. The !! throws if
     * the fragment was opened without the bundle built by destination.
     */
    private val docPage by lazy { requireArguments().getParcelable<DocPage<out Document>>("ARG_DOC_PAGE")!! }
    private val documentGroup by lazy { requireArguments().getInt("ARG_DOCUMENT_GROUP") }
    private val isSkippable by lazy { requireArguments().getBoolean("ARG_SKIPPABLE") }
    private val binding by viewBinding(MetamapFragmentDocumentHintBinding::bind)

    /**
     * The same options object is shared with the launcher, so the MIME types set in onCreate apply
     * to every later gallery launch.
     */
    private val contentPickerContract = PickerContractOptions()
    private val viewModel by viewModel<DocSkipVm>()

    init {
        // Each picker result goes to onItemPicked, which ignores a null URI.
        itemPickResultLauncher = registerForActivityResult(contentPickerContract) {
            onItemPicked(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen-show event is tracked only on first creation, not when the fragment is
        // recreated from saved state.
        if (savedInstanceState == null) {
            track(DocumentEvent(ScreenShow(), documentGroup))
        }

        val docCustom = docPage.document
        // A multi-page custom document accepts only PDF files. Every other document accepts any
        // image type or a PDF.
        if (docCustom is CustomDoc && docCustom.isMultiPage) {
            contentPickerContract.setMimeTypes(arrayOf("application/pdf"))
        } else {
            contentPickerContract.setMimeTypes(arrayOf("image/*", "application/pdf"))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
        observeViewModel()
    }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        super.configureToolbar(toolbar)

        // The toolbar back arrow is shown only on the front side of a page.
        toolbar.setBackImageVisible(docPage.isFrontSide)
    }

    private fun setListeners() {
        binding.btnActionPrimary.setDebouncedClickListener {
            track(
                UserActionEvent(
                    ClickAction(),
                    screenName,
                    "capturePhotoButton"
                )
            )
            navigation.navigateTo(DocumentCameraFragment.createScreen(docPage, documentGroup))
        }

        // Custom documents are skipped at once. Other documents first ask for confirmation through
        // showSkipDialog, which reaches the same viewModel.skip call from confirmSkip.
        binding.utvSkip.setDebouncedClickListener {
            val doc = docPage.document
            if (doc is CustomDoc) {
                viewModel.skip(doc.id, documentGroup)
            } else {
                showSkipDialog()
            }
        }

        // The callback is bound to viewLifecycleOwner, so it is removed when this fragment's view
        // is destroyed.
        requireActivity().onBackPressedDispatcher.apply {
            addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        // On a back-side page, system back opens the exit screen instead of
                        // returning to the front side. On the front side it is delegated to the
                        // base class's backPressedCallback.
                        if (!docPage.isFrontSide) {
                            navigation.navigateTo(ExitFragment.getExitDestination())
                        } else {
                            backPressedCallback.handleOnBackPressed()
                        }
                    }
                }
            )
        }
    }

    private fun observeViewModel() {
        // Collection runs in the view's lifecycle scope and stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.observeState().collect { state ->
                when (state) {
                    is DocSkipVm.UiState.Idle -> showCaptureState()
                    is DocSkipVm.UiState.Loading -> showProgressBar()
                    is DocSkipVm.UiState.Success -> navigation.proceed()
                    is DocSkipVm.UiState.Error -> {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.metamap_label_something_went_wrong),
                            Toast.LENGTH_LONG
                        ).show()
                        // The view model is reset after the toast so the screen can leave the
                        // Error state. Which state follows is up to DocSkipVm.
                        viewModel.reset()
                    }
                }
            }
        }
    }

    /**
     * This runs on every Idle emission and sets the buttons, texts and illustration from
     * docPage.document and verificationFlow.
     */
    private fun showCaptureState() {
        with(binding) {
            btnActionPrimary.visibility = View.VISIBLE
            pbLoading.visibility = View.GONE
            btnActionPrimary.text = requireContext().getString(R.string.metamap_label_take_photo)

            // The gallery click listener is attached only when the gallery is allowed, so a hidden
            // button has no action.
            if (verificationFlow.isGalleryDisabled) {
                // Hide gallery button entirely
                btnActionSecondary.visibility = View.GONE
            } else {
                // show gallery button
                btnActionSecondary.visibility = View.VISIBLE
                btnActionSecondary.setDebouncedClickListener {
                    track(
                        UserActionEvent(
                            ClickAction(),
                            screenName,
                            "pickFromGalleryButton"
                        )
                    )
                    launchImagePicker()
                }
            }

            val document = docPage.document

            // This gives "Mexico" when there is no region and "Mexico, Jalisco" when there is one.
            // It is an empty string when the country is null.
            val countryTxt = document.country?.let {
                val baseText = if (document.region.isNullOrBlank()) {
                    String.format("%s", document.country?.name)
                } else {
                    String.format(
                        "%s, %s",
                        document.country?.name,
                        document.region
                    )
                }
                baseText
            } ?: ""
            tvCountry.text = countryTxt

            tvDocumentTitle.text = DocumentResources.getTitle(requireContext(), document)

            // This is kept as a plain Boolean for the when branch below, which is why that branch
            // casts the document explicitly.
            val isCustomDoc = (document is CustomDoc)
            if (document is CustomDoc && document.description.isNotEmpty()) {
                tvDescription.visibility = View.VISIBLE
                tvDescription.text = document.description
            }

            // Brazilian driving licenses are handled as single-sided here even when isDoubleSided
            // is true. They get no side label and a single illustration.
            val backSideRequired = document.isDoubleSided && !document.isBrazilianDrivingLicense()
            if (backSideRequired) {
                tvDocumentSide.text =
                    requireContext().getString(
                        if (docPage.isFrontSide) R.string.metamap_label_front_side else R.string.metamap_label_back_side
                    )
            }

            when {
                // Each branch picks the secondary button's text and icon and the illustration for
                // one document type. Any other document type throws here.
                document is Passport -> {
                    btnActionSecondary.text = requireContext().getString(R.string.metamap_label_attach_file)
                    btnActionSecondary.setIconResource(R.drawable.metamap_ic_attachfileicon)
                    ivDocumentImage.setImageResource(R.drawable.metamap_ic_passport)
                }
                document is NationalId -> {
                    btnActionSecondary.setIconResource(R.drawable.metamap_ic_gallery)
                    btnActionSecondary.text = requireContext().getString(R.string.metamap_label_gallery)
                    updateDocumentImage(backSideRequired, R.drawable.metamap_ic_national_id_back)
                }
                document is DrivingLicense -> {
                    btnActionSecondary.text = requireContext().getString(R.string.metamap_label_gallery)
                    btnActionSecondary.setIconResource(R.drawable.metamap_ic_gallery)
                    // A Brazilian license uses its own single image instead of the front/back
                    // illustration pair.
                    if (docPage.document.isBrazilianDrivingLicense()) {
                        ivDocumentImage.setImageResource(R.drawable.metamap_ic_br_driving_licence)
                    } else {
                        updateDocumentImage(backSideRequired, R.drawable.metamap_ic_driving_license_back)
                    }
                }
                isCustomDoc -> {
                    val customDoc = document as CustomDoc
                    // A multi-page custom document hides the camera button, leaving file pick as
                    // the only way to provide it.
                    if (customDoc.isMultiPage) {
                        btnActionPrimary.visibility = View.GONE
                    }
                    btnActionSecondary.text = requireContext().getString(R.string.metamap_label_gallery)
                    btnActionSecondary.setIconResource(R.drawable.metamap_ic_gallery)
                    pbImageLoading.visibility = View.VISIBLE

                    // The front side shows the first example image and the back side shows the
                    // second.
                    val imageUrl = if (docPage.isFrontSide) {
                        customDoc.exampleImages[0]
                    } else {
                        customDoc.exampleImages[1]
                    }

                    // Coil loads the URL into a custom target, so the drawable is set by hand. The
                    // image spinner is hidden only on success.
                    ivDocumentImage.load(imageUrl) {
                        target(
                            onSuccess = { result ->
                                ivDocumentImage.setImageDrawable(result)
                                binding.pbImageLoading.visibility = View.INVISIBLE
                            }
                        )
                    }
                }
                else -> throw IllegalArgumentException("Document type not found")
            }

            // The skip link is visible only when the destination was built with skippable set to
            // true.
            utvSkip.visibility = if (isSkippable) View.VISIBLE else View.GONE
        }
    }

    /**
     * For a double-sided page, the single image is hidden and a pair is shown. On the front page
     * the middle image is the front and the end image is the back. On the back page the start
     * image is the front and the middle image is the back. Otherwise one image is chosen by side.
     * The front drawable is the national-ID one for every document type passed in.
     */
    private fun updateDocumentImage(isBacksideRequired: Boolean, backSideDrawable: Int) {
        if (isBacksideRequired) {
            with(binding) {
                ivDocumentImage.isVisible = false
                ivTwoSidedDocumentMiddleImage.isVisible = true
                ivTwoSidedDocumentStartImage.isVisible = !docPage.isFrontSide
                ivTwoSidedDocumentEndImage.isVisible = docPage.isFrontSide

                if (docPage.isFrontSide) {
                    ivTwoSidedDocumentMiddleImage.setImageResource(R.drawable.metamap_ic_national_id_front)
                    ivTwoSidedDocumentEndImage.setImageResource(backSideDrawable)
                } else {
                    ivTwoSidedDocumentMiddleImage.setImageResource(backSideDrawable)
                    ivTwoSidedDocumentStartImage.setImageResource(R.drawable.metamap_ic_national_id_front)
                }
            }
        } else {
            val documentImageRes =
                if (docPage.isFrontSide) R.drawable.metamap_ic_national_id_front else backSideDrawable
            binding.ivDocumentImage.setImageResource(documentImageRes)
        }
    }

    /**
     * Views that exist in the capture layout become INVISIBLE so they keep their space. Views that
     * showCaptureState hides, such as the camera button of a multi-page custom document, a
     * disabled gallery button or a non-skippable link, stay GONE so the layout does not shift.
     */
    private fun showProgressBar() {
        val document = docPage.document
        binding.btnActionPrimary.visibility =
            if (document is CustomDoc && document.isMultiPage) View.GONE else View.INVISIBLE
        binding.btnActionSecondary.visibility =
            if (verificationFlow.isGalleryDisabled) View.GONE else View.INVISIBLE
        binding.utvSkip.visibility = if (isSkippable) View.INVISIBLE else View.GONE
        binding.pbLoading.visibility = View.VISIBLE
    }

    private fun showSkipDialog() {
        val builder = AlertDialog.Builder(requireContext())
        val inflater = layoutInflater
        // The custom dialog layout is inflated without a parent because AlertDialog attaches it
        // through setView.
        val dialogView = inflater.inflate(R.layout.metamap_alert_dialog, null)
        builder.setView(dialogView)
        val dialog = builder.create()
        val titleTextView = dialogView.findViewById<TextView>(R.id.tvTextTitle)!!
        val descriptionTextView =
            dialogView.findViewById<View>(R.id.tvTextDescription) as TextView
        // Only the description is shown; the title view of the shared dialog layout is hidden.
        titleTextView.isVisible = false
        descriptionTextView.text = getString(R.string.metamap_skip_back_alert_description)
        val iconButton = dialogView.findViewById<View>(R.id.btnSkipSubmit) as MetamapIconButton
        iconButton.text = getString(R.string.metamap_skip_back_alert_button_text)
        iconButton.isEnabled = true
        dialogView.findViewById<MetamapIconButton>(R.id.btnSkipSubmit)!!.setOnClickListener { view ->
            confirmSkip(dialog, view)
        }
        dialogView.findViewById<ImageView>(R.id.ivClose)!!.setOnClickListener { view ->
            closeDialog(dialog, view)
        }
        // A transparent window background lets the custom layout's own background and shape show.
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.show()
    }

    /**
     * The dialog is cancelled before skipping. The outcome comes back through the state flow that
     * observeViewModel collects.
     */
    private fun confirmSkip(dialog: AlertDialog, v: View?) {
        dialog.cancel()
        viewModel.skip(docPage.document.id, documentGroup)
    }

    /**
     * Closing only cancels the dialog, so the page stays and no skip is requested.
     */
    private fun closeDialog(dialog: AlertDialog, v: View?) {
        dialog.cancel()
    }

    private fun onItemPicked(uri: Uri?) {
        // Nothing happens if the fragment is no longer attached or the user picked nothing.
        val context = context ?: return
        if (uri == null) return
        // Copying, converting, decoding and compressing run on the IO dispatcher, and UI work
        // later switches back to Main.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // If the content cannot be copied into the cache, the pick is dropped without any
            // message.
            val proofFile = copyContentToCache(uri) ?: return@launch
            val proofFilePath = proofFile.path
            // The extension is compared exactly with the lowercase "pdf", and the result decides
            // both the file name's extension and, below, whether a multi-page document is
            // accepted.
            val isProofOfResidencyPdf = proofFile.extension == "pdf"

            // The cached file is converted into a proof file named from the document id and the
            // chosen extension.
            val proofResult = toProofFileResult(
                context,
                proofFile,
                buildFileName(docPage.document.id, if (isProofOfResidencyPdf) "pdf" else proofFile.extension)
            )

            // When showErrorIfFailure returns true for this result, the pick is abandoned; the
            // same check follows the decode step.
            if (showErrorIfFailure(proofResult)) {
                return@launch
            }

            // A successful conversion supplies its own path. Any other non-failing result falls
            // back to the copied cache file.
            val frontImagePath = if (proofResult is ProofFileResult.Success) {
                proofResult.path
            } else {
                proofFilePath
            }

            val frontResult = decodeImage(
                frontImagePath,
                buildFileName(docPage.document.id, if (isProofOfResidencyPdf) "pdf" else proofFile.extension)
            )

            if (showErrorIfFailure(frontResult)) {
                return@launch
            }

            // A fresh temp file receives a JPEG copy of the decoded bitmap at quality 100. For
            // single-page documents this copy is sent as the step's last path.
            val backImagePath = context.createTempPath()

            FileOutputStream(backImagePath).use { out ->
                (frontResult as ImageResult.Success).bitmap.compress(
                    Bitmap.CompressFormat.JPEG,
                    100,
                    out
                )
            }

            // Tracking, toasts and navigation run back on the main thread.
            withContext(Dispatchers.Main) {
                val document = docPage.document
                // A multi-page custom document continues only for a PDF, and its step carries the
                // converted path plus the original cached PDF path. Any other file type gets an
                // error toast and stays on this screen.
                if (document is CustomDoc && document.isMultiPage) {
                    if (proofFile.extension == "pdf") {
                        track(
                            DocumentEvent(
                                ImageCaptured(MediaSource.GALLERY.value),
                                documentAnalyticsEvent = DocumentAnalytics.toAnalyticsEvent(docPage)
                            )
                        )

                        val docPageStep = DocPageStep(
                            docPage,
                            documentGroup,
                            frontImagePath,
                            proofFilePath
                        )

                        navigation.navigateTo(DocumentPreviewFragment.createNavigation(docPageStep))
                    } else {
                        Toast.makeText(
                            context,
                            getString(R.string.metamap_error_message_wrong_multi_custom_doc_file_format),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    track(
                        DocumentEvent(
                            ImageCaptured(MediaSource.GALLERY.value),
                            documentAnalyticsEvent = DocumentAnalytics.toAnalyticsEvent(docPage)
                        )
                    )

                    // Every other document sends the converted path together with the JPEG copy
                    // written above.
                    val docPageStep = DocPageStep(
                        docPage,
                        documentGroup,
                        frontImagePath,
                        backImagePath
                    )

                    navigation.navigateTo(DocumentPreviewFragment.createNavigation(docPageStep))
                }
            }
        }
    }
}
