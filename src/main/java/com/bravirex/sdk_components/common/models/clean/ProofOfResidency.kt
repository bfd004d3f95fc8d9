/*
 * Represents a proof of residency whose only upload extra is the subtype of its PorType.
 */
package com.bravirex.sdk_components.common.models.clean

data class ProofOfResidency(
    override var country: Country? = null,
    val porType: PorType? = null,
    val address: String? = null
) : Document {
    /**
     * Declared in the body, so unlike country, porType and address it is left out of equals,
     * hashCode, toString and copy, and copy() gives null here; Java serialization still writes it.
     */
    override var region: String? = null

    override val id: String get() = "proof-of-residency"
    override val documentType: String get() = "proof-of-residency"

    /**
     * Returns address unchanged.
     */
    val city: String? get() = address

    /**
     * UTILITY_BILL gives a map of "subtype" to "utility-bill"; with no porType the result is null,
     * not an empty map.
     */
    override fun getExtraFields(): Map<String, String>? = porType?.let { mapOf("subtype" to it.value) }

    override fun getMetadataJson(): String? = null

    companion object {
        @JvmField
        val CREATOR = SerialCreator(ProofOfResidency::class.java)
    }
}
