package com.bravirex.sdk_components.widget.pinch_recycler_view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical list (the PDF pages to sign) that can be zoomed with two fingers between 1x and
 * [MAX_SCALE], and panned sideways while zoomed; vertical scrolling stays with the RecyclerView.
 */
class PinchRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var scaleFactor = 1f
    private var translateX = 0f
    private var lastTouchX = 0f
    private var activePointerId = MotionEvent.INVALID_POINTER_ID

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            scaleFactor = (scaleFactor * detector.scaleFactor).coerceIn(1f, MAX_SCALE)
            clampTranslation()
            invalidate()
            return true
        }
    })

    init {
        if (layoutManager == null) {
            layoutManager = LinearLayoutManager(context)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = event.x
                activePointerId = event.getPointerId(0)
            }
            MotionEvent.ACTION_MOVE -> {
                val index = event.findPointerIndex(activePointerId)
                if (index >= 0 && !scaleDetector.isInProgress && scaleFactor > 1f) {
                    val x = event.getX(index)
                    translateX += x - lastTouchX
                    clampTranslation()
                    invalidate()
                    lastTouchX = x
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                val pointerIndex = event.actionIndex
                if (event.getPointerId(pointerIndex) == activePointerId) {
                    val newIndex = if (pointerIndex == 0) 1 else 0
                    lastTouchX = event.getX(newIndex)
                    activePointerId = event.getPointerId(newIndex)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> activePointerId = MotionEvent.INVALID_POINTER_ID
        }
        return super.onTouchEvent(event)
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.save()
        canvas.translate(translateX, 0f)
        canvas.scale(scaleFactor, scaleFactor, 0f, 0f)
        super.dispatchDraw(canvas)
        canvas.restore()
    }

    private fun clampTranslation() {
        // Zoomed content is width * scaleFactor wide; it may move left by the extra width only.
        val minTranslate = width - width * scaleFactor
        translateX = translateX.coerceIn(minTranslate, 0f)
    }

    private companion object {
        const val MAX_SCALE = 3f
    }
}
