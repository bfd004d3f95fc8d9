/*
 * Holds the id and display name of a document subtype that a country offers; title returns the
 * same name.
 */
package com.bravirex.sdk_components.common.models.clean

data class DocumentSubtype(
    val id: String,
    val name: String
) : SerialParcelable {
    val title: String get() = name

    companion object {
        @JvmField
        val CREATOR = SerialCreator(DocumentSubtype::class.java)
    }
}
