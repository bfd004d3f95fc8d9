/*
 * Runs a voice liveness capture screen on top of VideoCameraFragment. The base class drives the
 * camera and emits UiState values, and onViewCreated collects them and maps each one to a UI step.
 * Idle and Ready redraw the instructions and the start button, and Recording swaps in the progress
 * button. A finalized recording is either sent to the upload screen or turned into an error
 * screen. Recording stops on the user's stop click or on TimeLimitReached, and both go through
 * stopRecording2.
 */
package com.bravirex.sdk_components.feature.voice_liveness

import android.os.Bundle
import android.view.View

import androidx.camera.core.CameraSelector
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.PreviewView
import androidx.core.net.toFile
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

import analytics.Analytics

import biometryevents.BiometryEvent

import events.ClickAction
import useraction.UserActionEvent

import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.models.clean.MediaSource
import com.bravirex.sdk_components.common.models.clean.verification.BiometryType
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.featue_common.ui.camera.VideoCameraFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.featue_common.ui.liveness.VideoUploadFragment
import com.bravirex.sdk_components.featue_common.ui.permission_denial.PermissionDenialInfoFragment
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar

import errorscreen.buildErrorScreenInputData

import extensions.formatPlaceholder
import extensions.setDebouncedClickListener

import mediaevents.MediaCaptured
import mediaevents.RecordingStarted

import navigation.MetamapDestination

import org.koin.android.ext.android.inject

import app.countries.VoiceCapture

import viewbinding.LivenessVideoBinding

internal class VoiceLivenessFragment :
    VideoCameraFragment(R.layout.metamap_fragment_voice_liveness) {

    /**
     * The binding comes from requireView(), so it can only be read while the fragment has a view,
     * because requireView throws otherwise.
     */
    private val binding by ViewBindingDelegate { fragment: Fragment ->
        LivenessVideoBinding.bind(fragment.requireView())
    }
    private val voiceCapture: VoiceCapture by inject()

    override fun configureToolbar(toolbar: MetamapToolbar) {
        toolbar.setTheme(MetamapToolbar.Theme.NONE)
    }

    override var lensFacing: Int = 0

    /**
     * This is 20000 ms, the same value passed as the second argument of recordButton.startProgress
     * in startRecording.
     */
    override val recordingTimeLimit: Long
        get() = 20000L

    override val previewView: PreviewView get() = binding.previewView
    override fun isAudioEnabled(): Boolean =
        true
    override val screenName: String
        get() = "voicelivenessCamera"

    /**
     * Ignores the caller's showPoweredBy and always passes false to the base implementation.
     */
    override fun initPoweredByView(poweredBy: View, showPoweredBy: Boolean) {
        super.initPoweredByView(poweredBy, false)
    }

    override fun onPermissionDenied(vararg permission: String) {
        onPermissionRationaleShown()
    }

    override fun onPermissionPermanentlyDenied(permission: String) {
        navigation.navigateTo(PermissionDenialInfoFragment.createScreen(permission))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is tied to viewLifecycleOwner, so it is cancelled when the view is destroyed,
        // and each new view starts its own collection.
        viewLifecycleOwner.lifecycleScope.launch {
            state.collect { state ->
                when (state) {
                    is VideoCameraFragment.UiState.Idle ->
                        updateInstructions(false)

                    is VideoCameraFragment.UiState.Ready ->
                        updateInstructions(true)

                    is VideoCameraFragment.UiState.Recording ->
                        startRecording()

                    is VideoCameraFragment.UiState.Recorded ->
                        onRecordEvent(state.event)

                    is VideoCameraFragment.UiState.Finalizing ->
                        showHardwareError()

                    is VideoCameraFragment.UiState.TimeLimitReached -> {
                        stopRecording2()
                    }
                }
            }
        }
    }

    private fun startRecording() = binding.run {
        actionPrimaryImage.isInvisible = true
        recordButton.isVisible = true
        // The second argument matches recordingTimeLimit, so if one changes the other must change
        // too, or the progress and the real cutoff drift apart.
        recordButton.startProgress(
            1000L,
            20000L
        )
        recordButton.setOnStopClickListener {
            Analytics.track(
                UserActionEvent(
                    action = ClickAction(),
                    screen = screenName,
                    element = "finishRecordingButton"
                )
            )
            stopRecording2()
        }
    }

    private fun showHardwareError() = navigation.navigateTo(
        BaseErrorFragment.createScreen(
            buildErrorScreenInputData(
                title = getString(R.string.metamap_hardware_error_heading),
                description = getString(R.string.metamap_hardware_error_desc),
                buttonText = getString(R.string.metamap_label_retry)
            )
        )
    ).also { markReady() }

    /**
     * Chooses by event.error. ERROR_NONE and ERROR_FILE_SIZE_LIMIT_REACHED are both tracked as
     * captured and sent to upload, and ERROR_SOURCE_INACTIVE is ignored. Any other code shows a
     * hardware error with an empty description. markReady runs after whichever branch was taken.
     */
    private fun onRecordEvent(event: VideoRecordEvent.Finalize) = when (event.error) {
        VideoRecordEvent.Finalize.ERROR_NONE, VideoRecordEvent.Finalize.ERROR_FILE_SIZE_LIMIT_REACHED -> {
            Analytics.track(
                BiometryEvent(
                    MediaCaptured(MediaSource.NATIVE_CAMERA.value),
                    BiometryType.VOICE_LIVENESS.value
                )
            )
            navigation.navigateTo(
                VideoUploadFragment.createScreen(
                    path = event.outputResults.outputUri.toFile().absolutePath,
                    frameTime = 0,
                    frontLens = lensFacing == CameraSelector.LENS_FACING_FRONT,
                    type = BiometryType.VOICE_LIVENESS
                )
            )
            binding.run {
                actionPrimaryImage.isVisible = true
                recordButton.isGone = true
            }
        }

        VideoRecordEvent.Finalize.ERROR_SOURCE_INACTIVE -> Unit
        else -> navigation.navigateTo(
            BaseErrorFragment.createScreen(
                buildErrorScreenInputData(
                    title = getString(R.string.metamap_hardware_error_heading),
                    description = "",
                    buttonText = getString(R.string.metamap_label_retry)
                )
            )
        )
    }.also { markReady() }

    /**
     * Both branches show the start image and hide the record button. Only when enabled is a
     * debounced listener installed; otherwise the listener is cleared, so a stale one cannot start
     * recording.
     */
    private fun configureActionButton(enabled: Boolean) = binding.run {
        actionPrimaryImage.isVisible = true
        recordButton.isGone = true

        if (enabled) actionPrimaryImage.setDebouncedClickListener {
            Analytics.track(
                UserActionEvent(
                    action = ClickAction(),
                    screen = screenName,
                    element = "startRecordingButton"
                )
            )
            // startRecordingIfIdle and the RecordingStarted event run only inside the block handed
            // to handleFullDiskSpaceOrElse, after the startRecordingButton click has been tracked.
            handleFullDiskSpaceOrElse {
                startRecordingIfIdle("voice_liveness")
                Analytics.track(
                    BiometryEvent(
                        RecordingStarted(),
                        BiometryType.VOICE_LIVENESS.value
                    )
                )
            }
        } else {
            actionPrimaryImage.setOnClickListener(null)
        }
    }

    private fun updateInstructions(isReady: Boolean) {
        configureActionButton(isReady)
        // Digits are read from voiceCapture on every Idle and Ready state, so the text shows
        // whatever digits() returns at that moment.
        binding.digitsText.text = voiceCapture.digits()
        var instructions = requireContext().getString(R.string.metamap_LivenessVoiceCapture_sayDigits)
        // Replace each {placeholder} in turn with its formatted value
        while (instructions.contains("{", ignoreCase = true)) {
            val placeholder = instructions.substringAfter("{").substringBefore('}')
            // For example, with "Say {digits}" the placeholder is "digits", and replaceFirst swaps
            // the first {...} match for formatPlaceholder("digits"). The loop ends once no "{"
            // remains.
            instructions = Regex("\\{(.*?)\\}").replaceFirst(instructions, formatPlaceholder(placeholder))
        }
        binding.titleText.text = instructions
    }

    /**
     * Restores the start image and hides the stopped progress button before asking the base class
     * to stop recording.
     */
    private fun stopRecording2() = binding.run {
        actionPrimaryImage.isVisible = true
        recordButton.stopProgress()
        recordButton.isGone = true
        stopRecording()
    }

    companion object {
        /**
         * Builds a navigation target for R.id.toVoiceLiveness with an empty Bundle, so the screen
         * takes no arguments.
         */
        fun newInstance(): MetamapDestination = MetamapDestination(
            R.id.toVoiceLiveness,
            Bundle()
        )
    }
}
