/*
 * Binds one country to a list row. The label joins the name and the dialing code, and the radio
 * button's checked state comes from the isChecked argument. Both the row and the radio button
 * forward clicks to the same callback with the bound country.
 */
package holders

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.models.clean.Country

/**
 * One row of the dialing-code list (layout metamap_item_phone_code): the country name with its
 * code (tvItem) and a radio button (rbItem) checked for the current choice.
 */
class PhoneCodeViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * The !! fails when the holder is created if the layout lacks either id.
     */
    private val itemText: TextView = view.findViewById<TextView>(R.id.tvItem)!!
    private val radioButton: RadioButton = view.findViewById<RadioButton>(R.id.rbItem)!!

    fun bind(country: Country, isChecked: Boolean, onClick: (Country) -> Unit) {
        // A country named Canada with code 1 shows as "Canada  +1", with the two spaces taken
        // literally.
        itemText.text = "${country.name}  +${country.phoneCode}"
        radioButton.isChecked = isChecked
        // A new listener is set on every bind, so a reused row reports the country it was last
        // bound to.
        val listener = View.OnClickListener { onClick(country) }
        itemView.setOnClickListener(listener)
        radioButton.setOnClickListener(listener)
    }
}
