/*
 * Plays a recorded video back in a muted, looping preview on a TextureView, then lets the user
 * accept it for upload or discard it and return. Playback cannot begin until the texture's surface
 * exists, so the first start comes from the surface callback. The player is released in onStop and
 * rebuilt in onStart when a surface is already held, so playback follows the fragment's
 * visibility. Accepting hands the path, lens flag, SELFIE_VIDEO type and current playback position
 * to the upload screen. Retry and system back both delete the file before going back.
 */
package com.bravirex.sdk_components.feature.liveness

import analytics.track
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.Surface
import android.view.TextureView
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.models.clean.verification.BiometryType
import com.bravirex.sdk_components.core.utils.AppFileManager
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.liveness.VideoUploadFragment
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import events.AnalyticsEvent
import events.ClickAction
import extensions.adaptAspectRatio
import extensions.setDebouncedClickListener
import logging.ErrorLogger
import navigation.MetamapDestination
import viewbinding.MetamapFragmentLivenessPreviewBinding

internal class VideoLivenessPreviewFragment :
    BaseVerificationFragment(R.layout.metamap_fragment_liveness_preview) {

    private val binding by viewBinding(MetamapFragmentLivenessPreviewBinding::bind)
    /**
     * Throws if the argument is absent; newInstance always puts it, so screens built through it
     * are covered.
     */
    private val path by lazy { requireArguments().getString(ARG_VIDEO_PATH)!! }
    private val isFrontLens by lazy { requireArguments().getBoolean(ARG_FRONT_LENS) }

    private var player: MediaPlayer? = null
    private var surface: Surface? = null

    private fun setUpViews() {
        binding.ivUpload.setDebouncedClickListener {
            track(AnalyticsEvent(ClickAction(), screenName, "doneButton"))
            // The position is read before release because a released player cannot report it; it
            // falls back to 0 when the player is already null, for example after a failed start.
            val position = player?.currentPosition ?: 0
            player?.release()
            player = null
            navigation.navigateTo(
                VideoUploadFragment.createScreen(
                    path = path,
                    frameTime = position,
                    frontLens = isFrontLens,
                    type = BiometryType.SELFIE_VIDEO,
                )
            )
        }

        binding.ivRetryCTA.setDebouncedClickListener {
            // The discarded recording is removed from storage before leaving, so it is not left
            // behind.
            AppFileManager.deleteFile(path)
            navigation.goBack()
        }

        binding.tvTextureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                // Kept in a field so onStart can restart playback after onStop without waiting for
                // another texture callback.
                this@VideoLivenessPreviewFragment.surface = Surface(surface)
                startPlayback()
            }

            // Returning true lets the TextureView release the SurfaceTexture itself.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture) = true
            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) = Unit
            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit
        }
    }

    private fun startPlayback() {
        // Releases any earlier player so a repeated availability callback does not leave two
        // players alive.
        player?.release()
        player = MediaPlayer().apply {
            try {
                setSurface(surface)
                setDataSource(requireContext(), Uri.parse(path))
                setOnCompletionListener { view }
                // prepare is synchronous; the surface and data source must be set before it, while
                // volume, looping, aspect adjustment and start come after it on the prepared
                // player.
                prepare()
                setVolume(0f, 0f)
                isLooping = true
                binding.tvTextureView.adaptAspectRatio(mediaPlayer = this, isFrontLens = isFrontLens)
                start()
            } catch (e: Exception) {
                // Failures are only logged; the player stays assigned even though it never
                // started.
                ErrorLogger.log(e.stackTraceToString())
            }
        }
    }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        toolbar.setTheme(MetamapToolbar.Theme.NONE)
    }

    override fun initPoweredByView(poweredBy: View, visible: Boolean) {
        // Always passes false, whatever visibility the caller asked for.
        super.initPoweredByView(poweredBy, false)
    }

    override val screenName = "LivenessPreview"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to this fragment's lifecycle, so it stops handling back once the fragment is
        // destroyed; it behaves like retry.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                AppFileManager.deleteFile(path)
                navigation.goBack()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
    }

    override fun onStart() {
        super.onStart()
        // On the first start the surface is still null, so playback waits for the texture
        // callback; afterwards this recreates the player released in onStop.
        if (surface != null && player == null) startPlayback()
    }

    override fun onStop() {
        super.onStop()
        player?.release()
        player = null
    }

    companion object {
        fun newInstance(path: String, isFrontLens: Boolean) = MetamapDestination(
            R.id.toLivenessPreview,
            Bundle().apply {
                putString(ARG_VIDEO_PATH, path)
                putBoolean(ARG_FRONT_LENS, isFrontLens)
            },
        )
    }
}

/**
 * Shared by newInstance and the lazy argument readers; both must use the same keys.
 */
private const val ARG_VIDEO_PATH = "ARG_VIDEO_PATH"
private const val ARG_FRONT_LENS = "ARG_FRONT_LENS"
