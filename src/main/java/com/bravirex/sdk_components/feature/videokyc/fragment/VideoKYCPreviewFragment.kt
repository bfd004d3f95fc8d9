/*
 * Plays a recorded video in a looping preview on a TextureView and lets the user upload it, record
 * again or exit. The video path and lens flag come from the bundle built by createArgs and are
 * read lazily on first use. A MediaPlayer is created only once the texture's surface exists. It is
 * paused and resumed with the fragment and released when the surface is destroyed or upload is
 * pressed. On upload, the current playback position is handed to the upload screen, and system
 * back presses are swallowed while the view exists.
 */
package com.bravirex.sdk_components.feature.videokyc.fragment

import events.AnalyticsEvent
import events.ClickAction
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Bundle
import android.view.Surface
import android.view.TextureView
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.net.toUri
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.models.clean.verification.BiometryType
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.common.ExitFragment
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import extensions.adaptAspectRatio
import extensions.setDebouncedClickListener
import navigation.MetamapDestination
import analytics.Analytics
import viewbinding.UploadPreviewBinding

internal class VideoKYCPreviewFragment :
    BaseVerificationFragment(R.layout.metamap_fragment_videokyc_preview) {

    /**
     * The non-null assertion throws if the bundle lacks the path, so this fragment must be opened
     * with the destination from createArgs.
     */
    private val path: String by lazy { requireArguments().getString(ARG_VIDEO_PATH)!! }

    /**
     * A missing key reads as false.
     */
    private val isFrontLens: Boolean by lazy { requireArguments().getBoolean(ARG_FRONT_LENS) }

    private val binding: UploadPreviewBinding by viewBinding()
    /**
     * Stays null until the surface is available and again after any release, so every use goes
     * through a safe call.
     */
    private var mediaPlayer: MediaPlayer? = null

    override val screenName: String
        get() = "videoKYCPreview"

    /**
     * Ignores the caller's flag and always passes false.
     */
    override fun initPoweredByView(poweredBy: View, showPoweredBy: Boolean) =
        super.initPoweredByView(poweredBy, false)

    override fun configureToolbar(toolbar: MetamapToolbar) {
        toolbar.setTheme(MetamapToolbar.Theme.NONE)
    }

    override fun onPause() {
        super.onPause()
        mediaPlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        // If the surface isn't ready yet, the player is still null and this does nothing; playback
        // then starts from the prepared listener instead.
        mediaPlayer?.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
        registerBackPressCallback()
    }

    private fun setUpViews() = with(binding) {
        uploadButton.setDebouncedClickListener {
            Analytics.track(AnalyticsEvent(ClickAction(), screenName, "doneButton"))
            // The position must be read before release, since a released player can't report it.
            // For example, 3200 ms in gives startFrom 3200, and a player that is already gone
            // gives 0.
            val startFrom = mediaPlayer?.currentPosition ?: 0
            mediaPlayer?.release()
            mediaPlayer = null
            navigation.navigateTo(
                VideoKYCUploadFragment.newInstance(
                    path,
                    startFrom,
                    isFrontLens,
                    BiometryType.SELFIE_VIDEO
                )
            )
            Analytics.track(AnalyticsEvent(ClickAction(), screenName, "doneButton"))
            mediaPlayer?.release()
            mediaPlayer = null
        }

        // Puts the upload button's own label into the agreement message, so the text names the
        // button it refers to.
        val buttonText = getString(R.string.metamap_label_you_are_aggreed,
            getString(R.string.metamap_button_upload))
        uploadButtonMessageText.text = buttonText

        retryButton.setDebouncedClickListener {
            navigation.goBack()
        }

        textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                val surface = Surface(surface)

                // Releases any earlier player in case the surface becomes available again, so only
                // one player ever holds the surface.
                mediaPlayer?.release()
                mediaPlayer = MediaPlayer().apply {
                    setVolume(1f, 1f)
                    setSurface(surface)
                    // The path is turned into a URI and read through the fragment's context.
                    setDataSource(requireContext(), path.toUri())

                    // The aspect ratio can only be fitted once the video is prepared, and the lens
                    // flag is passed along with it; looping keeps the preview running until the
                    // user acts.
                    setOnPreparedListener {
                        binding.textureView.adaptAspectRatio(it, isFrontLens)
                        it.isLooping = true
                        it.start()
                    }

                    setOnCompletionListener {
                        view?.let { }
                    }

                    // This is the blocking prepare, so loading happens on the thread that
                    // delivered the surface callback.
                    prepare()
                }
            }

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                // no-op
            }

            // Returning true lets the TextureView release the SurfaceTexture itself; the player is
            // released here along with it.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                // Ties the player's life to the surface, so nothing keeps drawing into a surface
                // that is gone.
                mediaPlayer?.release()
                mediaPlayer = null
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                // no-op
            }
        }

        cancelImage.setDebouncedClickListener {
            navigation.navigateTo(ExitFragment.getExitDestination())
        }
    }

    private fun registerBackPressCallback() {
        // Registered against the view's lifecycle, so the callback is removed when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            BackPressCallback()
        )
    }

    /**
     * Being enabled with an empty handler means back presses are consumed, so the user can leave
     * only through retry, cancel or upload.
     */
    class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = Unit
    }

    companion object {

        private const val ARG_VIDEO_PATH = "ARG_VIDEO_PATH"
        private const val ARG_FRONT_LENS = "ARG_FRONT_LENS"

        /**
         * The bundle keys here must match the ones the lazy properties read.
         */
        fun createArgs(path: String, isFrontLens: Boolean) = MetamapDestination(
            R.id.toVideoKYCPreview,
            Bundle().apply {
                putString(ARG_VIDEO_PATH, path)
                putBoolean(ARG_FRONT_LENS, isFrontLens)
            }
        )
    }
}
