package com.bravirex.sdk_components.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bravirex.metamap_sdk.AttrRes
import com.bravirex.metamap_sdk.ColorRes
import com.bravirex.metamap_sdk.DimensionIds

/**
 * A bordered input container (e.g. dialing code + phone number) whose border turns red while
 * [setError] is true; the state is also exposed as cl_state_error for XML selectors.
 */
class MetamapConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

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
        if (isErrorState) View.mergeDrawableStates(state, intArrayOf(AttrRes.cl_state_error))
        return state
    }

    private fun updateBorder() {
        val color = if (isErrorState) ColorRes.metamap_color_red else ColorRes.metamap_view_element
        border.setStroke(resources.getDimensionPixelSize(DimensionIds._1sdp), ContextCompat.getColor(context, color))
    }
}
