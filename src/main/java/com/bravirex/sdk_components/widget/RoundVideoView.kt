package com.bravirex.sdk_components.widget

import android.content.Context
import android.graphics.Outline
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Round, muted, looping video (the liveness hint). Playback starts once both the video and the
 * surface are there, and stops when the surface or the view goes away.
 */
class RoundVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextureView(context, attrs), TextureView.SurfaceTextureListener {

    private var videoUri: Uri? = null
    private var surface: Surface? = null
    private var player: MediaPlayer? = null

    init {
        surfaceTextureListener = this
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setOval(0, 0, view.width, view.height)
            }
        }
        clipToOutline = true
    }

    fun playVideo(uri: Uri) {
        videoUri = uri
        if (surface != null) startPlayer()
    }

    private fun startPlayer() {
        val uri = videoUri ?: return
        releasePlayer()
        val mediaPlayer = MediaPlayer()
        try {
            mediaPlayer.setSurface(surface)
            mediaPlayer.setDataSource(context, uri)
            mediaPlayer.setVolume(0f, 0f)
            mediaPlayer.isLooping = true
            mediaPlayer.setOnPreparedListener { it.start() }
            mediaPlayer.prepareAsync()
            player = mediaPlayer
        } catch (e: Exception) {
            // A video that can't be opened leaves the view empty.
            mediaPlayer.release()
        }
    }

    private fun releasePlayer() {
        player?.release()
        player = null
    }

    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        surface = Surface(texture)
        startPlayer()
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
        invalidateOutline()
    }

    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
        releasePlayer()
        surface?.release()
        surface = null
        return true
    }

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) = Unit

    override fun onDetachedFromWindow() {
        releasePlayer()
        super.onDetachedFromWindow()
    }
}
