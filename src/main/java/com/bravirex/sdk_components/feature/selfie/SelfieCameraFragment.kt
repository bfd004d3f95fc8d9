/*
 * Runs the selfie capture screen: a CameraX preview whose capture button shows only while the
 * injected face detector sees a face, with a fallback to the system camera app when in-app capture
 * or camera binding fails. Both paths decode the captured file, re-encode it as a full-quality
 * JPEG at a new temp path and pass that path to showPreview, which logs the media source and opens
 * SelfiePreviewFragment. A decode failure on either path opens the generic error screen for
 * MediaVerificationError.OTHER. The lens reported by onCameraSelected is kept so the front-camera
 * preview can be mirrored.
 */
package com.bravirex.sdk_components.feature.selfie

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCaptureException
import androidx.camera.view.PreviewView
import androidx.core.view.isInvisible
import androidx.lifecycle.lifecycleScope
import com.bravirex.metamap_sdk.R
import viewbinding.MetamapFragmentTakeSelfieBinding
import com.bravirex.sdk_components.common.models.clean.MediaSource
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.verification.BiometryType
import com.bravirex.sdk_components.core.utils.launchTakePhoto
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.ui.camera.PhotoCameraFragment
import com.bravirex.sdk_components.featue_common.ui.camera.face_detection.FaceDetector
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.featue_common.ui.permission_denial.PermissionDenialInfoFragment
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import errorscreen.buildErrorScreenInputData
import events.AnalyticsEvent
import events.ClickAction
import imaging.TakePhotoHost
import imaging.ImageResult
import imaging.createTempPath
import imaging.decodeImage
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.mapper.MediaVerificationErrorMapper
import media.AdditionalEvent
import navigation.MetamapDestination
import org.koin.android.ext.android.inject
import params.MediaSourceParam
import analytics.track

internal class SelfieCameraFragment :
    PhotoCameraFragment(R.layout.metamap_fragment_take_selfie),
    TakePhotoHost {
    private val binding by viewBinding(MetamapFragmentTakeSelfieBinding::bind)
    override val screenName: String = "selfieCamera"
    private var lensFacing: Int = 0
    override fun getPreviewView(): PreviewView =
        binding.pvPreviewView
    /**
     * Receives the system camera fallback started by launchTakePhoto; the photo is processed only
     * when the camera app reports success and latestTmpUri is set, otherwise the result is
     * dropped. Unlike onImageSaved, decoding and writing here run inside the result callback
     * rather than on the IO dispatcher.
     */
    override val takePhotoResultLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { isSuccess ->
        if (isSuccess && latestTmpUri != null) {
            // Nothing happens if the fragment is no longer attached to a context.
            context?.let { context ->
                val bitmap = decodeImage(latestTmpUri?.path.orEmpty(), "")

                if (bitmap is ImageResult.Success) {
                    val path = context.createTempPath()
                    // use closes the stream even if compress throws, and the output always goes to
                    // a fresh temp path instead of overwriting the source file.
                    FileOutputStream(path).use { out ->
                        bitmap.bitmap.compress(
                            Bitmap.CompressFormat.JPEG,
                            100,
                            out
                        )
                    }
                    showPreview(path, MediaSource.NATIVE_CAMERA)
                } else {
                    // Every non-Success decode result leads to the same OTHER error screen.
                    MediaVerificationError.OTHER.let { error ->
                        navigation.navigateTo(
                            BaseErrorFragment.createScreen(
                                MediaVerificationErrorMapper.toErrorScreenInput(
                                    error,
                                    requireContext()
                                )
                            )
                        )
                    }
                }
            }
        }
    }
    /**
     * Its analysis use case is bound in onCameraBound and it is released in onDestroyView.
     */
    private val faceDetector: FaceDetector by inject()

    override fun onPermissionDenied(vararg permission: String) {
        onPermissionRationaleShown()
    }

    override fun onPermissionPermanentlyDenied(permission: String) =
        navigation.navigateTo(PermissionDenialInfoFragment.createScreen(permission))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivActionCapture.setOnClickListener(::onCaptureClick)
        // The rotate button switches between cameras through switchCamera, reached via
        // onBackClick.
        binding.ivActionRotateCamera.setOnClickListener(::onBackClick)
    }

    private fun onCaptureClick(v: View) {
        // Disabled to block repeated taps while a capture is in flight; onImageSaved re-enables it
        // after a successful decode and onCaptureError after a failed capture.
        v.isEnabled = false
        track(AnalyticsEvent(ClickAction(), screenName, "capturePhotoButton"))
        activity?.apply {
            takePicture()
        }
    }

    override fun onImageSaved(file: File) {
        // viewLifecycleOwner throws when no view exists, so a callback arriving after the view is
        // destroyed is ignored.
        if (view != null) {
            // Decoding and JPEG writing run on the IO dispatcher, and the job is cancelled
            // together with the view lifecycle.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                context?.let { context ->
                    val newImagePath = decodeImage(file.absolutePath, file.name)

                    if (newImagePath is ImageResult.Success) {
                        val path = context.createTempPath()
                        FileOutputStream(path).use { out ->
                            newImagePath.bitmap.compress(
                                Bitmap.CompressFormat.JPEG,
                                100,
                                out
                            )
                        }
                        // Button state and navigation must change on the main thread.
                        withContext(Dispatchers.Main) {
                            binding.ivActionCapture.isEnabled = true
                            showPreview(path, MediaSource.NATIVE_CAMERA)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            MediaVerificationError.OTHER.let { error ->
                                navigation.navigateTo(
                                    BaseErrorFragment.createScreen(
                                        MediaVerificationErrorMapper.toErrorScreenInput(
                                            error,
                                            requireContext()
                                        )
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCaptureError(exc: ImageCaptureException) {
        if (view != null) {
            // lifecycleScope launches on the main dispatcher, so the button is re-enabled on the
            // UI thread whatever thread reported the error.
            viewLifecycleOwner.lifecycleScope.launch {
                binding.ivActionCapture.isEnabled = true
            }
            // After an in-app capture error the user is sent to the system camera app instead of
            // retrying here.
            launchTakePhoto()
        }
    }

    private fun onBackClick(v: View) {
        switchCamera()
    }

    override fun onCameraSelected(lensFacing: Int) {
        this.lensFacing = lensFacing
    }

    override fun onCameraUnavailable() {
        navigation.navigateTo(
            BaseErrorFragment.createScreen(buildErrorScreenInputData(
                title = getString(R.string.metamap_hardware_error_heading),
                description = getString(R.string.metamap_hardware_error_desc),
                buttonText = getString(R.string.metamap_label_retry)
            ))
        )
    }

    /**
     * A binding failure also falls back to the system camera app.
     */
    override fun onBindingFailed(exc: Exception) {
        launchTakePhoto()
    }

    override fun onCameraBound(cameraSelector: CameraSelector) {
        val analyzer = faceDetector.createImageAnalysis()
        // Binds the detector's ImageAnalysis to this fragment's lifecycle with the same selector;
        // if no camera provider is available, nothing is bound.
        getCameraProvider()?.bindToLifecycle(this, cameraSelector, analyzer)

        // Keeping the capture button invisible while no face is seen means a photo can only be
        // taken with a face in frame.
        faceDetector.setOnFaceDetected { detect ->
            binding.ivActionCapture.isInvisible = !detect
        }
    }

    /**
     * Shared end of both capture paths: logs which media source produced the selfie, then opens
     * the preview with the written file path.
     */
    private fun showPreview(path: String, mediaSource: MediaSource) {
        track(
            AdditionalEvent(
                MediaSourceParam(mediaSource.value),
                BiometryType.SELFIE.value
            )
        )
        navigation.navigateTo(SelfiePreviewFragment.create(path))
    }

    /**
     * While this is null, results from takePhotoResultLauncher are ignored.
     */
    override var latestTmpUri: Uri? = null

    override fun initPoweredByView(poweredBy: View, metamapAssets: Boolean) {
        // The metamapAssets argument is ignored and false is always passed.
        super.initPoweredByView(poweredBy, false)
    }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        toolbar.setTheme(MetamapToolbar.Theme.NONE)
    }

    /**
     * Mirrors the preview only when the stored lens equals the front-facing constant.
     */
    override fun isReversedHorizontal(): Boolean {
        return getLensFacing() == CameraSelector.LENS_FACING_FRONT
    }

    companion object {
        fun createNavigation() = MetamapDestination(R.id.toSelfieCamera, Bundle())
    }

    override fun getLensFacing(): Int {
        return lensFacing
    }

    /**
     * The detector is released before the base class tears down the view.
     */
    override fun onDestroyView() {
        faceDetector.release()
        super.onDestroyView()
    }
}
