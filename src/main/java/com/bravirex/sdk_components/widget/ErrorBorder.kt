package com.bravirex.sdk_components.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.bravirex.metamap_sdk.ColorRes
import com.bravirex.metamap_sdk.DimensionIds

/** The rounded white border of the SDK's inputs (MetamapEditText, MetamapConstraintLayout): red while in error. */
internal class ErrorBorder(private val context: Context) {
    val drawable = GradientDrawable().apply {
        cornerRadius = context.resources.getDimension(DimensionIds._6sdp)
        setColor(ContextCompat.getColor(context, ColorRes.metamap_white))
    }

    fun update(isError: Boolean) {
        val color = if (isError) ColorRes.metamap_color_red else ColorRes.metamap_view_element
        drawable.setStroke(context.resources.getDimensionPixelSize(DimensionIds._1sdp), ContextCompat.getColor(context, color))
    }
}
