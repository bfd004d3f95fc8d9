/*
 * isHeader looks only at type, so any type other than TYPE_ITEM makes a header, even when item is
 * set.
 */
package picker

/**
 * One row of a pick list: either a selectable [item], or (with [item] null) a section header
 * whose [type] names the section, e.g. "title_type_suggested" or "title_type_all".
 */
data class PickerItem<T>(
    val item: T? = null,
    val type: String = TYPE_ITEM
) {
    val isHeader: Boolean
        get() = type != TYPE_ITEM

    companion object {
        const val TYPE_ITEM = "item_type"
    }
}
