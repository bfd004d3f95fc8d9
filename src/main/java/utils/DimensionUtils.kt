package utils

import android.content.Context
import android.util.TypedValue

/** [dp] density-independent pixels in pixels of [context]'s display, rounded. */
fun dpToPx(context: Context, dp: Float): Int =
    Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics))
