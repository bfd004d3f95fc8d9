/*
 * Runs the front-camera video liveness capture screen. onViewCreated collects the UiState flow
 * from VideoCameraFragment, and each state switches the primary action, record button, hint video
 * and instruction text between an idle layout and a recording layout. A tap on the enabled primary
 * action starts recording after a disk-space check. The stop control or the TimeLimitReached state
 * then ends it. The Finalize event either sends the file to the preview screen or opens an error
 * screen. Audio is off, and the hint text depends on whether the flow has an e-sign step.
 */
package com.bravirex.sdk_components.feature.liveness

import analytics.Analytics
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.PreviewView
import androidx.core.net.toFile
import androidx.lifecycle.lifecycleScope
import com.bravirex.metamap_sdk.R
import viewbinding.MetamapFragmentLivenessBinding
import com.bravirex.sdk_components.common.models.clean.MediaSource
import com.bravirex.sdk_components.common.models.clean.verification.BiometryType
import com.bravirex.sdk_components.common.models.clean.verification.ESignVerificationStep
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.ui.camera.VideoCameraFragment
import com.bravirex.sdk_components.featue_common.ui.camera.VideoCameraFragment.UiState
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.featue_common.ui.permission_denial.PermissionDenialInfoFragment
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import errorscreen.buildErrorScreenInputData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mediaanalytics.SourceAnalyticsEvent
import mediasource.CameraSource
import mediasource.MediaSourceData
import navigation.MetamapDestination
import events.AnalyticsEvent
import events.ClickAction
import extensions.setDebouncedClickListener

internal class VideoLivenessFragment : VideoCameraFragment(R.layout.metamap_fragment_liveness) {

    companion object {
        fun createNavigation(): MetamapDestination {
            return MetamapDestination(R.id.toLiveness, Bundle())
        }
    }

    private val binding: MetamapFragmentLivenessBinding by viewBinding(MetamapFragmentLivenessBinding::bind)
    /**
     * Starts on the front lens, but switchCamera in onRetryClicked can change it.
     * handleVideoFinalized reads it later to tell the preview whether the front lens was used.
     */
    override var lensFacing = CameraSelector.LENS_FACING_FRONT

    override val screenName: String
        get() = "livenessCamera"

    override fun configureToolbar(toolbar: MetamapToolbar) {
        toolbar.setTheme(MetamapToolbar.Theme.NONE)
    }

    override fun initPoweredByView(poweredByView: View, shouldDisplayGradient: Boolean) {
        // Ignores the caller's shouldDisplayGradient and always passes false, so this screen never
        // shows the gradient.
        super.initPoweredByView(poweredByView, false)
    }

    override fun isAudioEnabled() = false

    /**
     * The same 20000 value is passed as the second argument of recordButton.startProgress. Both
     * must change together, or the button's progress stops matching the point where
     * TimeLimitReached arrives.
     */
    override val recordingTimeLimit: Long = 20000L
    override val previewView: PreviewView get() = binding.pvPreviewView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvvLivenessHint.playVideo(
            Uri.parse("android.resource://${requireContext().packageName}/${R.raw.ic_liveness}")
        )
        // Collection runs in the view lifecycle scope, so it ends with the view and no state
        // touches the binding after the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            state.collect { state ->
                when (state) {
                    UiState.Idle -> setActionEnabled(false)
                    UiState.Ready -> setActionEnabled(true)
                    UiState.Recording -> startLivenessRecording()
                    is UiState.Recorded -> handleVideoFinalized(state.event)
                    // A Finalizing state goes straight to the hardware error screen instead of
                    // waiting for a Recorded state.
                    UiState.Finalizing -> showHardwareError()
                    // Reaching the time limit runs the same stop path as the stop button, so the
                    // layout reset and the stopRecording call are identical either way.
                    UiState.TimeLimitReached -> stopLivenessRecording()
                }
            }
        }

        // True if any step in the flow is an e-sign step. Either way exactly one of the two
        // instruction texts is shown.
        val isInEsignFlow = verificationFlow.verificationSteps.any { it is ESignVerificationStep }

        binding.tvEsign.visibility = if (isInEsignFlow) View.VISIBLE else View.GONE
        binding.tvMakeTwoCirclesWithNoseTxt.visibility =
            if (isInEsignFlow) View.GONE else View.VISIBLE
        // The rotate control restores the pre-recording hint layout before swapping lenses. It
        // leaves the primary action's enabled state unchanged.
        binding.rotateCameraImage.setOnClickListener { onRetryClicked(it) }
    }

    private fun onRetryClicked(view: View?) {
        binding.recordButton.visibility = View.GONE
        binding.rvvLivenessHint.visibility = View.VISIBLE
        binding.recordButton.reset()
        binding.tvMakeTwoCirclesWithNoseTxt.setText(R.string.metamap_position_your_face_video)
        switchCamera()
    }

    private fun setActionEnabled(enabled: Boolean) {
        updateActionState(enabled)
    }

    /**
     * Rebuilds the idle layout on every Idle or Ready state, and only the enabled flag differs
     * between them. When disabled, the click listener is removed, so an earlier listener cannot
     * start a recording.
     */
    private fun updateActionState(enabled: Boolean) {
        binding.ivActionPrimary.visibility = View.VISIBLE
        binding.rvvLivenessHint.visibility = View.VISIBLE
        binding.recordButton.visibility = View.GONE
        binding.recordButton.reset()
        binding.tvMakeTwoCirclesWithNoseTxt.setText(R.string.metamap_position_your_face_video)
        binding.ivActionPrimary.isEnabled = enabled
        binding.ivActionPrimary.apply {
            if (enabled)
                setDebouncedClickListener {
                    Analytics.track(
                        AnalyticsEvent(
                            ClickAction(), screenName, "startRecordingButton"
                        )
                    )

                    // Recording starts and the camera source event is logged only inside this
                    // block, that is, only when the disk-space check lets it run. The click event
                    // above is logged on every tap.
                    handleFullDiskSpaceOrElse {
                        startRecordingIfIdle("video_liveness")
                        Analytics.track(
                            SourceAnalyticsEvent(
                                CameraSource(),
                                BiometryType.SELFIE_VIDEO.value
                            )
                        )
                    }

                }
            else
                setOnClickListener(null)
        }
    }

    private fun startLivenessRecording() {
        binding.ivActionPrimary.visibility = View.INVISIBLE
        binding.recordButton.visibility = View.VISIBLE
        binding.rvvLivenessHint.visibility = View.GONE
        binding.tvMakeTwoCirclesWithNoseTxt.setText(R.string.metamap_slowly_make_two_circles_with_your_nose)
        // The second value equals recordingTimeLimit, so the button's progress covers the full
        // allowed recording length.
        binding.recordButton.startProgress(1000L, 20000L)
        binding.recordButton.setOnStopClickListener {
            Analytics.track(
                AnalyticsEvent(
                    ClickAction(), screenName, "stopRecordingButton"
                )
            )
            stopLivenessRecording()
        }
    }

    private fun stopLivenessRecording() {
        binding.ivActionPrimary.visibility = View.VISIBLE
        // Keeps the user from starting another recording while the file is finalizing. The action
        // is re-enabled only when a later Ready state reaches updateActionState.
        binding.ivActionPrimary.isEnabled = false
        binding.recordButton.visibility = View.GONE
        binding.rvvLivenessHint.visibility = View.VISIBLE
        binding.tvMakeTwoCirclesWithNoseTxt.setText(R.string.metamap_position_your_face_video)
        binding.recordButton.reset()
        stopRecording()
    }

    private fun showHardwareError(){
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

    /**
     * Chooses what to do from the Finalize error code. There are three outcomes: go to the
     * preview, do nothing for an inactive source, or show an error screen.
     */
    private fun handleVideoFinalized(event: VideoRecordEvent.Finalize) {
        when (event.error) {
            // A size-limit stop is treated like success, so the file recorded up to the limit
            // still goes to the preview.
            VideoRecordEvent.Finalize.ERROR_NONE, VideoRecordEvent.Finalize.ERROR_FILE_SIZE_LIMIT_REACHED -> {
                Analytics.track(
                    SourceAnalyticsEvent(
                        mediaSourceData = MediaSourceData(MediaSource.NATIVE_CAMERA.value),
                        verificationFlowStepId = BiometryType.SELFIE_VIDEO.value
                    )
                )

                // toFile only accepts a file-scheme URI and throws IllegalArgumentException for
                // any other scheme.
                val uri = event.outputResults.outputUri
                navigation.navigateTo(
                    VideoLivenessPreviewFragment.newInstance(
                        path = uri.toFile().absolutePath,
                        isFrontLens = lensFacing == CameraSelector.LENS_FACING_FRONT
                    )
                )
            }

            VideoRecordEvent.Finalize.ERROR_SOURCE_INACTIVE -> {
                // An inactive source needs no error screen
            }

            else -> {
                // Navigation is posted to the main dispatcher within the view lifecycle scope, so
                // it does not run once the view is gone.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    navigation.navigateTo(
                        BaseErrorFragment.createScreen(
                            buildErrorScreenInputData(
                                title = getString(R.string.metamap_hardware_error_heading),
                                buttonText = getString(R.string.metamap_label_retry)
                            )
                        )
                    )
                }
            }
        }

        // Runs after every branch, including the error and inactive-source ones, so the camera is
        // marked ready again whatever the outcome.
        markReady()
    }

    /**
     * Any denial only triggers the rationale callback. A permanent denial instead opens the
     * permission info screen below.
     */
    override fun onPermissionDenied(vararg permission: String) {
        onPermissionRationaleShown()
    }

    override fun onPermissionPermanentlyDenied(permission: String) {
        navigation.navigateTo(
            PermissionDenialInfoFragment.createScreen(permission)
        )
    }
}
