/*
 * Represents a passport with the fixed id and upload type "passport". It is neither a NationalId
 * nor a DrivingLicense, so Document gives it one page, and it sends no extra fields or metadata.
 */
package com.bravirex.sdk_components.common.models.clean

data class Passport(
    override var country: Country? = null,
    override var region: String? = null
) : Document {
    override val id: String get() = "passport"
    override val documentType: String get() = "passport"

    override fun getExtraFields(): Map<String, String>? = null

    override fun getMetadataJson(): String? = null

    companion object {
        @JvmField
        val CREATOR = SerialCreator(Passport::class.java)
    }
}
