/*
 * Runs a video-recording camera screen that shows a consent text while recording and hands the
 * finished file to a preview screen. The base class emits UiState values, which onViewCreated
 * collects. Each state either switches the layout between idle (title, overlay, start button) and
 * recording (timer, consent, stop button) or finishes the recording. The start button checks free
 * disk space before recording starts, and both the stop button and the TimeLimitReached state end
 * the recording. A finalized recording opens the preview, is ignored or shows an error screen.
 * Back presses are swallowed while the view exists, so the cancel icon is the way out.
 */
package com.bravirex.sdk_components.feature.videokyc.fragment

import analytics.Analytics
import android.os.Bundle
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.PreviewView
import androidx.core.net.toFile
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import capture.CapturedMedia
import mediaevents.RecordingStarted
import com.bravirex.metamap_sdk.R
import viewbinding.MetamapFragmentVideokycCameraBinding
import com.bravirex.sdk_components.common.models.clean.MediaSource
import com.bravirex.sdk_components.common.models.clean.verification.BiometryType
import com.bravirex.sdk_components.common.models.clean.videokyc.VideoKycFlowData
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.ui.camera.VideoCameraFragment
import com.bravirex.sdk_components.featue_common.ui.common.ExitFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.featue_common.ui.permission_denial.PermissionDenialInfoFragment
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import errorscreen.buildErrorScreenInputData
import events.AnalyticsEvent
import extensions.setDebouncedClickListener
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import navigation.MetamapDestination
import events.ClickAction
import useraction.UserActionEvent

internal class VideoKYCCameraFragment : VideoCameraFragment(R.layout.metamap_fragment_videokyc_camera) {

    private val binding by viewBinding(MetamapFragmentVideokycCameraBinding::bind)

    override val screenName = "videoKYCCamera"

    /**
     * Preferred video quality setting.
     */
    override val qualityPreference = VideoQualityPreference.HIGH_TO_LOW

    /**
     * Recording time limit in milliseconds.
     */
    override val recordingTimeLimit: Long get() = secondsToMillis(VIDEO_MAX_DURATION_IN_SEC)

    /**
     * Backing store for lensFacing; it holds 0 until the base class assigns a value through the
     * setter.
     */
    private var currentLensFacing: Int = 0

    /**
     * Stored by configureToolbar; it is null until the base class calls that method.
     */
    private var toolbar: MetamapToolbar? = null

    companion object {
        const val VIDEO_MAX_DURATION_IN_SEC = 45
        const val VIDEO_MIN_DURATION_IN_SEC = 15

        /**
         * Packs the flow data into a Bundle under KEY_ARG_VKYC_CAMERA_FRAGMENT, which
         * consentString reads back on this screen.
         */
        fun createScreen(videoKYCFlowData: VideoKycFlowData): MetamapDestination {
            return MetamapDestination(
                R.id.toVideoKYCCamera,
                Bundle().apply {
                    putParcelable(KEY_ARG_VKYC_CAMERA_FRAGMENT, videoKYCFlowData)
                }
            )
        }

        const val KEY_ARG_VKYC_CAMERA_FRAGMENT =
            "videoKYCCameraFragmentArgKeyForConsent"

        /**
         * Converts whole seconds to milliseconds, for example 15 becomes 15,000 and 45 becomes
         * 45,000.
         */
        fun secondsToMillis(timeInSeconds: Int) =
            TimeUnit.SECONDS.toMillis(timeInSeconds.toLong())
    }

    /**
     * Read lazily on first access in onViewCreated; if the argument is missing, it falls back to a
     * VideoKycFlowData built from an empty string instead of throwing.
     */
    private val consentString: VideoKycFlowData by lazy {
        requireArguments().getParcelable(KEY_ARG_VKYC_CAMERA_FRAGMENT) ?: VideoKycFlowData("")
    }

    override val previewView: PreviewView
        get() = binding.previewView

    /**
     * Applies the NONE theme and keeps a reference to the toolbar in the toolbar field.
     */
    override fun configureToolbar(toolbar: MetamapToolbar) {
        toolbar.setTheme(MetamapToolbar.Theme.NONE)
        this.toolbar = toolbar
    }

    /**
     * Delegates to currentLensFacing; onVideoTaken compares it with LENS_FACING_FRONT to tell the
     * preview which lens recorded.
     */
    override var lensFacing: Int
        get() = currentLensFacing
        set(facing) {
            currentLensFacing = facing
        }

    /**
     * Audio is always requested for this recording.
     */
    override fun isAudioEnabled(): Boolean =
        true

    /**
     * Used for the Finalizing state; it shows the hardware error title and description with a
     * retry label.
     */
    private fun showHardwareError() {
        navigation.navigateTo(
            BaseErrorFragment.createScreen(
                buildErrorScreenInputData(
                    title = getString(R.string.metamap_hardware_error_heading),
                    description = getString(R.string.metamap_hardware_error_desc),
                    buttonText = getString(R.string.metamap_label_try_again)
                )
            )
        )
    }

    /**
     * Handles the finalized recording: error codes 0 and 2 open the preview,
     * code 4 is ignored and any other code shows an error screen.
     */
    private fun onVideoTaken(event: VideoRecordEvent.Finalize) {
        when (event.error) {

            0, 2 -> {
                // Navigate to Preview Screen.
                Analytics.track(AnalyticsEvent(CapturedMedia(MediaSource.NATIVE_CAMERA.value), BiometryType.SELFIE_VIDEO.value))
                navigation.navigateTo(
                    VideoKYCPreviewFragment.createArgs(
                        path = event.outputResults.outputUri.toFile().absolutePath,
                        isFrontLens = lensFacing == CameraSelector.LENS_FACING_FRONT
                    )
                )
            }

            4 -> Unit

            else -> {
                // Unlike the success branch, navigation here is posted to the main dispatcher in
                // the view's lifecycle scope, so it is dropped if the view is destroyed first.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    navigation.navigateTo(
                        BaseErrorFragment.createScreen(
                            buildErrorScreenInputData(
                                title = getString(R.string.metamap_hardware_error_heading),
                                description = "",
                                buttonText = getString(R.string.metamap_label_try_again)
                            )
                        )
                    )
                }
            }
        }
        // Runs after every branch, including the ignored code 4 and the error screen.
        markReady()
    }

    /**
     * Binding the callback to viewLifecycleOwner removes it when the view is destroyed, so back
     * presses are blocked only while this view exists.
     */
    private fun registerBackHandler() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            NoOpBackCallback()
        )
    }

    /**
     * Restores the idle layout and stops the timer in case a recording was running, then sets the
     * start button's click listener again on each call.
     */
    private fun resetActionIv() {
        with(binding) {
            timeProgress.container.isVisible = false
            titleText.isVisible = true
            consentText.isVisible = false
            overlay.isVisible = true
            timeProgress.timerView.stop()

            actionButton.apply {
                isVisible = true
                // The tap is tracked first, and recording starts only if handleFullDiskSpaceOrElse
                // runs the block; 262144000 bytes is 250 × 1024 × 1024.
                setDebouncedClickListener {
                    Analytics.track(
                        UserActionEvent(
                            ClickAction(),
                            screenName,
                            "startRecordingButton"
                        )
                    )
                    // 250 MB of free space required
                    handleFullDiskSpaceOrElse(262144000L) {
                        // RecordingStarted is tracked right after the start request, and only
                        // inside the disk-space branch.
                        startRecordingIfIdle("video_kyc")
                        Analytics.track(AnalyticsEvent(RecordingStarted(), BiometryType.SELFIE_VIDEO.value))
                    }
                }
            }
        }

    }

    /**
     * Shared by the Idle and Ready states, which look the same on screen.
     */
    private fun showIdleState() {
        resetActionIv()
    }

    /**
     * Only switches the UI to recording mode in response to the Recording state: it starts the
     * 45-second timer and arms the stop button.
     */
    private fun startRecording() {
        with(binding) {
            timeProgress.container.isVisible = true
            titleText.isVisible = false
            consentText.isVisible = true
            overlay.isVisible = false
            actionButton.isVisible = false

            with(timeProgress.timerView) {
                start(VIDEO_MAX_DURATION_IN_SEC)
            }

            timeProgress.stopButton.apply {
                // The stop button starts disabled, so a recording cannot be stopped by hand during
                // its first 15 seconds.
                isEnabled = false
                setDebouncedClickListener {
                    Analytics.track(
                        UserActionEvent(
                            ClickAction(),
                            screenName,
                            "stopRecordingButton"
                        )
                    )
                    stopRecordingUi()
                }
                // Waits secondsToMillis(15) = 15,000 ms before enabling stop; the coroutine is
                // cancelled if the view is destroyed before then.
                viewLifecycleOwner.lifecycleScope.launch {
                    @Suppress("MagicNumber")
                    delay(secondsToMillis(15))
                    isEnabled = true
                }
            }
        }

    }

    /**
     * Stops the on-screen timer before asking the base class to stop; both the stop button and
     * TimeLimitReached go through here.
     */
    private fun stopRecordingUi() {
        binding.timeProgress.timerView.stop()
        stopRecording()
    }

    /**
     * A denial that is not permanent only shows the base class's rationale.
     */
    override fun onPermissionDenied(vararg permission: String) {
        onPermissionRationaleShown()
    }

    /**
     * A permanent denial leaves for an info screen about that specific permission.
     */
    override fun onPermissionPermanentlyDenied(permission: String) {
        navigation.navigateTo(
            PermissionDenialInfoFragment.createScreen(permission)
        )
    }

    @Suppress("LongMethod")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Collection lasts for the view's lifetime, and each emission reapplies the matching
        // layout or finalization step.
        viewLifecycleOwner.lifecycleScope.launch {
            state.collect { state ->
                when (state) {
                    is UiState.Idle -> showIdleState()
                    is UiState.Ready -> showIdleState()
                    is UiState.Recording -> startRecording()
                    is UiState.TimeLimitReached -> stopRecordingUi()
                    is UiState.Finalizing -> showHardwareError()
                    is UiState.Recorded -> onVideoTaken(state.event)
                }
            }
        }

        // The consent text is set once here but stays hidden until the Recording state shows it.
        binding.consentText.text = consentString.consent

        // The title embeds the start button's label string in the tap-to-start message.
        binding.titleText.text = resources.getString(
            R.string.metamap_label_tap_start_recording,
            getString(
                R.string.metamap_selfieVideoSteps_mobileStart_button
            )
        )

        binding.ivCancel.setDebouncedClickListener {
            navigation.navigateTo(ExitFragment.getExitDestination())
        }

        // Registered after the view is set up, so it is tied to this view's lifecycle.
        registerBackHandler()
    }

    /**
     * Always passes false and ignores showPoweredBy.
     */
    override fun initPoweredByView(poweredBy: View, showPoweredBy: Boolean) {
        super.initPoweredByView(poweredBy, false)
    }

}
