package com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Claims of the id token's payload: the merchant the client belongs to. */
@Serializable
data class IdTokenResponse(
    @SerialName("merchantId") val merchantId: String? = null,
    @SerialName("merchantName") val merchantName: String? = null
)
