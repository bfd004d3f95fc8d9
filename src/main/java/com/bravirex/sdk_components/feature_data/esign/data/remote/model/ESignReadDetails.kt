package com.bravirex.sdk_components.feature_data.esign.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One signed document: its template [key] and when it was signed ([value], ISO 8601 UTC). */
@Serializable
data class ESignReadDetails(
    @SerialName("key") val key: String,
    @SerialName("value") val value: String,
)
