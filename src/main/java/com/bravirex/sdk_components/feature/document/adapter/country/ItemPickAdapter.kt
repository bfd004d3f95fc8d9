package com.bravirex.sdk_components.feature.document.adapter.country

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravirex.metamap_sdk.StringResources
import com.bravirex.sdk_components.common.models.clean.Country
import picker.PickerItem
import viewbinding.CountryPickItemBinding

/**
 * List of pickable items (countries, states, provinces) with optional section headers. A click on
 * an item row hands its value to the body set with [setItemClickBody]; header rows are not
 * clickable.
 */
internal class ItemPickAdapter<T> : RecyclerView.Adapter<ItemPickAdapter.ItemViewHolder>() {

    private var items: List<PickerItem<T>> = emptyList()
    private var itemClickBody: ((T) -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<PickerItem<T>>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setItemClickBody(body: (T) -> Unit) {
        itemClickBody = body
    }

    override fun getItemViewType(position: Int): Int =
        if (items[position].isHeader) VIEW_TYPE_HEADER else VIEW_TYPE_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(CountryPickItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val pickerItem = items[position]
        with(holder.binding) {
            if (pickerItem.isHeader) {
                titleText.visibility = View.VISIBLE
                itemText.visibility = View.GONE
                divider.visibility = View.GONE
                titleText.setText(
                    if (pickerItem.type == TYPE_SUGGESTED) StringResources.metamap_label_suggested_countries
                    else StringResources.metamap_label_allCountries
                )
                root.setOnClickListener(null)
                root.isClickable = false
            } else {
                titleText.visibility = View.GONE
                itemText.visibility = View.VISIBLE
                divider.visibility = View.VISIBLE
                val value = pickerItem.item
                itemText.text = when (value) {
                    is Country -> value.name
                    else -> value?.toString().orEmpty()
                }
                root.setOnClickListener {
                    if (value != null) itemClickBody?.invoke(value)
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    class ItemViewHolder(val binding: CountryPickItemBinding) : RecyclerView.ViewHolder(binding.root)

    private companion object {
        const val VIEW_TYPE_ITEM = 0
        const val VIEW_TYPE_HEADER = 1
        const val TYPE_SUGGESTED = "title_type_suggested"
    }
}
