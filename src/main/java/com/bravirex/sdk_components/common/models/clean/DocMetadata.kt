/*
 * Holds one optional value entered for a document and lets it cross Parcels through
 * SerialParcelable.
 */
package com.bravirex.sdk_components.common.models.clean

/** Extra data entered for a document (e.g. the CPF of a Brazilian credit check). */
data class DocMetadata(
    val value: String? = null
) : SerialParcelable {
    /**
     * Takes text straight from an input field; a null CharSequence stays null.
     */
    constructor(value: CharSequence?) : this(value?.toString())

    companion object {
        @JvmField
        val CREATOR = SerialCreator(DocMetadata::class.java)
    }
}
