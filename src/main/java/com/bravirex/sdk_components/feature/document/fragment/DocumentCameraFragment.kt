/*
 * Shows a camera preview for one page of an identity document, with a caption naming the side and
 * region and an outline hint over the preview. It then turns the page image into a full-quality
 * JPEG copy and opens the document preview. Pages arrive three ways: onImageSaved from the in-app
 * camera, onTakePhotoResult from the system camera contract, and itemPickResultLauncher from a
 * gallery pick of an image or PDF. Each path decodes the source and, on success, writes the bitmap
 * to a temp path, builds a DocPageStep from the page, the group and the paths, and navigates. When
 * decoding fails it shows an error screen instead. The page and group come from the bundle built
 * by createScreen and are read lazily on first use.
 */
package com.bravirex.sdk_components.feature.document.fragment

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCaptureException
import androidx.camera.view.PreviewView
import androidx.lifecycle.lifecycleScope
import com.bravirex.metamap_sdk.R
import viewbinding.MetamapFragmentDocumentCameraBinding
import com.bravirex.sdk_components.common.models.clean.CustomDoc
import com.bravirex.sdk_components.common.models.clean.DocPage
import com.bravirex.sdk_components.common.models.clean.DrivingLicense
import com.bravirex.sdk_components.common.models.clean.MediaSource
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.NationalId
import com.bravirex.sdk_components.common.models.clean.Passport
import com.bravirex.sdk_components.common.models.clean.ProofOfResidency
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.core.utils.copyContentToCache
import com.bravirex.sdk_components.core.utils.launchImagePicker
import com.bravirex.sdk_components.core.utils.notifyCaptureFinished
import com.bravirex.sdk_components.feature_data.document.domain.model.DocPageStep
import com.bravirex.sdk_components.featue_common.ui.camera.PhotoCameraFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.featue_common.ui.permission_denial.PermissionDenialInfoFragment
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import navigation.MetamapDestination
import app.analytics.DocumentAnalytics
import app.mapper.MediaVerificationErrorMapper
import rules.isBrazilianDrivingLicense
import errorscreen.buildErrorScreenInputData
import resources.DocumentResources
import analytics.Analytics
import events.ClickAction
import useraction.UserActionEvent
import events.AnalyticsEvent
import mediasource.MediaSourceInfo
import imaging.ImageResult
import imaging.ItemPickHost
import imaging.PickerContractOptions
import imaging.ProofFileResult
import imaging.TakePhotoHost
import imaging.buildFileName
import imaging.toProofFileResult
import imaging.createTempPath
import imaging.decodeImage
import imaging.getCacheDirectory
import extensions.setDebouncedClickListener
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implementing ItemPickHost and TakePhotoHost is why this class must supply latestTmpUri and the
 * two result launchers it declares below.
 */
internal class DocumentCameraFragment : PhotoCameraFragment(R.layout.metamap_fragment_document_camera), ItemPickHost, TakePhotoHost {

    private val binding by viewBinding { MetamapFragmentDocumentCameraBinding.bind(requireView()) }
    /**
     * Read lazily, so a fragment without arguments fails only on first access: requireArguments
     * throws, and a missing page fails the non-null assertion.
     */
    private val docPage by lazy {
        requireArguments().getParcelable<DocPage<*>>(ARG_DOC_PAGE)!!
    }
    private val document by lazy { docPage.document }
    /**
     * getInt yields 0 when the key is absent, so a missing group does not throw the way a missing
     * page does.
     */
    private val docGroup by lazy { requireArguments().getInt(ARG_DOC_GROUP) }
    /**
     * Starts on the back lens. onCameraSelected overwrites it, and getLensFacing hands it back to
     * the camera base class.
     */
    private var captureMode = CameraSelector.LENS_FACING_BACK

    /**
     * onTakePhotoResult checks only that this is non-null. The photo itself is read from the cache
     * directory, not through this URI.
     */
    override var latestTmpUri: Uri? = null
    /**
     * Registered as a field initializer, which is before the fragment is created, as the Activity
     * Result API requires.
     */
    override val takePhotoResultLauncher =
            registerForActivityResult(ActivityResultContracts.TakePicture()) { onTakePhotoResult(it) }

    override val itemPickResultLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            PickerContractOptions().apply {
                setMimeTypes(arrayOf("image/*", "application/pdf")) // Allow both images and PDFs
            }
        ) { uri: Uri? ->
            uri ?: return@registerForActivityResult
            // Copying, decoding and JPEG compression run off the main thread. The view-lifecycle
            // scope cancels this work if the view is destroyed first.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
                // A failed copy ends the pick silently, with no error screen.
                val file = copyContentToCache(uri) ?: return@launch
                // The fragment may have detached while the copy ran. In that case nothing is
                // shown.
                val context = this@DocumentCameraFragment.context ?: return@launch

                val convertedFileResult = toProofFileResult(
                    context = context,
                    originFile = file,
                    fileName = buildFileName(document.docType, file.extension)
                )
                // showErrorIfFailure returns true once it has handled a failed conversion, so this
                // path stops there.
                if (showErrorIfFailure(convertedFileResult)) return@launch
                // A result that is neither a reported failure nor Success falls back to the copied
                // file's own path.
                val convertedFile = (convertedFileResult as? ProofFileResult.Success)?.path ?: file.path

                // Decode the bitmap & check for failure
                val decodingResult = decodeImage(convertedFile, buildFileName(document.docType, file.extension))
                // An undecodable image, for example a damaged file, stops here after
                // showErrorIfFailure has handled it.
                if (showErrorIfFailure(decodingResult)) return@launch

                // Save bitmap into a temp file
                val destination = context.createTempPath().also { destinationPath ->
                    val originalBitmap = (decodingResult as ImageResult.Success).bitmap
                    // Quality 100 keeps the re-encoded copy as close to the decoded bitmap as JPEG
                    // allows.
                    FileOutputStream(destinationPath).use { destinationStream ->
                        originalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, destinationStream)
                    }
                }
                // Pass file path into preview
                val originFilePath = convertedFile
                // Navigation touches fragment state, so it switches back to the main thread.
                withContext(Dispatchers.Main) {
                    // The origin is the converted or copied file, and the destination is the
                    // re-encoded JPEG, so the preview receives both.
                    val step = DocPageStep(docPage, docGroup, originFilePath, destination)

                    val navigationSpec = DocumentPreviewFragment.createNavigation(step)
                    navigation.navigateTo(navigationSpec)
                }
            }
        }

    override val screenName = "documentCamera"

    private fun setUpCaptureButton() {
        // Disabling the button blocks a second capture while one is pending. Only onCaptureError
        // turns it back on.
        binding.ivActionCaptureImage.setOnClickListener { view ->
            view.isEnabled = false
            Analytics.track(UserActionEvent(ClickAction(), screenName, "capturePhotoButton"))
            takePicture()
        }
    }

    private fun setUpGalleryButton() {
        // When the flow disables the gallery, the button is hidden and gets no listener, so
        // picking is unreachable from this screen.
        if (verificationFlow.isGalleryDisabled) {
            binding.ivActionOpenGallery.visibility = View.GONE
        } else {
            binding.ivActionOpenGallery.visibility = View.VISIBLE
            // The debounced listener keeps rapid taps from launching the picker more than once.
            binding.ivActionOpenGallery.setDebouncedClickListener {
                Analytics.track(UserActionEvent(ClickAction(), screenName, "pickFromGalleryButton"))
                launchImagePicker()
            }
        }
    }

    private fun setUpDescription() {
        val doc = document
        var title = DocumentResources.getTitle(requireContext(), document)
        when (document) {
            is DrivingLicense,
            is NationalId,
            is CustomDoc,
            -> {
                // A side label is added only when the document has sides and is not a Brazilian
                // driving licence. For a two-sided national ID back page, the caption reads as the
                // back-side label, then " : ", then the title.
                val side = document.hasSides() && !document.isBrazilianDrivingLicense()

                val sidePrefix = when {
                    !side -> null
                    docPage.isFrontSide() -> R.string.metamap_label_front_side
                    else -> R.string.metamap_label_back_side
                }

                if (sidePrefix != null) {
                    title = getString(sidePrefix) + " : " + title
                }
            }

            else -> Unit
        }

        // With a blank or null region, only the country name is shown, or nothing if there is no
        // country. Otherwise the country is joined to the region, for example "Mexico, Jalisco".
        val region = if (doc.region.isNullOrBlank()) {
            doc.country?.name ?: ""
        } else {
            doc.country!!.name + ", " + doc.region
        }

        // The caption has two lines: the title with any side label, then the region text.
        binding.tvInfoTakeDoc.text = "$title\n$region"
    }

    private fun setUpPreview() {
        // A Brazilian driving licence uses its own overlay with a fixed image. That overlay has no
        // timed clearing, unlike the general overlay below.
        if (document.isBrazilianDrivingLicense()) {
            binding.dcoOverlayBrazilianDL.visibility = View.VISIBLE
            binding.dcoOverlay.visibility = View.INVISIBLE
            binding.dcoOverlayBrazilianDL.documentPreviewImage =
                AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.metamap_ic_dl_br_camera
                )
        } else {
            binding.dcoOverlayBrazilianDL.visibility = View.INVISIBLE
            binding.dcoOverlay.visibility = View.VISIBLE
            // Two-sided kinds pick the front or back outline from the page. A document kind not
            // listed here throws rather than show a wrong outline.
            val drawable =
                when (document) {
                    is DrivingLicense,
                    is NationalId,
                    is CustomDoc,
                    -> {
                        when (docPage.isFrontSide()) {
                            true -> R.drawable.metamap_ic_dl_camera
                            false -> R.drawable.metamap_ic_dl_camera_back
                        }
                    }

                    is Passport -> R.drawable.metamap_ic_passport_camera
                    is ProofOfResidency -> R.drawable.metamap_ic_por_camera
                    else -> throw IllegalArgumentException("Unhandled document")
                }
            val drawableRes = AppCompatResources.getDrawable(requireContext(), drawable)
            binding.dcoOverlay.documentPreviewImage = drawableRes
            // The hint image is shown for three seconds only
            viewLifecycleOwner.lifecycleScope.launch {
                // After three seconds the hint is removed. If the view is destroyed first, the
                // coroutine is cancelled and the clearing never runs.
                delay(3000L)
                binding.dcoOverlay.documentPreviewImage = null
            }
        }
    }

    /**
     * Each setup step only configures views, so the order does not affect the result.
     */
    private fun setUpViews() {
        setUpCaptureButton()
        setUpDescription()
        setUpPreview()
        setUpGalleryButton()
    }

    /**
     * isSuccess comes from the TakePicture contract and is true only when the camera app saved a
     * photo. Otherwise nothing happens and the user stays on this screen.
     */
    private fun onTakePhotoResult(isSuccess: Boolean) {
        if (isSuccess && latestTmpUri != null) {
            context?.let { context ->
                val fileName = buildFileName(document.docType, "jpg")
                // The image is located through the "temp" cache directory plus a name built from
                // the document type and "jpg".
                val destinationPath = getCacheDirectory(context, "temp")
                // Unlike the other two paths, decoding and compression here run inside the result
                // callback, on the main thread.
                val decodingResult = decodeImage(destinationPath, fileName)
                val navigationSpec = if (decodingResult is ImageResult.Success) {
                    val destination = context.createTempPath().also { destinationPath ->
                        val originalBitmap = decodingResult.bitmap
                        FileOutputStream(destinationPath).use { destinationStream ->
                            originalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, destinationStream)
                        }
                    }

                    // Only a decoded photo is tracked as coming from the native camera.
                    Analytics.track(
                        AnalyticsEvent(
                            mediaSourceInfo = MediaSourceInfo(MediaSource.NATIVE_CAMERA.value),
                            eventInfo = DocumentAnalytics.toAnalyticsEvent(docPage)
                        )
                    )

                    // Both paths point at the re-encoded copy, because no separate origin file is
                    // kept on this path.
                    val step = DocPageStep(docPage, docGroup, destination, destination)
                    DocumentPreviewFragment.createNavigation(step)
                } else {
                    // Any decoding failure maps to the generic OTHER error screen.
                    BaseErrorFragment.createScreen(
                        MediaVerificationErrorMapper.toErrorScreenInput(MediaVerificationError.OTHER, requireContext())
                    )
                }
                navigation.navigateTo(navigationSpec)
            }
        }
    }

    override fun onCameraSelected(lensFacing: Int) {
        captureMode = lensFacing
    }

    override fun getLensFacing(): Int {
        return captureMode
    }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        toolbar.setTheme(MetamapToolbar.Theme.NONE)
    }

    override fun initPoweredByView(poweredBy: View, canRemove: Boolean) {
        // The caller's canRemove is ignored, and false is always passed on.
        super.initPoweredByView(poweredBy, false)
    }

    override fun onPermissionDenied(vararg permission: String) {
        // A plain denial shows the rationale. Only a permanent denial leaves the screen.
        onPermissionRationaleShown()
    }

    /**
     * A permanent denial opens the info screen for that permission, where the camera can no longer
     * be requested from here.
     */
    override fun onPermissionPermanentlyDenied(permission: String) {
        navigation.navigateTo(
            PermissionDenialInfoFragment.createScreen(permission)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
    }

    /**
     * The preview is never mirrored, whichever lens is active.
     */
    override fun isReversedHorizontal(): Boolean = false

    override fun getPreviewView(): PreviewView = binding.pvPreviewView

    /**
     * The hardware error screen offers a retry label rather than the media error used for bad
     * images.
     */
    override fun onCameraUnavailable() {
        navigation.navigateTo(
            BaseErrorFragment.createScreen(
                buildErrorScreenInputData(
                    title = getString(R.string.metamap_hardware_error_heading),
                    description = getString(R.string.metamap_hardware_error_desc),
                    buttonText = getString(R.string.metamap_label_retry)
                )
            )
        )
    }

    override fun onCaptureError(exc: ImageCaptureException) {
        // viewLifecycleOwner throws when there is no view, so an error arriving after the view is
        // gone is ignored, and notifyCaptureFinished is not called either.
        if (view != null) {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                // Re-enables the capture button that the click handler disabled, so the user can
                // try again.
                binding.ivActionCaptureImage.isEnabled = true
            }

            notifyCaptureFinished()
        }
    }

    override fun onImageSaved(file: File) {
        if (view != null) {
            // Runs off the main thread for decoding and compression. Like onCaptureError, it does
            // nothing when the view is already gone.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {

                val context = this@DocumentCameraFragment.context ?: return@launch
                val originFilePath = file.absolutePath
                val decodingResult = decodeImage(originFilePath, buildFileName(document.docType, file.extension))

                if (decodingResult is ImageResult.Success) {
                    val destinationPath = context.createTempPath().also { destinationPath ->
                        val originalBitmap = decodingResult.bitmap
                        FileOutputStream(destinationPath).use { destinationStream ->
                            originalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, destinationStream)
                        }
                    }
                    // The origin is the camera's raw file and the destination its JPEG copy,
                    // matching the layout of the gallery path.
                    val step = DocPageStep(docPage, docGroup, originFilePath, destinationPath)

                    withContext(Dispatchers.Main) {
                        Analytics.track(
                            AnalyticsEvent(
                                mediaSourceInfo = MediaSourceInfo(MediaSource.NATIVE_CAMERA.value),
                                eventInfo = DocumentAnalytics.toAnalyticsEvent(docPage)
                            )
                        )

                        // Only this in-app camera path passes true as the second argument to
                        // createNavigation.
                        val navigationSpec = DocumentPreviewFragment.createNavigation(step, true)
                        navigation.navigateTo(navigationSpec)
                    }
                } else {
                    // On a decoding failure the generic OTHER error screen is shown, as in
                    // onTakePhotoResult.
                    withContext(Dispatchers.Main) {
                        navigation.navigateTo(
                            BaseErrorFragment.createScreen(
                                MediaVerificationErrorMapper.toErrorScreenInput(MediaVerificationError.OTHER, requireContext())
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * A camera binding failure only signals that capture finished; the capture button is not re-enabled
     * here.
     */
    override fun onBindingFailed(e: Exception) = notifyCaptureFinished()

    companion object {
        // These keys must match between createScreen and the lazy reads of docPage and docGroup.
        private const val ARG_DOC_PAGE = "ARG_DOC_PAGE"
        private const val ARG_DOC_GROUP = "ARG_DOC_GROUP"

        // Builds the only bundle the lazy properties expect: the page as a Parcelable and the
        // group as an int.
        fun createScreen(
            docPage: DocPage<*>,
            documentGroup: Int
        ): MetamapDestination {
            return MetamapDestination(
                R.id.toDocumentCamera,
                Bundle().apply {
                    putParcelable(ARG_DOC_PAGE, docPage)
                    putInt(ARG_DOC_GROUP, documentGroup)
                }
            )
        }
    }
}
