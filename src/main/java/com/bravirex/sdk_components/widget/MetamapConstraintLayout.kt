package com.bravirex.sdk_components.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bravirex.metamap_sdk.AttrRes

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
        if (isErrorState) View.mergeDrawableStates(state, intArrayOf(AttrRes.cl_state_error))
        return state
    }
}
