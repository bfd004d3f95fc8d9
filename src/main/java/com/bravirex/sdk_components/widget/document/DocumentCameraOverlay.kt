/*
 * Darkens the whole view except a rounded document frame, outlines that frame in white, and can
 * paint a preview drawable inside it. The frame geometry is built from lazy properties that read
 * the view size and are fixed on first use. The preview setter and onLayout both place the
 * drawable inside the frame, inset by margin.
 */
package com.bravirex.sdk_components.widget.document

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.bravirex.metamap_sdk.ColorRes
import com.bravirex.metamap_sdk.DimensionIds

class DocumentCameraOverlay(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {

    private val strokeThickness: Float by lazy { resources.getDimension(DimensionIds._2sdp) }
    private val cornerRadius: Float by lazy { resources.getDimension(DimensionIds._5sdp) }

    private val margin: Int by lazy { resources.getDimension(DimensionIds._20sdp).toInt() }
    /**
     * The frame spans the middle three fifths of the width and ends at 77% of the height; for
     * example, width 1000 and height 2000 give left 200, right 800 and bottom 1540.
     */
    private val overlayLeft: Float by lazy { width / 5f }
    private val overlayTop: Float by lazy { overlayBottom - rectHeight }
    private val overlayRight: Float by lazy { width / 5f * 4 }
    private val overlayBottom: Float by lazy { height * 0.77f }

    /**
     * The frame height is 1.6 times its width, so the example gives 960 and a top of 1540 - 960 =
     * 580.
     */
    private val rectHeight: Float by lazy { (overlayRight - overlayLeft) * 1.6f }

    private val rect = RectF()
    private val fillPaint = Paint()
    private val strokePaint = Paint()
    private val outerPath = Path()
    private val roundRectPath = Path()

    init {
        fillPaint.apply {
            style = Paint.Style.FILL_AND_STROKE
            isAntiAlias = true
            strokeWidth = resources.getDimension(DimensionIds._2sdp)
            // The dim layer uses the primary text color at alpha 200 of 255.
            color = ColorUtils.setAlphaComponent(ContextCompat.getColor(context, ColorRes.metamap_primary_text), 200)
        }

        strokePaint.apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
            strokeWidth = this@DocumentCameraOverlay.strokeThickness
            color = Color.WHITE
        }
    }

    var documentPreviewImage: Drawable? = null
        set(value) {
            field = value
            // Before layout the width is zero, and reading the lazy geometry then would fix it at
            // zero, so positioning is left to onLayout.
            if (width != 0) {
                setDocumentPreviewImageBounds(field)
                invalidate()
            }
        }

    override fun dispatchDraw(canvas: Canvas) {
        outerPath.reset()
        outerPath.moveTo(0f, 0f)
        outerPath.lineTo(0f, height.toFloat())
        outerPath.lineTo(width.toFloat(), height.toFloat())
        outerPath.lineTo(width.toFloat(), 0f)
        outerPath.lineTo(0f, 0f)

        roundRectPath.reset()
        roundRectPath.moveTo(overlayLeft, overlayTop)
        rect.set(overlayLeft, overlayTop, overlayRight, overlayBottom)

        // This is added clockwise, opposite to the counter-clockwise outer rectangle, so under the
        // default winding fill the frame interior sums to zero and stays unfilled.
        roundRectPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
        roundRectPath.close()

        // The whole view with the document frame cut out of it
        outerPath.addPath(roundRectPath)

        canvas.drawPath(outerPath, fillPaint)
        canvas.drawPath(roundRectPath, strokePaint)
        // The preview is drawn last so it sits above both the dim layer and the outline.
        documentPreviewImage?.draw(canvas)

        super.dispatchDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        setDocumentPreviewImageBounds(documentPreviewImage)
    }

    private fun setDocumentPreviewImageBounds(drawable: Drawable?) {
        drawable?.setBounds(
            overlayLeft.toInt() + margin, overlayTop.toInt() + margin,
            overlayRight.toInt() - margin, overlayBottom.toInt() - margin
        )
    }

}
