package com.bravirex.sdk_components.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.bravirex.metamap_sdk.AttrRes
import com.bravirex.metamap_sdk.ColorRes
import com.bravirex.metamap_sdk.DimensionIds

/**
 * Text input with a rounded border that turns red while [setError] is true. The error state is
 * also exposed as the drawable state attribute state_error for XML selectors.
 */
class MetamapEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var isErrorState = false

    private val border = GradientDrawable().apply {
        cornerRadius = resources.getDimension(DimensionIds._6sdp)
        setColor(ContextCompat.getColor(context, ColorRes.metamap_white))
    }

    init {
        background = border
        updateBorder()
    }

    fun setError(isError: Boolean) {
        if (isErrorState == isError) return
        isErrorState = isError
        updateBorder()
        refreshDrawableState()
    }

    fun isError(): Boolean = isErrorState

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val state = super.onCreateDrawableState(extraSpace + 1)
        // Called from the super constructor, before isErrorState is initialised (false then).
        if (isErrorState) View.mergeDrawableStates(state, intArrayOf(AttrRes.state_error))
        return state
    }

    private fun updateBorder() {
        val color = if (isErrorState) ColorRes.metamap_color_red else ColorRes.metamap_view_element
        border.setStroke(resources.getDimensionPixelSize(DimensionIds._1sdp), ContextCompat.getColor(context, color))
    }
}
