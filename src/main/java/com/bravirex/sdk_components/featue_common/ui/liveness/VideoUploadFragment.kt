/*
 * Shows one still frame of a recorded video on a TextureView while VideoUploadVm uploads that
 * video, then moves the user on according to the upload result. createScreen packs the path, lens
 * flag, frame time and biometry type into arguments; the path and biometry type also go to the
 * view model, whose state is collected only while the view is started. The MediaPlayer is built
 * only once the texture's Surface exists, is released in onStop, and is rebuilt in onStart if a
 * Surface is already held. An Error state goes back one or two screens and shows an error screen,
 * while Success proceeds and deletes the video file.
 */
package com.bravirex.sdk_components.featue_common.ui.liveness

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Surface
import android.view.TextureView
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import app.mapper.MediaVerificationErrorMapper
import com.bravirex.metamap_sdk.LayoutIds
import com.bravirex.metamap_sdk.NavigationIds
import viewbinding.MetamapFragmentVideoUploadBinding
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.verification.BiometryType
import com.bravirex.sdk_components.core.utils.AppFileManager
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.common.ExitFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import events.ErrorEvent
import events.SuccessEvent
import kotlinx.coroutines.flow.collect
import logging.ErrorLogger
import extensions.adaptAspectRatio
import navigation.MetamapDestination
import events.AnalyticsEvent

/**
 * Shows a frame of the recorded video while the video is being uploaded.
 */
internal class VideoUploadFragment :
    BaseVerificationFragment(LayoutIds.metamap_fragment_video_upload) {

    /**
     * Set once the texture becomes available; a non-null value is what lets onStart rebuild the
     * player after a stop.
     */
    private var surface: Surface? = null
    /**
     * Held only between preparePlayer and onStop; null means there is no player to release or that
     * one must be rebuilt.
     */
    private var mediaPlayer: MediaPlayer? = null

    private val binding: MetamapFragmentVideoUploadBinding by viewBinding()

    /**
     * The !! makes the first read throw if the path argument is absent.
     */
    private val videoPath: String by lazy {
        requireArguments().getString(ARG_VIDEO_PATH)!!
    }
    private val frontLens: Boolean by lazy { requireArguments().getBoolean(ARG_FRONT_LENS) }
    private val frameTime: Int by lazy { requireArguments().getInt(ARG_VIDEO_FRAME_TIME) }
    /**
     * valueOf throws if the stored string is not a constant name; createScreen stores type.name,
     * so the value round-trips.
     */
    private val biometryType: BiometryType by lazy {
        BiometryType.valueOf(
            requireArguments().getString(ARG_BIOMETRY_TYPE)!!
        )
    }
    /**
     * Koin builds the view model with the biometry type and video path as injection parameters, in
     * that order.
     */
    private val viewModel: VideoUploadVm by viewModel {
        parametersOf(
            biometryType,
            videoPath
        )
    }

    /**
     * On first start the surface is still null, so the texture listener prepares the player
     * instead; on later starts this restores the player that onStop released.
     */
    override fun onStart() {
        super.onStart()
        surface?.let {
            if (mediaPlayer == null) {
                preparePlayer()
            }
        }
    }

    /**
     * Nulling the field after release is what makes onStart see that a new player is needed.
     */
    override fun onStop() {
        super.onStop()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override val screenName: String = "VideoUpload"

    /**
     * Ignores the requested visibility and always passes false.
     */
    override fun initPoweredByView(poweredBy: View, visible: Boolean) {
        super.initPoweredByView(poweredBy, false)
    }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        toolbar.setTheme(MetamapToolbar.Theme.NONE)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpObservers()
        setUpListeners()
    }

    /**
     * The frame value is a time in milliseconds; on API 26 and later SEEK_CLOSEST lands on the
     * frame nearest that time, while the older seekTo(int) may land on a nearby sync frame. For
     * example, 1500 shows the frame nearest 1.5 s.
     */
    private fun seekToFrame(player: MediaPlayer, frame: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            player.seekTo(
                frame.toLong(),
                MediaPlayer.SEEK_CLOSEST
            )
        } else {
            player.seekTo(frame)
        }
    }

    private fun setUpListeners() {

        // The player needs a Surface to draw on, so it is prepared only once the TextureView
        // supplies its SurfaceTexture.
        binding.tvTextureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(
                texture: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                surface = Surface(texture)
                preparePlayer()
            }

            override fun onSurfaceTextureSizeChanged(
                texture: SurfaceTexture,
                width: Int,
                height: Int
            ) {
            }

            // Returning true lets the TextureView release the SurfaceTexture itself.
            override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
                return true
            }

            override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {
            }
        }
        // The callback is tied to the view lifecycle and sends back presses to the exit screen
        // instead of the default back navigation.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigation.navigateTo(ExitFragment.getExitDestination())
                }
            })
    }

    /**
     * Any earlier player is released first so that only one holds the surface. start is never
     * called, so the surface shows only the frame at the seek position. If a step throws, it is
     * logged and the unprepared player stays assigned, so onStop still releases it.
     */
    private fun preparePlayer() {
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer().also { player ->
            try {
                player.setSurface(surface)
                player.setDataSource(requireContext(), Uri.parse(videoPath))
                player.prepare()
                binding.tvTextureView.adaptAspectRatio(player, frontLens)
                seekToFrame(player, frameTime)
            } catch (e: Exception) {
                ErrorLogger.log(e.stackTraceToString())
            }
        }
    }


    /**
     * launchWhenStarted pauses collection while the view is below STARTED, so navigation does not
     * run while the screen is stopped. The flow first emits Idle, which falls to the empty branch.
     */
    private fun setUpObservers() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.stateFlow.collect { state ->
                when {
                    // The error key is tracked, then goBack runs once, or twice for the selfie
                    // errors, before the mapped error screen opens. For example,
                    // SELFIE_VIDEO_NO_FACE gives two goBack calls and deletes the recording, while
                    // any other code gives one goBack and keeps the file.
                    state is VideoUploadVm.State.Error -> {
                        val errorCode = state.error.mediaError
                        Analytics.track(
                            AnalyticsEvent(
                                ErrorEvent(errorCode.key, null, 0),
                                biometryType.analyticsName
                            )
                        )
                        navigation.goBack()
                        if (errorCode in selfieVideoErrors) {
                            navigation.goBack()
                            AppFileManager.deleteFile(videoPath)
                        }
                        navigation.navigateTo(
                            BaseErrorFragment.createScreen(
                                MediaVerificationErrorMapper.toErrorScreenInput(
                                    errorCode,
                                    requireContext()
                                )
                            )
                        )

                    }

                    // Proceeds first, then removes the uploaded local video file.
                    state is VideoUploadVm.State.Success -> {
                        Analytics.track(
                            AnalyticsEvent(
                                SuccessEvent(),
                                biometryType.analyticsName
                            )
                        )
                        navigation.proceed()
                        AppFileManager.deleteFile(videoPath)
                    }

                    else -> {

                    }
                }

            }
        }

    }


    companion object {
        private const val ARG_FRONT_LENS = "ARG_FRONT_LENS"
        private const val ARG_VIDEO_PATH = "ARG_VIDEO_PATH"
        private const val ARG_VIDEO_FRAME_TIME = "ARG_VIDEO_FRAME_TIME"
        private const val ARG_BIOMETRY_TYPE = "ARG_BIOMETRY_TYPE"
        fun createScreen(
            path: String,
            frameTime: Int,
            frontLens: Boolean,
            type: BiometryType
        ) =
            MetamapDestination(NavigationIds.toVideoUpload, Bundle().apply {
                putString(ARG_VIDEO_PATH, path)
                putBoolean(ARG_FRONT_LENS, frontLens)
                putInt(ARG_VIDEO_FRAME_TIME, frameTime)
                putString(ARG_BIOMETRY_TYPE, type.name)
            })

        /**
         * Errors that step back one screen further and discard the recording before the error
         * screen is shown.
         */
        val selfieVideoErrors = listOf(
            MediaVerificationError.SELFIE_VIDEO_MULTIPLE_FACES,
            MediaVerificationError.SELFIE_VIDEO_NO_FACE,
            MediaVerificationError.SELFIE_VIDEO_MASK_DETECTED
        )
    }
}
