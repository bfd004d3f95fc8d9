/*
 * Base fragment that records video with CameraX into an mp4 file. It handles camera and microphone
 * permissions, camera binding, a recording time limit and a free-space check. Control starts in
 * onResume or checkPermissionAndOpenCamera, which requests any missing permissions and then binds
 * a preview and a Recorder-backed VideoCapture; subclasses then call startRecordingIfIdle and
 * stopRecording. Progress is published through the state flow: Idle while binding, Ready once
 * bound, Recording after start, TimeLimitReached when the timer fires, and Recorded when CameraX
 * finalizes the file. The recorder event listener and the timer share lastEvent and timerJob with
 * the start and stop methods, which read lastEvent to decide whether a recording is live.
 */
package com.bravirex.sdk_components.featue_common.ui.camera

import android.Manifest
import android.os.Build
import android.os.StatFs
import android.os.storage.StorageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.PreviewView
import androidx.camera.core.Preview
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.lifecycle.lifecycleScope
import camera.PermissionCallbacks
import camerautil.getCameraIdForLens
import camerautil.resolutionSelectorFor
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.core.utils.AppFileManager
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import errorscreen.buildErrorScreenInputData
import logging.Logger
import permissions.hasAudioPermission
import permissions.hasCameraPermission
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal abstract class VideoCameraFragment(layoutId: Int) : BaseVerificationFragment(layoutId),
    PermissionCallbacks {

    /**
     * Chooses the direction used to scan qualities, and whether the fallback is LOWEST or HIGHEST
     * when no listed quality is supported.
     */
    enum class VideoQualityPreference {
        LOW_TO_HIGH,
        HIGH_TO_LOW
    }

    /**
     * States exposed to subclasses through state; Finalizing is set only briefly on the
     * missing-camera path, just before Idle.
     */
    sealed class UiState {
        object Idle : UiState()
        object Ready : UiState()
        object Recording : UiState()
        data class Recorded(val event: VideoRecordEvent.Finalize) : UiState()
        object Finalizing : UiState()
        object TimeLimitReached : UiState()
    }

    /**
     * Obtained on the IO dispatcher during binding and cleared in onPause, which is why every use
     * of it here goes through a safe call.
     */
    var cameraProvider: ProcessCameraProvider? = null
    /**
     * Assigned only in bindCaptureUsecase, so starting a recording before a successful bind throws
     * on this lateinit access.
     */
    private lateinit var videoCapture: VideoCapture<Recorder>
    private var recording: Recording? = null
    private var pendingTask: Deferred<Unit>? = null

    private val mutableState: MutableStateFlow<UiState> = MutableStateFlow(UiState.Idle)
    protected val state: StateFlow<UiState> = mutableState

    /**
     * Last non-Start event from the recorder; null before the first recording, and a Finalize
     * value means no recording is active.
     */
    private var lastEvent: VideoRecordEvent? = null
    private var timerJob: Job? = null

    private val mainThreadExecutor by lazy { ContextCompat.getMainExecutor(requireContext()) }
    private val qualities = listOf(Quality.SD, Quality.HD, Quality.FHD, Quality.UHD)
    /**
     * With LOW_TO_HIGH the scan order is SD, HD, FHD, UHD; with HIGH_TO_LOW it is UHD, FHD, HD,
     * SD.
     */
    private val qualityCandidates: List<Quality>
        get() = when (qualityPreference) {
            VideoQualityPreference.LOW_TO_HIGH -> qualities
            VideoQualityPreference.HIGH_TO_LOW -> qualities.reversed()
        }

    /**
     * Override this to add preference for low to high or high to low
     */
    protected open val qualityPreference: VideoQualityPreference
        get() = VideoQualityPreference.LOW_TO_HIGH

    /**
     * Used only when the bound camera supports none of the four listed qualities.
     */
    private fun preferredQuality(): Quality = when (qualityPreference) {
        VideoQualityPreference.LOW_TO_HIGH -> Quality.LOWEST
        VideoQualityPreference.HIGH_TO_LOW -> Quality.HIGHEST
    }

    protected abstract var lensFacing: Int
    protected abstract val recordingTimeLimit: Long
    protected abstract fun isAudioEnabled(): Boolean
    protected abstract val previewView: PreviewView
    abstract fun onPermissionDenied(vararg permission: String)
    abstract fun onPermissionPermanentlyDenied(permission: String)

    /**
     * Stops any current recording first, then starts a new one writing to fileName.mp4 in the
     * recordings directory. Events are delivered to recordEventListener on the main thread, and
     * the time-limit timer starts at the same moment.
     */
    private fun startRecording(fileName: String) {
        val filePath = "${AppFileManager.getRecordingsDirectory(requireContext())}/$fileName.mp4"
        val fileOutputOptions = FileOutputOptions.Builder(File(filePath)).build()

        recording?.stop()

        val pendingRecording = videoCapture.output.prepareRecording(requireActivity(), fileOutputOptions).also {
            if (isAudioEnabled()) {
                it.withAudioEnabled()
            }
        }
        recording = pendingRecording.start(mainThreadExecutor, recordEventListener)
        setUpTimer()
        mutableState.value = UiState.Recording

        Logger.debug("Recording started")
    }

    /**
     * Stops only while a recording is live: lastEvent must be set and must not be a Finalize.
     * Because Start events are never stored, a stop issued before any later event arrives is
     * ignored.
     */
    protected fun stopRecording() {
        val event = lastEvent
        if (recording != null && event != null && event !is VideoRecordEvent.Finalize) {
            recording?.stop()
            recording = null
        }
    }

    /**
     * Binds in two passes: first the camera alone, to read which qualities it supports, then
     * preview plus video capture at the chosen quality. Any binding failure resets the state to
     * Idle and re-enters the permission-check path.
     */
    private fun bindCaptureUsecase() {
        viewLifecycleOwner.lifecycleScope.launch {
            cameraProvider =
                withContext(Dispatchers.IO) { ProcessCameraProvider.getInstance(requireContext()).get() }

            val cameraId = cameraProvider?.getCameraIdForLens(lensFacing)

            // A null or -1 id means no camera matches lensFacing. Everything is unbound and the
            // state passes through Finalizing back to Idle without binding.
            if (cameraId == null || cameraId == -1) {
                mutableState.value = UiState.Finalizing
                cameraProvider?.unbindAll()
                mutableState.value = UiState.Idle
                return@launch
            }

            val cameraSelector = CameraSelector.Builder()
                .requireLensFacing(cameraId)
                .build()

            var quality = preferredQuality()

            try {
                cameraProvider?.unbindAll()
                val camera = cameraProvider?.bindToLifecycle(requireActivity(), cameraSelector)
                    ?: throw IllegalStateException("Camera provider must not be null")
                val supportedQuality = QualitySelector.getSupportedQualities(camera.cameraInfo)
                // Example: a device supporting HD and FHD gets HD with LOW_TO_HIGH and FHD with
                // HIGH_TO_LOW; if it supports none of the four, the LOWEST or HIGHEST fallback
                // stays.
                quality = qualityCandidates.firstOrNull { supportedQuality.contains(it) } ?: quality
            } catch (exc: Exception) {
                // we are on main thread, let's reset the controls on the UI.
                Logger.error("Use case binding failed: ${exc.message}")
                mutableState.value = UiState.Idle
                checkPermissionAndOpenCamera()
                return@launch
            }

            val quality1 = quality
            val qualitySelector = QualitySelector.from(quality1)
            // The preview's resolution selector is derived from the same chosen quality as the
            // recorder's QualitySelector.
            val preview = Preview.Builder()
                .setResolutionSelector(resolutionSelectorFor(quality1))
                .build()

            preview.setSurfaceProvider(previewView.surfaceProvider)
            val recorder = Recorder.Builder().setQualitySelector(qualitySelector).build()

            videoCapture = VideoCapture.withOutput(recorder)
            try {
                cameraProvider?.unbindAll()
                // This bind uses the parent fragment as lifecycle owner, while the probing bind
                // above used the activity; the unbindAll before it clears that probing binding.
                cameraProvider?.bindToLifecycle(
                    requireParentFragment(),
                    cameraSelector,
                    videoCapture,
                    preview
                ) ?: throw IllegalStateException("Camera provider must not be null")
                mutableState.value = UiState.Ready
            } catch (exc: Exception) {
                // we are on main thread, let's reset the controls on the UI.
                Logger.error("Use case binding failed: ${exc.message}")
                mutableState.value = UiState.Idle
                checkPermissionAndOpenCamera()
            }
        }
    }

    /**
     * If any denied permission has no rationale to show, the first such permission is reported as
     * permanently denied and nothing else is reported. Otherwise all denied permissions are passed
     * together to onPermissionDenied.
     */
    private fun handlePermissionResult(it: Map<String, Boolean>) {
        val deniedPermissions = it.filterValues { isGranted -> !isGranted }.keys

        if (deniedPermissions.isNotEmpty()) {
            for (permission in deniedPermissions) {
                val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)
                if (!shouldShowRationale) {
                    onPermissionPermanentlyDenied(permission)
                    return
                }
            }

            onPermissionDenied(*deniedPermissions.toTypedArray())

        } else {
            // When nothing was denied, this binds if the camera is granted and audio is off, or if
            // the audio permission is held; && binds tighter than ||.
            if (requireContext().hasCameraPermission() && !isAudioEnabled() || requireContext().hasAudioPermission(
                )
            ) {
                bindCaptureUsecase()
            }
        }
    }

    /**
     * Requests only the permissions still missing, with RECORD_AUDIO only when audio is enabled.
     * When none are missing it binds at once; otherwise binding waits for handlePermissionResult.
     */
    override fun checkPermissionAndOpenCamera() {
        val requiredPermissions = mutableListOf<String>().apply {
            if (!requireContext().hasCameraPermission())
                add(Manifest.permission.CAMERA)
            if (isAudioEnabled() && !requireContext().hasAudioPermission())
                add(Manifest.permission.RECORD_AUDIO)
        }

        if (requiredPermissions.isEmpty()) {
            bindCaptureUsecase()
        } else {
            permissionLauncher.launch(requiredPermissions.toTypedArray())
        }
    }

    /**
     * Releases the camera on pause; onResume rebinds it through the permission check.
     */
    override fun onPause() {
        super.onPause()
        cameraProvider?.unbindAll()
        cameraProvider = null
    }

    override fun onResume() {
        super.onResume()
        // Waits for any pending task before resetting to Idle and rebinding, so the rebind happens
        // only after that work completes.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            pendingTask?.await()
            pendingTask = null
            mutableState.value = UiState.Idle
            checkPermissionAndOpenCamera()
        }
    }

    /**
     * Start events are not stored, so lastEvent becomes non-null only once status or finalize
     * events arrive. On Finalize the timer is always cancelled, but Recorded is published only
     * when the error code is not 8.
     */
    private val recordEventListener = Consumer<VideoRecordEvent> {
        if (it !is VideoRecordEvent.Start) {
            lastEvent = it
        }
        if (it is VideoRecordEvent.Finalize) {
            if (it.error != 8) {
                mutableState.value = UiState.Recorded(it)
            }

            cancelTimer()
        }
    }

    /**
     * Registered as a property initializer so that registration happens while the fragment is
     * being constructed, before it starts, as the Activity Result API requires.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            handlePermissionResult(it)
        }

    /**
     * Starts only when no recording has run yet or the last one has finalized; calls made during a
     * live recording are ignored.
     */
    fun startRecordingIfIdle(fileName: String) {
        val event = lastEvent
        if (event == null || event is VideoRecordEvent.Finalize) {
            startRecording(fileName)
        }
    }

    /**
     * Scoped to the view lifecycle and paused while the fragment is not resumed. After
     * recordingTimeLimit milliseconds it only sets TimeLimitReached, leaving the stop to code that
     * observes state.
     */
    private fun setUpTimer() {
        timerJob = viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            delay(recordingTimeLimit)
            mutableState.value = UiState.TimeLimitReached
        }
    }

    /**
     * Called from the Finalize handler, so a recording that ends early never reports
     * TimeLimitReached.
     */
    private fun cancelTimer() {
        timerJob?.cancel()
        timerJob = null
    }

    /**
     * Flips between front and back, and any lens value other than front maps to front. It then
     * resets to Idle and rebinds through the permission check.
     */
    protected fun switchCamera() {
        fun getOppositeLensFacing(): Int {
            return if (lensFacing == CameraSelector.LENS_FACING_FRONT) CameraSelector.LENS_FACING_BACK
            else CameraSelector.LENS_FACING_FRONT
        }

        lensFacing = getOppositeLensFacing()
        mutableState.value = UiState.Idle
        checkPermissionAndOpenCamera()
    }

    protected fun markReady() {
        mutableState.value = UiState.Ready
    }

    /**
     * Runs [action] when enough free storage is available, otherwise shows the out of space error screen.
     */
    protected fun handleFullDiskSpaceOrElse(requiredSpace: Long = MIN_FREE_DISK_SPACE, action: () -> Unit) {
        // On API 26 and above this checks the allocatable bytes on the cache directory's volume;
        // if they fall short, it asks the system to allocate the required bytes, which may clear
        // cached files, and an IOException means there is not enough space. Older versions compare
        // the StatFs available bytes instead. The continuation is resumed synchronously inside the
        // block.
        viewLifecycleOwner.lifecycleScope.launch {
            val enoughDiskSpace = withContext(Dispatchers.Default) {
                val context = requireContext()
                suspendCoroutine<Boolean> { continuation ->
                    var enough = true
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val storageManager = ContextCompat.getSystemService(
                            context.applicationContext,
                            StorageManager::class.java
                        )!!
                        val uuid = storageManager.getUuidForPath(context.cacheDir)
                        if (storageManager.getAllocatableBytes(uuid) < requiredSpace) {
                            try {
                                storageManager.allocateBytes(uuid, requiredSpace)
                            } catch (e: IOException) {
                                enough = false
                            }
                        }
                    } else if (StatFs(context.cacheDir.path).availableBytes < requiredSpace) {
                        enough = false
                    }
                    continuation.resume(enough)
                }
            }

            // Back on the launching main-thread scope, the action runs on success; otherwise the
            // out-of-space error screen with a retry label is shown.
            if (enoughDiskSpace) {
                action()
            } else {
                navigation.navigateTo(
                    BaseErrorFragment.createScreen(
                        buildErrorScreenInputData(
                            R.drawable.metamap_ic_disk_space,
                            getString(R.string.metamap_label_out_of_space_error_title),
                            getString(R.string.metamap_label_out_of_space_error_description),
                            getString(R.string.metamap_label_retry)
                        )
                    )
                )
            }
        }
    }

    /**
     * The default space requirement is 150 × 1024 × 1024 = 157,286,400 bytes.
     */
    companion object {
        // 150 MiB
        private const val MIN_FREE_DISK_SPACE = 150L * 1024 * 1024
    }
}
