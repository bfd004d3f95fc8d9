/*
 * Darkens everything outside a centred rounded frame, draws a border vector on that frame, and can
 * centre a preview drawable inside it. All geometry is derived lazily from the view size and is
 * fixed on first read. The preview setter and onLayout apply the same preview bounds.
 */
package com.bravirex.sdk_components.widget.document

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.bravirex.metamap_sdk.DrawableRes
import kotlin.math.max
import kotlin.math.roundToInt
import utils.dpToPx

class DocumentCameraOverlayBrazilianDL(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {

    private val margin: Int by lazy { dpToPx(context, 32f) }

    private val aspectRatio = 1.2570533f
    private val rectWidth by lazy { width - margin * 2 }
    private val rectInset: Float = 999f
    /**
     * The drawn rectangle is grown by 999 on each side and stroked 2000 wide, so the stroke's
     * inner edge lies 1 px inside the frame. Its inner corner radius is this value minus 1000,
     * which is rectWidth * 4 / 401.
     */
    private val cornerRadius by lazy { (rectWidth * 4f) / 401 + 1000f }
    /**
     * For example, width 1080 with margin 84 gives rectWidth 912 and rectHeight round(912 *
     * 1.2570533) = 1146.
     */
    private val rectHeight by lazy { (rectWidth * aspectRatio).roundToInt() }
    /**
     * This centres the frame, then lifts it by half a margin using integer division, but never
     * less than half a margin; height 2000 gives (2000 - 1146) / 2 - 42 = 385.
     */
    private val marginTop: Float by lazy {
        max(
            (height.toFloat() - rectHeight) / 2f - margin / 2,
            margin / 2f
        )
    }

    private val rect by lazy {
        RectF(
            margin - rectInset,
            marginTop - rectInset,
            margin.toFloat() + rectWidth + rectInset,
            marginTop + rectHeight + rectInset
        )
    }

    private var previewRatio = 1.2570533f
    /**
     * The preview is two margins narrower than the frame and keeps previewRatio, so the example
     * gives 744 by about 935.25.
     */
    private val documentPreviewImageWidth by lazy { rectWidth - margin * 2 }
    private val documentPreviewImageHeight by lazy { documentPreviewImageWidth * previewRatio }
    /**
     * Vertically centres the preview in the frame: 385 + (1146 - 935.25) / 2 rounds to 490.
     */
    private val documentPreviewImageMarginTop: Int by lazy {
        (marginTop + (rectHeight - documentPreviewImageHeight) / 2).roundToInt()
    }

    private val brDrivingLicenceCornerVector: VectorDrawableCompat? by lazy {
        VectorDrawableCompat.create(
            context.resources,
            DrawableRes.metamap_ic_bg_br_dl_borders,
            null
        )?.apply {
            // The border vector covers the unexpanded frame exactly.
            setBounds(
                margin,
                marginTop.roundToInt(),
                margin + rectWidth,
                marginTop.roundToInt() + rectHeight
            )
        }
    }

    // A very wide stroke around the enlarged frame dims everything outside the document area
    private val paint by lazy {
        Paint().apply {
            color = Color.argb(192, 0, 0, 0)
            style = Paint.Style.STROKE
            strokeWidth = 2000f
        }
    }

    var documentPreviewImage: Drawable? = null
        set(value) {
            field = value
            if (width != 0) {
                // The span from 2 * margin to width - 2 * margin equals documentPreviewImageWidth,
                // because rectWidth is the width minus two margins.
                field?.setBounds(
                    margin * 2,
                    documentPreviewImageMarginTop,
                    width - margin * 2,
                    documentPreviewImageMarginTop + documentPreviewImageHeight.roundToInt()
                )
                invalidate()
            }
        }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.run {
            // The dimming is drawn first so the border and preview appear above it.
            drawRoundRect(rect, cornerRadius, cornerRadius, paint)
            brDrivingLicenceCornerVector?.draw(this)
            documentPreviewImage?.draw(this)
        }
        super.dispatchDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        documentPreviewImage?.setBounds(
            margin * 2,
            documentPreviewImageMarginTop,
            width - margin * 2,
            documentPreviewImageMarginTop + documentPreviewImageHeight.roundToInt()
        )
    }

}
