/*
 * Defines what every capturable document has: an id, an upload type, a mutable country and region,
 * and optional extra upload fields and metadata JSON. Default members derive the sides, page count
 * and CPF skipping from the concrete type, so an implementation only has to supply its ids and the
 * two optional payloads.
 */
package com.bravirex.sdk_components.common.models.clean

/**
 * A document the user can capture in a document step. [id] is the document id of the flow
 * ("national-id", "passport", "custom-..."), [documentType] the type sent with the upload.
 */
interface Document : SerialParcelable {
    val id: String
    val documentType: String
    /**
     * In the data-class implementations this is part of equals and hashCode. Changing it, for
     * example through assignCountry, changes equality, so don't change it while the document is in
     * a hash-based collection.
     */
    var country: Country?
    var region: String?

    fun getExtraFields(): Map<String, String>?

    fun getMetadataJson(): String?

    fun hasSubtype(): Boolean = false

    /**
     * docType, type and analyticsName all return documentType, for example "passport" for a
     * Passport.
     */
    val docType: String get() = documentType

    val type: String get() = documentType

    val analyticsName: String get() = documentType

    /** A front and a back side are captured. */
    val isDoubleSided: Boolean get() = this is NationalId || this is DrivingLicense

    fun hasSides(): Boolean = isDoubleSided

    val isCustomDocument: Boolean get() = this is CustomDoc

    /** The CPF entry is skipped when the document already carries a CPF (its metadata value). */
    val skipCpfEntry: Boolean get() = !(this as? NationalId)?.metadata?.value.isNullOrBlank()

    /** Number of pages captured for this document. */
    val pageCount: Int get() = if (isDoubleSided) 2 else 1

    fun assignCountry(country: Country?) {
        this.country = country
    }

    fun defaultCountry(): Country? = country
}
