/*
 * Represents a driving licence with the fixed id and upload type "driving-license". Document
 * treats it as double-sided, so it is captured as two pages, and it sends no extra fields or
 * metadata.
 */
package com.bravirex.sdk_components.common.models.clean

data class DrivingLicense(
    override var country: Country? = null,
    override var region: String? = null
) : Document {
    override val id: String get() = "driving-license"
    override val documentType: String get() = "driving-license"

    override fun getExtraFields(): Map<String, String>? = null

    override fun getMetadataJson(): String? = null

    companion object {
        @JvmField
        val CREATOR = SerialCreator(DrivingLicense::class.java)
    }
}
