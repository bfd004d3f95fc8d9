package com.bravirex.sdk_components.feature_data.phonevalidation.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The phone input: without [code] it asks for an SMS code, with it it checks the code. */
@Serializable
data class PhoneUploadData(
    @SerialName("number") val number: String,
    @SerialName("countryIso2") val countryIso2: String,
    @SerialName("dialingCode") val dialingCode: String,
    @SerialName("locale") val locale: String,
    @SerialName("flowId") val flowId: String? = null,
    @SerialName("code") val code: String? = null,
)
