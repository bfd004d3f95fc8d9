package com.bravirex.sdk_components.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.bravirex.metamap_sdk.AttrRes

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

    private val border = ErrorBorder(context)

    init {
        background = border.drawable
        border.update(isErrorState)
    }

    fun setError(isError: Boolean) {
        if (isErrorState == isError) return
        isErrorState = isError
        border.update(isError)
        refreshDrawableState()
    }

    fun isError(): Boolean = isErrorState

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val state = super.onCreateDrawableState(extraSpace + 1)
        // Called from the super constructor, before isErrorState is initialised (false then).
        if (isErrorState) View.mergeDrawableStates(state, intArrayOf(AttrRes.state_error))
        return state
    }
}
