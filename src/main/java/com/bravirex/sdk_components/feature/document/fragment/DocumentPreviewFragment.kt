/*
 * Previews a captured document page image and lets the user either continue with it or retake it.
 * The page step and a show-frames flag travel in the argument bundle built by createNavigation and
 * are read lazily from it. When frames are hidden, the framing overlay is hidden and the image is
 * re-constrained and fitted between the title and the bottom of the root. A Brazilian driving
 * licence swaps in its own overlay. Continue goes to CPF entry or straight to upload, while retake
 * and system back both delete the captured file and step back.
 */
package com.bravirex.sdk_components.feature.document.fragment

import analytics.Analytics
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintSet
import com.bravirex.metamap_sdk.R
import viewbinding.MetamapFragmentDocumentPreviewBinding
import com.bravirex.sdk_components.core.utils.AppFileManager
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.feature_data.document.domain.model.DocPageStep
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import document.DocumentUtils
import rules.isBrazilianDrivingLicense
import events.AnalyticsEvent
import events.ClickAction
import extensions.CommonUtils
import extensions.loadImage
import extensions.setDebouncedClickListener
import navigation.MetamapDestination

internal class DocumentPreviewFragment :
    BaseVerificationFragment(R.layout.metamap_fragment_document_preview) {

    override val screenName: String = "documentPreview"

    companion object {
        private const val ARG_DOC_PAGE: String = "ARG_DOC_PAGE"
        private const val ARG_SHOW_FRAMES = "ARG_SHOW_FRAMES"
        /**
         * Gap in dp between the title's bottom and the main image's top, converted to pixels when
         * frames are hidden.
         */
        const val BOTTOM_MARGIN_MAIN_IV_IN_DP = 20.0f

        fun createNavigation(
            docPage: DocPageStep<*>,
            showFrames: Boolean = false,
        ): MetamapDestination {
            return MetamapDestination(
                R.id.toDocumentPreview,
                Bundle().apply {
                    putParcelable(ARG_DOC_PAGE, docPage)
                    putBoolean(ARG_SHOW_FRAMES, showFrames)
                }
            )
        }
    }

    private val docPageStep: DocPageStep<*> by lazy {
        // Throws if the bundle lacks the page step; createNavigation always puts one.
        requireArguments().getParcelable(ARG_DOC_PAGE)!!
    }
    private val showFrames: Boolean by lazy {
        requireArguments().getBoolean(ARG_SHOW_FRAMES)
    }

    private val binding: MetamapFragmentDocumentPreviewBinding by viewBinding(MetamapFragmentDocumentPreviewBinding::bind)

    private fun setupImage() {
        if (showFrames.not()) {
            binding.overlay.visibility = View.INVISIBLE

            // Cloned from the container so only the two main-image connections below change, and
            // all other constraints stay as laid out.
            val set = ConstraintSet()
            set.clone(binding.container)
            // Pins the image bottom to the root bottom with a margin of the _100sdp dimension in
            // pixels.
            set.connect(
                R.id.ivMain,
                ConstraintSet.BOTTOM,
                R.id.root,
                ConstraintSet.BOTTOM,
                resources.getDimension(R.dimen._100sdp).toInt()
            )

            set.connect(
                R.id.ivMain,
                ConstraintSet.TOP,
                R.id.tvTitle,
                ConstraintSet.BOTTOM,
                CommonUtils.dp(requireContext(), BOTTOM_MARGIN_MAIN_IV_IN_DP)
            )
            set.applyTo(binding.container)
            // FIT_CENTER shows the whole page scaled inside the new bounds.
            binding.ivMain.scaleType = ImageView.ScaleType.FIT_CENTER
        }
        binding.ivMain.loadImage(docPageStep.imageUri)
    }

    private fun setUpListeners() {
        binding.uploadButton.setDebouncedClickListener {
            Analytics.track(
                AnalyticsEvent(
                    ClickAction(),
                    screenName,
                    "primaryButton"
                )
            )

            // Example: a credit-check document with skipCpfEntry false goes to CPF entry first.
            // The same document with skipCpfEntry true, or any document that is not credit-check,
            // goes straight to upload.
            val isCpfCheckScreen =
                !docPageStep.document.skipCpfEntry &&
                        DocumentUtils.isCreditCheck(docPageStep.document)

            if (isCpfCheckScreen) {
                navigation.navigateTo(
                    CpfEntryFragment.create(docPageStep, showFrames)
                )
            } else {
                navigation.navigateTo(
                    DocumentUploadFragment.create(docPageStep, showFrames)
                )
            }
        }

        binding.retryText.setDebouncedClickListener {
            Analytics.track(
                AnalyticsEvent(
                    ClickAction(),
                    screenName,
                    "retakeButton"
                )
            )

            // Deletes the captured image before going back, so a retake does not leave the
            // discarded image on disk.
            AppFileManager.deleteFile(docPageStep.imagePath)
            navigation.goBack()
        }
    }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        // Replaces the base toolbar setup entirely, since super is not called.
        toolbar.setTheme(MetamapToolbar.Theme.NONE)
    }

    override fun initPoweredByView(poweredBy: View, visible: Boolean) {
        // Always hides powered-by on this screen, whatever visible value the caller passes.
        super.initPoweredByView(poweredBy, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is bound to this fragment's lifecycle, and system back does the same as the
        // retake button: delete the file, then go back.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    AppFileManager.deleteFile(docPageStep.imagePath)
                    navigation.goBack()
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (docPageStep.document.isBrazilianDrivingLicense()) {
            // Runs before setupImage, which touches only the general overlay, so the Brazilian
            // overlay stays visible either way.
            binding.brazilianDlOverlay.visibility = View.VISIBLE
            binding.overlay.visibility = View.INVISIBLE
        }
        setupImage()
        setUpListeners()
    }
}
