/*
 * Pairs a document with the one-based page being captured, so a capture screen can tell the front
 * side from the last page.
 */
package com.bravirex.sdk_components.common.models.clean

/** One page (side) of a [document] to capture; [index] starts at 1 with the front side. */
data class DocPage<T : Document>(
    val document: T,
    val index: Int
) : SerialParcelable {

    val isFrontSide: Boolean
        /**
         * Renamed for the JVM because the getter would otherwise be isFrontSide(), which clashes
         * with the function below.
         */
        @JvmName("getIsFrontSide") get() = index == 1

    fun isFrontSide(): Boolean = index == 1

    /**
     * Compares against the document's pageCount. Page 2 of a driving licence (2 pages) is last and
     * page 1 is not; any index past the count also counts as last.
     */
    fun isLast(): Boolean = index >= document.pageCount

    @JvmName("getDocumentOf")
    fun document(): T = document

    /** The document as a proof of residency, for pages of that document. */
    val proofOfResidency: T get() = document

    companion object {
        @JvmField
        val CREATOR = SerialCreator(DocPage::class.java)
    }
}
