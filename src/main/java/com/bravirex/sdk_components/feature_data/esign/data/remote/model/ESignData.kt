package com.bravirex.sdk_components.feature_data.esign.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The e-signature input: who signed ([signer], the typed name), what and the [signature]. */
@Serializable
data class ESignData(
    @SerialName("signer") val signer: String,
    @SerialName("fields") val fields: List<ESignReadDetails>,
    @SerialName("signature") val signature: String,
)
