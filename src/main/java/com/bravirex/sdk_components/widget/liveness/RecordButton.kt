/*
 * Draws a circular record button with three parts: a faint white ring, a white arc that grows
 * clockwise from the top, and a red rounded square in the centre that is larger and opaque while
 * recording. startProgress starts a countdown and a 0–360 animator of the same length. The
 * countdown's ticks set recording, and its finish clicks the view, which runs the stop listener
 * only while recording. reset cancels both and clears the state.
 */
package com.bravirex.sdk_components.widget.liveness

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.bravirex.metamap_sdk.ColorRes
import com.bravirex.metamap_sdk.DimensionIds

class RecordButton(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * These sizes come from width and height the first time they are read, during the first draw,
     * and are kept from then on.
     */
    private val centerX by lazy { width / 2f }
    private val centerY by lazy { height / 2f }
    private val strokeThickness by lazy { resources.getDimension(DimensionIds._4sdp) }
    private val stopRectCornerRadius by lazy { resources.getDimension(DimensionIds._3sdp) }
    private val halfThickness by lazy { strokeThickness / 2 }
    private val arcRect by lazy {
        RectF(halfThickness, halfThickness, width - halfThickness, height - halfThickness)
    }
    private val stopRectSize by lazy { height / 2.5f }
    private val stopRectInactiveSize by lazy { height / 3f }
    private val stopRect = RectF()
    private val stopButtonColor by lazy {
        ContextCompat.getColor(context, ColorRes.metamap_color_red)
    }

    private val trackPaint = Paint().apply {
        style = Paint.Style.STROKE
        isAntiAlias = true
        strokeWidth = strokeThickness
        color = ColorUtils.setAlphaComponent(Color.WHITE, 100)
    }

    private val stopPaint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private val progressPaint = Paint().apply {
        style = Paint.Style.STROKE
        isAntiAlias = true
        strokeWidth = strokeThickness
        color = Color.WHITE
    }

    /**
     * Degrees of the progress arc, from 0 to 360, written by the animator.
     */
    private var sweepAngle = 0
    /**
     * Set by the countdown's ticks and cleared by reset. It chooses the stop square's size and
     * colour, and it gates the stop listener.
     */
    private var recording = false

    override fun dispatchDraw(canvas: Canvas) {
        // Draw the background circle.
        canvas.drawCircle(
            /* cx = */ centerX,
            /* cy = */ centerY,
            /* radius = */ height / 2f - halfThickness,
            /* paint = */ trackPaint
        )

        // Draw the progress arc.
        canvas.drawArc(
            /* oval = */ arcRect,
            /* startAngle = */ 270f,
            /* sweepAngle = */ sweepAngle.toFloat(),
            /* useCenter = */ false,
            /* paint = */ progressPaint
        )

        // Draw the stop button.
        val stopRectSize = (if (recording) stopRectSize else stopRectInactiveSize) / 2
        // The size was halved to get the distance from the centre to each edge. With a height of
        // 100, the square is 40 wide (±20) while recording and about 33.3 wide (±16.7) otherwise.
        stopRect.set(
            /* left = */ centerX - stopRectSize,
            /* top = */ centerY - stopRectSize,
            /* right = */ centerX + stopRectSize,
            /* bottom = */ centerY + stopRectSize
        )
        // When not recording, the red is drawn at alpha 100 of 255, so it looks dimmed.
        val stopButtonColor = if (recording) stopButtonColor else ColorUtils.setAlphaComponent(
            /* color = */ stopButtonColor,
            /* alpha = */ 100
        )
        stopPaint.color = stopButtonColor
        canvas.drawRoundRect(
            /* rect = */ stopRect,
            /* rx = */ stopRectCornerRadius,
            /* ry = */ stopRectCornerRadius,
            /* paint = */ stopPaint
        )

        super.dispatchDraw(canvas)
    }

    /**
     * A click before the first tick, or after reset, does nothing because recording is false then.
     */
    fun setOnStopClickListener(body: () -> Unit) = setOnClickListener { if (recording) body() }

    private var progressTimer: CountDownTimer? = null
    private var progressAnimator: ValueAnimator? = null

    fun startProgress(timerMillis: Long, animationDuration: Long) {
        // The countdown that presses stop lasts as long as the ring's animation, so the recording
        // is stopped when the ring is full (timerMillis, 1000 from both callers, would stop it
        // after one second).
        progressTimer = ProgressTimer(timerMillis = animationDuration, recordButton = this).start()

        progressAnimator = ValueAnimator.ofInt( /* ...values = */ 0, 360).apply {
            duration = animationDuration
            addUpdateListener {
                // The arc starts at 270°, the top, and a positive sweep runs clockwise. Halfway
                // through the animation the value is 180, which fills the right half of the ring.
                sweepAngle = it.animatedValue as Int
                invalidate()
            }
        }.also { it.start() }
    }

    /**
     * Cancels a running countdown and progress animation, so the timer no longer clicks the
     * button when it runs out, and clears the ring.
     */
    fun stopProgress() = reset()

    fun reset() {
        // A countdown left running would press stop later, during the next recording.
        progressTimer?.cancel()
        progressTimer = null
        progressAnimator?.cancel()
        progressAnimator = null
        // Clearing recording also disables the stop listener until a new countdown ticks.
        recording = false
        sweepAngle = 0
        invalidate()
    }

    private class ProgressTimer(timerMillis: Long, private val recordButton: RecordButton) :
        CountDownTimer( /* millisInFuture = */ timerMillis,
            /* countDownInterval = */ 1000) {

        override fun onTick(millisUntilFinished: Long) {
            // The first tick marks recording, and later ticks write the same value.
            recordButton.recording = true
        }

        override fun onFinish() {
            // The click goes through the listener set by setOnStopClickListener, so it stops the
            // recording only if recording is true.
            recordButton.callOnClick()
        }
    }
}
