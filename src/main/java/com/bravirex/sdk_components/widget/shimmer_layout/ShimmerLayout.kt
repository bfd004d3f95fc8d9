package com.bravirex.sdk_components.widget.shimmer_layout

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.bravirex.metamap_sdk.ColorRes

/**
 * Placeholder container that sweeps a light band across its children while loading.
 * [start] begins the sweep and [stop] ends it; the children are drawn unchanged when stopped.
 */
class ShimmerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val shimmerColor = ContextCompat.getColor(context, ColorRes.metamap_shimmer)
    private val shimmerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
    }
    private val gradientMatrix = Matrix()
    private var gradient: LinearGradient? = null
    private var animator: ValueAnimator? = null
    private var offset = 0f

    val isShimmering: Boolean
        get() = animator?.isRunning == true

    init {
        setWillNotDraw(false)
    }

    fun start() {
        if (isShimmering) return
        animator = ValueAnimator.ofFloat(-1f, 2f).apply {
            duration = ANIMATION_DURATION_MS
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                offset = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun stop() {
        animator?.cancel()
        animator = null
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        gradient = null
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (!isShimmering || width == 0 || height == 0) {
            super.dispatchDraw(canvas)
            return
        }
        val save = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.dispatchDraw(canvas)
        val shader = gradient ?: LinearGradient(
            0f, 0f, width.toFloat() / 2, 0f,
            intArrayOf(0x00FFFFFF and shimmerColor, shimmerColor, 0x00FFFFFF and shimmerColor),
            floatArrayOf(0f, 0.5f, 1f),
            Shader.TileMode.CLAMP
        ).also { gradient = it }
        gradientMatrix.setTranslate(offset * width, 0f)
        shader.setLocalMatrix(gradientMatrix)
        shimmerPaint.shader = shader
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), shimmerPaint)
        canvas.restoreToCount(save)
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val ANIMATION_DURATION_MS = 1200L
    }
}
