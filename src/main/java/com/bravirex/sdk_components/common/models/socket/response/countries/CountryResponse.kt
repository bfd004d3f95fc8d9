/*
 * Decodes the socket's country list with kotlinx.serialization. Only countryCode is required, and
 * a missing optional key decodes to null.
 */
package com.bravirex.sdk_components.common.models.socket.response.countries

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A country of the `countries.list` socket event. */
@Serializable
data class CountryResponse(
    @SerialName("countryCode") val countryCode: String,
    @SerialName("billingCountryCode") val billingCountryCode: String? = null,
    @SerialName("icon") val icon: String? = null,
    @SerialName("iconWebp") val iconWebp: String? = null,
    @SerialName("documentSubtypes") val documentSubtypes: List<DocumentSubtypeResponse>? = null
)

/**
 * Both fields are required, so a subtype without an id or a name fails to decode.
 */
@Serializable
data class DocumentSubtypeResponse(
    @SerialName("id") val id: String,
    @SerialName("name") val name: String
)
