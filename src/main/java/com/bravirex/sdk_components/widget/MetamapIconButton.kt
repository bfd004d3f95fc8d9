package com.bravirex.sdk_components.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.bravirex.metamap_sdk.AttrRes
import com.bravirex.metamap_sdk.ColorRes
import com.bravirex.metamap_sdk.DimensionIds

/**
 * The SDK's rounded action button. A primary button (attribute isPrimary, the default) is filled
 * with the accent colour; a secondary one is outlined. [setIconResource] puts an icon before the
 * label.
 */
class MetamapIconButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    private val isPrimary: Boolean

    init {
        val attributes = context.obtainStyledAttributes(attrs, intArrayOf(AttrRes.isPrimary))
        isPrimary = attributes.getBoolean(0, true)
        attributes.recycle()

        isAllCaps = false
        gravity = Gravity.CENTER
        compoundDrawablePadding = resources.getDimensionPixelSize(DimensionIds._8sdp)
        val accent = ContextCompat.getColor(context, ColorRes.metamap_color_accent)
        val disabled = ContextCompat.getColor(context, ColorRes.metamap_color_disabled)
        val states = arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf())
        background = GradientDrawable().apply {
            cornerRadius = resources.getDimension(DimensionIds._8sdp)
            if (isPrimary) {
                color = ColorStateList(states, intArrayOf(disabled, accent))
            } else {
                color = ColorStateList.valueOf(ContextCompat.getColor(context, ColorRes.metamap_white))
                setStroke(resources.getDimensionPixelSize(DimensionIds._1sdp), ColorStateList(states, intArrayOf(disabled, accent)))
            }
        }
        if (isPrimary) {
            setTextColor(ContextCompat.getColor(context, ColorRes.metamap_primary_text_inverse))
        } else {
            setTextColor(ColorStateList(states, intArrayOf(disabled, accent)))
        }
    }

    /**
     * Shows the drawable before the label; 0 removes the icon.
     */
    fun setIconResource(iconRes: Int) {
        val icon = if (iconRes == 0) null else ContextCompat.getDrawable(context, iconRes)
        setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
    }
}
