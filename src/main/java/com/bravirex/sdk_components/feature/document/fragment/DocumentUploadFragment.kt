/*
 * Shows the captured document image while the upload of one document page runs, then routes the
 * user by the upload result. The upload starts in onCreate, so it runs once per fragment instance
 * rather than once per view. onViewCreated lays out the image, collects the view model's state,
 * and sends Back to the exit screen. An error leads to a retry error screen and bumps a retry
 * counter stored in the arguments. A success records the document, then proceeds, skips, or opens
 * the hint screen for the next page.
 */
package com.bravirex.sdk_components.feature.document.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.bravirex.metamap_sdk.DimensionIds
import com.bravirex.metamap_sdk.LayoutIds
import com.bravirex.metamap_sdk.NavigationIds
import com.bravirex.metamap_sdk.StringResources
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.core.utils.AppFileManager
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.common.ExitFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.feature.document.doc_hint.DocSkipVm
import com.bravirex.sdk_components.feature.document.doc_hint.DocumentHintFragment
import com.bravirex.sdk_components.feature.document.viewmodel.DocUploadVm
import com.bravirex.sdk_components.feature_data.document.domain.model.DocPageStep
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import analytics.track
import errorscreen.buildErrorScreenInputData
import events.ErrorEvent
import events.UploadSuccessEvent
import utils.dpToPx
import extensions.loadImage
import app.analytics.DocumentAnalytics
import navigation.MetamapDestination
import rules.isSkippable
import events.AnalyticsEvent
import viewbinding.MetamapFragmentDocumentUploadBinding

internal class DocumentUploadFragment : BaseVerificationFragment(LayoutIds.metamap_fragment_document_upload) {

    companion object {
        private const val ARG_DOC_PAGE_STEP = "ARG_DOC_PAGE_STEP"
        private const val ARG_SHOW_FRAMES = "ARG_SHOW_FRAMES"
        private const val ARG_RETRY_COUNT = "ARG_RETRY_COUNT"

        /**
         * The bundle carries no retry count, so a fresh destination starts retryCount at 0 through
         * the getter's default.
         */
        fun create(docPageStep: DocPageStep<*>, showFrames: Boolean): MetamapDestination =
            MetamapDestination(
                NavigationIds.toDocumentUpload,
                Bundle().apply {
                    putParcelable(ARG_DOC_PAGE_STEP, docPageStep)
                    putBoolean(ARG_SHOW_FRAMES, showFrames)
                }
            )
    }

    private val binding by viewBinding(MetamapFragmentDocumentUploadBinding::bind)
    override val screenName: String = "documentUpload"
    /**
     * Reading this requires the step argument to be present; a missing argument makes the !! throw
     * on first access.
     */
    private val docPageStep: DocPageStep<*> by lazy {
        requireArguments().getParcelable<DocPageStep<*>>(ARG_DOC_PAGE_STEP)!!
    }
    private val showFrames: Boolean by lazy {
        requireArguments().getBoolean(ARG_SHOW_FRAMES)
    }
    private val docUploadVm: DocUploadVm by viewModel()
    private val docSkipVm: DocSkipVm by viewModel()
    /**
     * The value is kept in the arguments Bundle rather than a field, so it lives as long as those
     * arguments do.
     */
    private var retryCount: Int
        get() = requireArguments().getInt(ARG_RETRY_COUNT, 0)
        set(value) {
            requireArguments().putInt(ARG_RETRY_COUNT, value)
        }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        toolbar.setTheme(MetamapToolbar.Theme.NONE)
    }

    override fun initPoweredByView(poweredBy: View, isPoweredByVisible: Boolean) {
        // The incoming flag is ignored and false is always passed, so this screen asks the base
        // class to hide the powered-by view.
        super.initPoweredByView(poweredBy, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Starting here rather than in onViewCreated keeps a view recreation from issuing a second
        // upload.
        docUploadVm.upload(docPageStep)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpImageView()
        setUpObserver()
        setUpBackHandler()
    }

    private fun retryUpload(
        destination: MetamapDestination,
        key: String,
        faceSdkErrorCode: String? = null
    ) {
        // The current count is reported before the increment, so the first failure is tracked with
        // retry count 0.
        track(
            AnalyticsEvent(
                ErrorEvent(key, faceSdkErrorCode, retryCount),
                docPageStep.stepIndex(),
                DocumentAnalytics.toAnalyticsEvent(docPageStep.docPage)
            )
        )
        retryCount++
        navigation.goBack()
        // The upload screen is popped first, so the error screen replaces it instead of stacking
        // above it.
        navigation.navigateTo(destination)

    }

    private fun setUpImageView() {
        // Without frames, the overlay is hidden and the image is anchored between the title and
        // the root's bottom, so it fills that space.
        if (!showFrames) {
            binding.overlay.visibility = View.INVISIBLE
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.container)
            // The bottom margin comes from a scaled dimension resource, converted to whole pixels
            // by toInt.
            constraintSet.connect(
                NavigationIds.ivDocumentUpload,
                ConstraintSet.BOTTOM,
                NavigationIds.root,
                ConstraintSet.BOTTOM,
                resources.getDimension(DimensionIds._100sdp).toInt()
            )
            // The 20 is in dp and is converted to pixels for the current display before use as a
            // margin.
            constraintSet.connect(
                NavigationIds.ivDocumentUpload,
                ConstraintSet.TOP,
                NavigationIds.tvTitle,
                ConstraintSet.BOTTOM,
                dpToPx(requireContext(), 20f)
            )

            // Nothing changes until the cloned set is applied back to the same container.
            constraintSet.applyTo(binding.container)
            binding.ivDocumentUpload.setScaleType(ImageView.ScaleType.FIT_CENTER)
        }

        // This check runs after the frames check and regardless of it, so skippable documents
        // always swap to the other overlay.
        if (docPageStep.document.isSkippable) {
            binding.brazilianDlOverlay.visibility = View.VISIBLE
            binding.overlay.visibility = View.INVISIBLE
        }

        // The image loads last, once visibility and constraints are final.
        binding.ivDocumentUpload.loadImage(docPageStep.imageUri)
    }

    private fun setUpBackHandler() {

        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so it
        // never outlives this screen's view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back never returns to the previous step here; it always opens the exit
                    // destination.
                    navigation.navigateTo(ExitFragment.getExitDestination())

                }

            }
        )
    }

    private fun setUpObserver() {
        // Collection runs in the view's lifecycle scope, so it stops when the view is destroyed;
        // Idle is ignored.
        viewLifecycleOwner.lifecycleScope.launch {
            docUploadVm.getState().collect { state ->
                when (state) {
                    is DocUploadVm.UploadState.Idle,
                    -> Unit

                    is DocUploadVm.UploadState.Error -> {
                        val mediaVerificationError = state.error.mediaVerificationError
                        // The error key is mapped to icon, title and description resources, and
                        // the two strings are resolved with the current context.
                        val errorTriple = MediaVerificationError.fromKey(
                            mediaVerificationError.key
                        ).let {
                            Triple(
                                it.iconRes,
                                requireContext().getString(it.titleRes),
                                requireContext().getString(it.descriptionRes)
                            )
                        }

                        val (icon, error, errorDescription) = errorTriple

                        // The screen gets the original error object along with the retry label,
                        // beside the resolved texts.
                        val destination = BaseErrorFragment.createScreen(
                            buildErrorScreenInputData(
                                icon,
                                error,
                                errorDescription,
                                getString(StringResources.metamap_label_retry),
                                error = mediaVerificationError
                            )
                        )

                        // Only the key is passed on, so faceSdkErrorCode stays null for upload
                        // errors.
                        retryUpload(destination, mediaVerificationError.key)
                    }

                    is DocUploadVm.UploadState.Success -> {
                        track(
                            AnalyticsEvent(
                                UploadSuccessEvent(),
                                docPageStep.stepIndex(),
                                DocumentAnalytics.toAnalyticsEvent(docPageStep.docPage)
                            )
                        )

                        val docPage = docPageStep.docPage
                        // The document is recorded before any routing, so every success branch
                        // below sees it added.
                        docUploadVm.addDocument(docPageStep.document)

                        // The order of checks matters: a completed response proceeds even for a
                        // skippable document or a page that is not last.
                        if (state.docUploadResponse?.isCompleted == true) {
                            navigation.proceed()
                        } else if (docPage.document.isSkippable) {
                            // The skip is sent with the document id and the same step index used
                            // for analytics, then the flow moves on.
                            docSkipVm.skip(docPage.document.id, docPageStep.stepIndex())
                            navigation.proceed()
                        } else if (!docPage.isLast()) {
                            // While pages remain, the hint screen is opened for the page after
                            // this one, e.g. index 0 leads to index 1; a missing response means no
                            // hint is required.
                            val nextDocPage = docPage.copy(index = docPage.index + 1)
                            navigation.navigateTo(
                                DocumentHintFragment.destination(
                                    nextDocPage,
                                    docPageStep.stepIndex(),
                                    state.docUploadResponse?.isHintRequired ?: false
                                )
                            )
                        } else {
                            navigation.proceed()
                        }
                        // The image file is deleted after whichever navigation call ran, so every
                        // success branch removes it.
                        AppFileManager.deleteFile(docPageStep.imagePath)
                    }
                }
            }
        }
    }
}
