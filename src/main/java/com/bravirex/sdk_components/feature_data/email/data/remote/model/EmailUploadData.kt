package com.bravirex.sdk_components.feature_data.email.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The email input: without [code] it asks for a code, with it it checks the code. */
@Serializable
data class EmailUploadData(
    @SerialName("email") val email: String,
    @SerialName("cliId") val cliId: String? = null,
    @SerialName("code") val code: String? = null,
)
