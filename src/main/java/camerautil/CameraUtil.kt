/*
 * Two CameraX helpers. One checks a single lens facing and returns it or -1, with no fallback to
 * another facing. The other maps a video Quality to the ResolutionSelector used for the preview.
 */
package camerautil

import android.util.Size
import androidx.camera.core.CameraSelector
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.Quality

/**
 * Returns [lensFacing] when this provider has a camera facing that way, or -1 when it has none.
 */
fun ProcessCameraProvider.getCameraIdForLens(lensFacing: Int): Int {
    val selector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
    // If hasCamera throws, the lens is treated as absent, so the caller gets -1 rather than an
    // exception.
    val available = try {
        hasCamera(selector)
    } catch (e: Exception) {
        false
    }
    return if (available) lensFacing else -1
}

/**
 * Preview resolution matching a video [quality]: the quality's own size and aspect ratio, falling
 * back to the closest lower (then higher) size the camera offers.
 */
fun resolutionSelectorFor(quality: Quality): ResolutionSelector {
    // HD and any other quality, such as HIGHEST or LOWEST, fall into the 1280x720 branch.
    val size = when (quality) {
        Quality.UHD -> Size(3840, 2160)
        Quality.FHD -> Size(1920, 1080)
        Quality.SD -> Size(720, 480)
        else -> Size(1280, 720)
    }
    // Only SD asks for the 4:3 family. Every other quality, for example FHD at 1920x1080, asks for
    // 16:9.
    val aspectRatioStrategy = if (quality == Quality.SD) {
        AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY
    } else {
        AspectRatioStrategy.RATIO_16_9_FALLBACK_AUTO_STRATEGY
    }
    // If the camera lacks the exact size, for example 1920x1080, the closest smaller size is
    // picked before any larger one.
    return ResolutionSelector.Builder()
        .setAspectRatioStrategy(aspectRatioStrategy)
        .setResolutionStrategy(
            ResolutionStrategy(size, ResolutionStrategy.FALLBACK_RULE_CLOSEST_LOWER_THEN_HIGHER)
        )
        .build()
}
