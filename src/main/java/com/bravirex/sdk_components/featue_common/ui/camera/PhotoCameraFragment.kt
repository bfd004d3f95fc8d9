/*
 * Base fragment for still-photo capture with CameraX that leaves lens choice, the preview view and
 * result handling to subclasses. onViewCreated starts a single-thread executor and a display
 * listener. Once the preview view is attached, it records that view's display id and checks the
 * camera permission. A granted permission leads to requestCameraProvider, which looks up a camera
 * for the current lens facing; if one is found, bindCameraUseCases binds a preview and an
 * ImageCapture to this fragment's lifecycle. takePicture depends on that binding, and
 * onDestroyView tears all of it down.
 */
package com.bravirex.sdk_components.featue_common.ui.camera

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.window.layout.WindowMetricsCalculator
import com.bravirex.sdk_components.core.utils.AppFileManager
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import camera.CameraUtils
import camera.PermissionCallbacks
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import permissions.hasCameraPermission

internal abstract class PhotoCameraFragment(@LayoutRes layoutId: Int) : BaseVerificationFragment(
    layoutId
), PermissionCallbacks {

    /**
     * Stays null until bindCameraUseCases runs, so takePicture does nothing before then.
     */
    private var imageCapture: ImageCapture? = null

    /**
     * Created in onViewCreated and shut down in onDestroyView. Because it is lateinit, reading it
     * before onViewCreated throws.
     */
    private lateinit var cameraExecutor: ExecutorService

    private var cameraProvider: ProcessCameraProvider? = null

    private var camera: Camera? = null

    /**
     * Lazy, so requireContext is first called in onViewCreated, when the fragment is already
     * attached.
     */
    private val displayManager: DisplayManager by lazy {
        requireContext().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    }

    /**
     * Stays -1 until the preview view's posted callback records its display, so rotation changes
     * that arrive earlier are ignored.
     */
    private var displayId: Int = -1


    private val displayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) = Unit
        override fun onDisplayRemoved(displayId: Int) = Unit
        // Only the display holding the preview is tracked, and its new rotation becomes
        // imageCapture's target rotation for later photos. With no view, the elvis yields Unit.
        override fun onDisplayChanged(displayId: Int) = view?.let { view ->
            if (displayId == this@PhotoCameraFragment.displayId) {
                val rotation = view.display?.rotation
                Log.d(TAG, "Rotation changed: $rotation")
                rotation?.let { imageCapture?.targetRotation = it }
            }
        } ?: Unit
    }

    protected abstract fun onImageSaved(file: File)

    protected abstract fun onCaptureError(exc: ImageCaptureException)

    protected abstract fun onCameraUnavailable()

    protected abstract fun onBindingFailed(e: Exception)

    protected open fun onCameraBound(cameraSelector: CameraSelector) {}

    protected abstract fun isReversedHorizontal(): Boolean

    protected abstract fun getLensFacing(): Int

    protected abstract fun getPreviewView(): PreviewView

    /**
     * Receives the new facing from switchCamera, and the value found by requestCameraProvider just
     * before binding.
     */
    protected abstract fun onCameraSelected(lensFacing: Int)

    protected fun setCameraExecutor(service: ExecutorService) {
        cameraExecutor = service
    }

    protected fun getCameraExecutor(): ExecutorService = cameraExecutor

    protected fun getCameraProvider(): ProcessCameraProvider? = cameraProvider

    protected open fun createOutputFile(): File {
        val mediaDir = AppFileManager.getFileDirectory(requireContext())
        // A millisecond timestamp names each photo inside the AppFileManager directory. Locale.US
        // keeps the formatted digits independent of the device locale.
        val timeStamp = SimpleDateFormat(FILENAME_FORMAT, Locale.US).format(System.currentTimeMillis())
        return File("$mediaDir/$timeStamp$PHOTO_EXTENSION")
    }

    protected fun takePicture() {
        // Silently returns if no camera has been bound yet.
        if (imageCapture == null) return
        val photoFile = createOutputFile()
        val metadata = ImageCapture.Metadata().apply {
            // The subclass decides whether the saved image is mirrored horizontally.
            isReversedHorizontal = this@PhotoCameraFragment.isReversedHorizontal()
        }
        val outputOptions = ImageCapture.OutputFileOptions
            .Builder(photoFile)
            .setMetadata(metadata)
            .build()
        // Both callbacks arrive on cameraExecutor rather than the main thread, so subclass
        // overrides must switch threads before touching views.
        imageCapture?.takePicture(
            outputOptions, cameraExecutor, object : ImageCapture.OnImageSavedCallback {
                override fun onError(exc: ImageCaptureException) {
                    onCaptureError(exc)
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    onImageSaved(photoFile)
                }
            }
        )

        // View.foreground needs API 23. The white flash starts 100 ms after the request and lasts
        // 50 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view?.postDelayed({ showCaptureFlash() }, 100)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the executor, the display listener and the camera bindings. Clearing
        // cameraProvider means a new view has to request it again.
        cameraExecutor.shutdown()
        displayManager.unregisterDisplayListener(displayListener)
        cameraProvider?.unbindAll()
        cameraProvider = null
    }

    /**
     * Registered as a property initializer so it exists before the fragment is created, as the
     * Activity Result API requires.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            requestCameraProvider()
        } else {
            // After a refusal, a true rationale flag counts as an ordinary denial. False counts as
            // a permanent denial of CAMERA.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    android.Manifest.permission.CAMERA
                )
            ) {
                onPermissionDenied()
            } else {
                onPermissionPermanentlyDenied(permission = android.Manifest.permission.CAMERA)
            }
        }
    }

    override fun onPermissionRationaleShown() {
        super<PermissionCallbacks>.onPermissionRationaleShown()
    }

    /**
     * Shared by the first open and switchCamera. It skips the prompt when the permission is
     * already held.
     */
    override fun checkPermissionAndOpenCamera() {
        if (requireContext().hasCameraPermission()) {
            requestCameraProvider()
        } else {
            permissionLauncher.launch(android.Manifest.permission.CAMERA)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCameraExecutor(Executors.newSingleThreadExecutor())
        displayManager.registerDisplayListener(displayListener, null)
        // Posting waits until the preview view is attached, since its display is null before that.
        getPreviewView().post {
            // Keep track of the display in which this view is attached
            displayId = getPreviewView().display.displayId
            checkPermissionAndOpenCamera()
        }
    }

    abstract fun onPermissionDenied(vararg permissions: String)

    abstract fun onPermissionPermanentlyDenied(permission: String)

    private fun bindCameraUseCases() {
        // The provider callback may fire after the view is gone, so binding is skipped in that
        // case.
        if (activity == null || view == null) return

        val metrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(requireActivity()).bounds
        Log.d(TAG, "Screen metrics: ${metrics.width()} x ${metrics.height()}")

        val screenAspectRatio = selectAspectRatio(metrics.width(), metrics.height())
        Log.d(TAG, "Preview aspect ratio: $screenAspectRatio")

        // Preview and capture share one aspect ratio and start from the preview display's current
        // rotation.
        val rotation = getPreviewView().display.rotation

        // The provider is set by requestCameraProvider before this runs. If it is null, this
        // throws instead of binding.
        val provider = cameraProvider ?: throw IllegalStateException(ERROR_INITIALIZATION)
        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(getLensFacing())
            .build()

        // Preview
        val preview: Preview = Preview.Builder()
            .setTargetAspectRatio(screenAspectRatio)
            .setTargetRotation(rotation)
            .build()

        // ImageCapture
        imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setTargetAspectRatio(screenAspectRatio)
            .setTargetRotation(rotation)
            .build()

        // Must unbind the use-cases before rebinding them
        provider.unbindAll()

        // Binding to this fragment lets CameraX start and stop the camera with its lifecycle. Any
        // exception, such as no camera matching the selector, goes to onBindingFailed.
        try {
            // A variable number of use-cases can be passed here -
            // camera provides access to CameraControl & CameraInfo
            camera = provider.bindToLifecycle(this, cameraSelector, preview, imageCapture)

            // Attach the viewfinder's surface provider to preview use case
            preview.setSurfaceProvider(getPreviewView().surfaceProvider)

            onCameraBound(cameraSelector)

        } catch (exc: Exception) {
            onBindingFailed(exc)
            Log.e(TAG, "Use case binding failed", exc)
        }
    }

    /**
     * Takes the ratio of the long side to the short side and picks whichever of 4:3 and 16:9 is
     * closer, with a tie going to 4:3. For example, 1080 x 2340 gives 2.17, which is 0.83 from 4:3
     * and 0.39 from 16:9, so the result is 16:9. 1200 x 1600 gives 1.33, so the result is 4:3.
     */
    private fun selectAspectRatio(width: Int, height: Int): Int {
        val previousRatio = max(width, height).toDouble() / min(width, height)
        return if (abs(previousRatio - RATIO_4_3_VALUE) <= abs(previousRatio - RATIO_16_9_VALUE)) {
            AspectRatio.RATIO_4_3
        } else {
            AspectRatio.RATIO_16_9
        }
    }

    protected fun switchCamera() {
        // Any facing other than front becomes front.
        val newFacing = if (getLensFacing() == CameraSelector.LENS_FACING_FRONT) {
            CameraSelector.LENS_FACING_BACK
        } else {
            CameraSelector.LENS_FACING_FRONT
        }

        onCameraSelected(newFacing)

        // Rebinding goes through the permission check, and requestCameraProvider reads
        // getLensFacing again.
        checkPermissionAndOpenCamera()
    }

    private fun requestCameraProvider() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        // The listener runs on the main thread after the future completes, so get() does not wait.
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()
            val cameraId = cameraProvider?.let {
                CameraUtils.findCameraId(it, getLensFacing())
            }
            // A null or -1 from findCameraId means no camera for this lens. The subclass is told,
            // and any bindings are dropped.
            if (cameraId != null && cameraId != -1) {
                onCameraSelected(cameraId)
                bindCameraUseCases()
            } else {
                onCameraUnavailable()
                cameraProvider?.unbindAll()
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun showCaptureFlash() {
        // Covers the whole fragment view in white; clearCaptureFlash removes it 50 ms later.
        view?.foreground = ColorDrawable(Color.WHITE)
        view?.postDelayed({ clearCaptureFlash() }, 50)
    }

    private fun clearCaptureFlash() {
        view?.foreground = null
    }

    companion object {
        private val TAG = PhotoCameraFragment::class.java.simpleName
        private const val FILENAME_FORMAT = "yyyy-MM-dd-HH-mm-ss-SSS"
        private const val PHOTO_EXTENSION = ".jpg"
        private const val ERROR_INITIALIZATION = "Camera initialization failed."
        /**
         * Reference values that selectAspectRatio measures the screen ratio against.
         */
        private const val RATIO_4_3_VALUE = 4.0 / 3.0
        private const val RATIO_16_9_VALUE = 16.0 / 9.0
    }
}
