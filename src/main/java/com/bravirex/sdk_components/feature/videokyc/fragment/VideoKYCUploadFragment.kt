/*
 * Shows a recorded video on a texture view, held at one frame, while a view model keyed by the
 * video path works on it, then navigates based on the state the view model emits. newInstance
 * writes the arguments that the lazy properties read back on first use. A MediaPlayer exists only
 * between the texture's surface becoming available and being destroyed, so player and
 * playerSurface are null outside that window. State collection, the back handler and the cancel
 * button are set up in onViewCreated against the view lifecycle, and back and cancel both lead to
 * the exit destination.
 */
package com.bravirex.sdk_components.feature.videokyc.fragment

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Surface
import android.view.TextureView
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.verification.BiometryType
import com.bravirex.sdk_components.core.utils.view_binding.ViewBindingDelegate
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.common.ExitFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.feature.videokyc.viewmodel.VideoKYCViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import extensions.adaptAspectRatio
import extensions.setDebouncedClickListener
import kotlinx.coroutines.launch
import app.mapper.MediaVerificationErrorMapper
import navigation.MetamapDestination
import viewbinding.MetamapFragmentVideoKycUploadBinding

internal class VideoKYCUploadFragment : BaseVerificationFragment(R.layout.metamap_fragment_video_kyc_upload) {

    companion object {
        private const val ARG_VIDEO_PATH = "ARG_VIDEO_PATH"
        private const val ARG_FRONT_LENS = "ARG_FRONT_LENS"
        private const val ARG_VIDEO_FRAME_TIME = "ARG_VIDEO_FRAME_TIME"
        private const val ARG_BIOMETRY_TYPE = "ARG_BIOMETRY_TYPE"

        /**
         * The keys written here must match the lazy reads below; frameTime is later passed to
         * MediaPlayer.seekTo, so it is a position in milliseconds.
         */
        fun newInstance(
            path: String,
            frameTime: Int,
            isFrontLens: Boolean,
            type: BiometryType
        ) = MetamapDestination(
            R.id.toVideoKYCUpload,
            Bundle().apply {
                putString(ARG_VIDEO_PATH, path)
                putBoolean(ARG_FRONT_LENS, isFrontLens)
                putInt(ARG_VIDEO_FRAME_TIME, frameTime)
                putString(ARG_BIOMETRY_TYPE, type.name)
            }
        )
    }

    private val binding by ViewBindingDelegate { fragment: Fragment ->
        MetamapFragmentVideoKycUploadBinding.bind(fragment.requireView())
    }

    /**
     * Throws if the argument is missing. Being lazy, it is read on first use, which is when the
     * view model is created or the player is built.
     */
    private val path by lazy { requireArguments().getString(ARG_VIDEO_PATH)!! }
    private val isFrontLens by lazy { requireArguments().getBoolean(ARG_FRONT_LENS) }
    private val frameTime by lazy { requireArguments().getInt(ARG_VIDEO_FRAME_TIME) }

    override val screenName: String = "videoUpload"

    private var player: MediaPlayer? = null
    private var playerSurface: Surface? = null

    /**
     * The path is handed to Koin as the view model's constructor parameter, so the view model is
     * bound to this one video.
     */
    private val videoUploadVm by viewModel<VideoKYCViewModel>(
        parameters = { parametersOf(path) }
    )

    override fun initPoweredByView(poweredBy: View, showPoweredBy: Boolean) {
        // Ignores the incoming flag and always passes false to the base implementation.
        super.initPoweredByView(poweredBy, false)
    }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        toolbar.setTheme(MetamapToolbar.Theme.NONE)
    }

    /**
     * Runs from the player's prepared listener. It sizes the texture to the video and seeks to the
     * chosen frame without starting playback. On API 26 and later, SEEK_CLOSEST lands on the exact
     * frame even if it is not a sync frame. Older versions use seekTo(int), which may land on a
     * nearby sync frame instead.
     */
    private fun prepareVideo(mp: MediaPlayer) {
        val surfaceView = this.binding.videoTexture
        surfaceView.adaptAspectRatio(mp, isFrontLens)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mp.seekTo(frameTime.toLong(), MediaPlayer.SEEK_CLOSEST)
        } else {
            mp.seekTo(frameTime)
        }
    }

    private fun handleState(state: VideoKYCViewModel.UiState) {
        when (state) {
            is VideoKYCViewModel.UiState.Success -> {
                navigation.proceed()
                binding.videoKYCConsentParent.isVisible = false
            }
            is VideoKYCViewModel.UiState.Error -> {
                val error = state.error.type
                // Every error pops one screen. For the three face-related errors a second pop
                // follows. For example, SELFIE_VIDEO_NO_FACE leads to two goBack calls before the
                // error screen is pushed, while any other error leads to only one.
                navigation.goBack()
                if (
                    error in listOf(
                        MediaVerificationError.SELFIE_VIDEO_MULTIPLE_FACES,
                        MediaVerificationError.SELFIE_VIDEO_NO_FACE,
                        MediaVerificationError.SELFIE_VIDEO_MASK_DETECTED
                    )
                ) {
                    navigation.goBack()
                }
                navigation.navigateTo(
                    destination = BaseErrorFragment.createScreen(
                        MediaVerificationErrorMapper.toErrorScreenInput(
                            error,
                            requireContext()
                        )
                    )
                )
                binding.videoKYCConsentParent.isVisible = false
            }
            is VideoKYCViewModel.UiState.Initial -> {
                // The Initial state is the only one that shows this layout. Success and Error both
                // hide it after navigating.
                binding.videoKYCConsentParent.isVisible = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.videoTexture.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                // The Surface is kept in a field so it can be released together with the player
                // when the texture is destroyed.
                playerSurface = Surface(surface)
                player = MediaPlayer().apply {
                    setSurface(playerSurface)
                    setDataSource(requireContext(), Uri.parse(path))
                    setOnPreparedListener(::prepareVideo)
                    // prepare() blocks until the source is ready. The prepared listener is
                    // registered before this call.
                    prepare()
                }
            }

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {}

            // The player is released before the Surface it draws into. Returning true lets the
            // TextureView release its SurfaceTexture.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                player?.release()
                player = null
                playerSurface?.release()
                playerSurface = null
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }

        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed.
        // Every emitted state goes to handleState.
        viewLifecycleOwner.lifecycleScope.launch {
            videoUploadVm.state.collect { handleState(it) }
        }

        setupBackHandler()
        // Tapping cancel does the same as pressing back.
        binding.cancelImage.setDebouncedClickListener {
            navigation.navigateTo(ExitFragment.getExitDestination())
        }
    }

    private fun setupBackHandler() {
        // Because the callback is bound to viewLifecycleOwner, it is removed with the view.
        // Created enabled, it intercepts every back press while the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigation.navigateTo(
                        destination = ExitFragment.getExitDestination()
                    )
                }
            }
        )
    }
}
