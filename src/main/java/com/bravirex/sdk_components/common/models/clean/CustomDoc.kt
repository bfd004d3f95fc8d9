/*
 * Describes a merchant-defined document whose id is also its upload type and whose page count
 * comes from the single-file flag and the configured pages; it sends no extra fields or metadata.
 */
package com.bravirex.sdk_components.common.models.clean

/** A merchant-defined document of the flow ("custom-..."). */
data class CustomDoc(
    override val id: String,
    val name: String,
    val description: String,
    val isSingleFile: Boolean,
    val exampleImages: List<String>,
    val pages: Int,
    val isOptional: Boolean,
    override var country: Country? = null,
    override var region: String? = null
) : Document {
    override val documentType: String get() = id

    /** More than one page is captured, one after the other. */
    val isMultiPage: Boolean get() = !isSingleFile && pages > 1

    val skippable: Boolean get() = isOptional

    /**
     * Replaces Document's one-or-two rule. With isSingleFile true, or pages of 0 or 1, this gives
     * 1; with pages = 3 and isSingleFile false it gives 3.
     */
    override val pageCount: Int get() = if (isMultiPage) pages else 1

    override fun getExtraFields(): Map<String, String>? = null

    override fun getMetadataJson(): String? = null

    companion object {
        @JvmField
        val CREATOR = SerialCreator(CustomDoc::class.java)
    }
}
