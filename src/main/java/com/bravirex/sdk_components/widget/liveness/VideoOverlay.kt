/*
 * Darkens the whole view except for an egg-shaped hole around its centre, and outlines that hole
 * with a thin, translucent white stroke. Each draw rebuilds a rectangle over the view and a closed
 * cutout made of three cubic curves. It adds the cutout to the rectangle, fills the combined path,
 * and then strokes the cutout alone.
 */
package com.bravirex.sdk_components.widget.liveness

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.bravirex.metamap_sdk.ColorRes
import com.bravirex.metamap_sdk.DimensionIds

class VideoOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * The centre comes from the size at the first draw and is kept from then on.
     */
    private val centerX by lazy { width / 2f }
    private val centerY by lazy { height / 2f }
    private val strokeThickness by lazy {
        resources.getDimension(DimensionIds._2sdp)
    }

    private val fillPaint = Paint().apply {
        // FILL_AND_STROKE with a 2sdp stroke also paints a thin band along the cutout's edge,
        // under the outline drawn afterwards.
        style = Paint.Style.FILL_AND_STROKE
        isAntiAlias = true
        strokeWidth = resources.getDimension(DimensionIds._2sdp)
        // An alpha of 200 of 255 leaves whatever lies beneath the view faintly visible through the
        // dark area.
        color = ColorUtils.setAlphaComponent(
            ContextCompat.getColor(context, ColorRes.metamap_primary_text), 200
        )
    }

    private val strokePaint = Paint().apply {
        style = Paint.Style.STROKE
        isAntiAlias = true
        strokeWidth = strokeThickness
        color = ColorUtils.setAlphaComponent(Color.WHITE, 130)
    }

    private val overlayPath = Path()
    private val cutoutPath = Path()

    override fun dispatchDraw(canvas: Canvas) {
        overlayPath.reset()

        // The rectangle runs down the left edge, along the bottom and up the right. The cutout
        // below turns the opposite way, so under the path's default non-zero winding rule the area
        // inside both sums to zero and stays unfilled.
        overlayPath.moveTo(0f, 0f)
        overlayPath.lineTo(0f, height.toFloat())
        overlayPath.lineTo(width.toFloat(), height.toFloat())
        overlayPath.lineTo(width.toFloat(), 0f)
        overlayPath.lineTo(0f, 0f)

        // Points are offsets from the centre. The hole reaches 95sdp to each side at centre height
        // and rises to 155sdp above it. Its bottom curve is pulled toward 165sdp below by control
        // points 70sdp to either side.
        val point0x = centerX - resources.getDimension(DimensionIds._95sdp)
        val point0y = centerY

        val point1x = centerX - resources.getDimension(DimensionIds._110sdp)
        val point1y = centerY - resources.getDimension(DimensionIds._110sdp)

        val point2x = centerX - resources.getDimension(DimensionIds._60sdp)
        val point2y = centerY - resources.getDimension(DimensionIds._155sdp)

        val point3x = centerX
        val point3y = centerY - resources.getDimension(DimensionIds._155sdp)

        val point4x = centerX + resources.getDimension(DimensionIds._60sdp)
        val point4y = centerY - resources.getDimension(DimensionIds._155sdp)

        val point5x = centerX + resources.getDimension(DimensionIds._110sdp)
        val point5y = centerY - resources.getDimension(DimensionIds._110sdp)

        val point6x = centerX + resources.getDimension(DimensionIds._95sdp)
        val point6y = centerY

        val point7x = centerX + resources.getDimension(DimensionIds._70sdp)
        val point7y = centerY + resources.getDimension(DimensionIds._165sdp)

        val point8x = centerX - resources.getDimension(DimensionIds._70sdp)
        val point8y = centerY + resources.getDimension(DimensionIds._165sdp)

        cutoutPath.reset()
        cutoutPath.moveTo(point0x, point0y)
        cutoutPath.cubicTo(point1x, point1y, point2x, point2y, point3x, point3y)
        cutoutPath.cubicTo(point4x, point4y, point5x, point5y, point6x, point6y)
        // The last curve returns to point0, so close() only marks the contour as closed.
        cutoutPath.cubicTo(point7x, point7y, point8x, point8y, point0x, point0y)
        cutoutPath.close()

        overlayPath.addPath(cutoutPath)

        canvas.drawPath(overlayPath, fillPaint)
        // Only the cutout is stroked, so the edges of the view get no border.
        canvas.drawPath(cutoutPath, strokePaint)

        super.dispatchDraw(canvas)
    }
}
