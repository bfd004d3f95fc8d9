/*
 * An Android interpolator built from two cubic halves.
 */
package animation

import android.view.animation.Interpolator

/**
 * Cubic ease-in-out: starts slowly, speeds up in the middle and slows down at the end, so
 * crossfading texts glide in and out instead of moving at a constant speed.
 */
class EasingInterpolator : Interpolator {

    override fun getInterpolation(input: Float): Float {
        // Input is clamped, so values outside 0..1 map to 0 or 1.
        val t = input.coerceIn(0f, 1f)
        return if (t < 0.5f) {
            4f * t * t * t
        } else {
            // Both halves meet at 0.5 when t is 0.5. For example, t 0.75 gives f 0.5, which gives
            // 1 - 0.125/2 = 0.9375.
            val f = -2f * t + 2f
            1f - f * f * f / 2f
        }
    }
}
