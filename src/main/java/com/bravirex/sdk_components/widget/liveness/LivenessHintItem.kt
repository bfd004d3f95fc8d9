/*
 * Inflates a hint row with an icon, a text and two dividers into this layout, then applies its XML
 * attributes once, during construction. The views are looked up lazily, so their first use in init
 * comes after inflation has attached them.
 */
package com.bravirex.sdk_components.widget.liveness

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bravirex.metamap_sdk.LayoutIds
import com.bravirex.metamap_sdk.NavigationIds
import com.bravirex.metamap_sdk.StyleableRes

class LivenessHintItem(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val ivHint by lazy<ImageView> { findViewById<ImageView>(NavigationIds.ivHint)!! }
    private val tvHint by lazy<TextView> { findViewById<TextView>(NavigationIds.tvHint)!! }
    private val topDivider by lazy<View> { findViewById<View>(NavigationIds.topDivider)!! }
    private val bottomDivider by lazy<View> { findViewById<View>(NavigationIds.bottomDivider)!! }

    init {
        LayoutInflater.from(context).inflate(LayoutIds.metamap_liveness_hint_item, this, true)

        attrs?.let {
            val attributes = context.obtainStyledAttributes(it, StyleableRes.LivenessHintItem)

            // Both dividers default to shown when an attribute is absent. When attrs is null this
            // whole block is skipped and the layout's own settings stay.
            val hasTopDivider = attributes.getBoolean(StyleableRes.LivenessHintItem_hasTopDivider, true)
            val hasBottomDivider = attributes.getBoolean(StyleableRes.LivenessHintItem_hasBottomDivider, true)
            val hintText = attributes.getString(StyleableRes.LivenessHintItem_hintText)
            val hintIcon = attributes.getDrawable(StyleableRes.LivenessHintItem_hintIcon)
            // Without a hintIcon attribute, the image keeps whatever the inflated layout sets.
            hintIcon?.let { ivHint.setImageDrawable(hintIcon) }

            topDivider.visibility = if (hasTopDivider) View.VISIBLE else View.GONE
            bottomDivider.visibility = if (hasBottomDivider) View.VISIBLE else View.GONE
            tvHint.text = hintText

            // Recycled only after every value has been read, because a recycled TypedArray must
            // not be read again.
            attributes.recycle()
        }
    }
}
