/*
 * Computes a centre-crop transform for video in a TextureView. The larger of the two view/video
 * ratios gives one uniform scale. That scale is turned into per-axis factors relative to the view,
 * because the view already stretches the frame to fill itself. A negative X factor mirrors
 * front-lens recordings.
 */
package extensions

import android.graphics.Matrix
import android.media.MediaPlayer
import android.view.TextureView
import kotlin.math.max

/**
 * A TextureView stretches the video to its own size. This scales it back so the video keeps its
 * aspect ratio and fills the view (cropping the overflow, centred), and mirrors it horizontally
 * when it was recorded with the front lens, so it looks like the preview the user saw.
 */
fun TextureView.adaptAspectRatio(mediaPlayer: MediaPlayer, isFrontLens: Boolean) {
    val viewWidth = width.toFloat()
    val viewHeight = height.toFloat()
    val videoWidth = mediaPlayer.videoWidth.toFloat()
    val videoHeight = mediaPlayer.videoHeight.toFloat()

    var scaleX = 1f
    var scaleY = 1f
    // Before layout, or for a video without a picture, there is nothing to scale.
    if (viewWidth > 0f && viewHeight > 0f && videoWidth > 0f && videoHeight > 0f) {
        // For a 1280x720 video in a 1080x1920 view, the ratios are 0.84 and 2.67, so the scale is
        // 2.67. That gives scaleX = 3413 / 1080 ≈ 3.16 and scaleY = 1920 / 1920 = 1, so the sides
        // are cropped.
        val scale = max(viewWidth / videoWidth, viewHeight / videoHeight)
        scaleX = videoWidth * scale / viewWidth
        scaleY = videoHeight * scale / viewHeight
    }

    setTransform(Matrix().apply {
        // Pivoting at the view centre keeps both the crop and the mirror centred. The sign flips
        // on X only.
        setScale(if (isFrontLens) -scaleX else scaleX, scaleY, viewWidth / 2f, viewHeight / 2f)
    })
}
