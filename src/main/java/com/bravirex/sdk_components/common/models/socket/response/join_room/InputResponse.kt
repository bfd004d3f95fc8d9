/*
 * Decodes the verification's inputs from the socket. Only id is required on an input; every other
 * key, including whole nested objects, may be missing and then decodes to null. An error's details
 * stay raw JSON, and ErrorDetailsResponse gives their shape when they are an object.
 */
package com.bravirex.sdk_components.common.models.socket.response.join_room

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * An input of the verification: [id] (input id), [status] 200 done / 100 in progress / other
 * error, [group] index of the input within its type, its [data] and [error].
 */
@Serializable
data class InputResponse(
    @SerialName("id") val id: String,
    @SerialName("status") val status: Int? = null,
    @SerialName("group") val group: Int? = null,
    @SerialName("data") val data: InputDataResponse? = null,
    @SerialName("error") val error: ErrorResponse? = null,
    @SerialName("allowVpn") val allowVpn: Boolean? = null
)

/**
 * All three keys are optional; countryCode is a plain string here.
 */
@Serializable
data class InputDataResponse(
    @SerialName("pages") val pages: InputDataPagesResponse? = null,
    @SerialName("type") val type: String? = null,
    @SerialName("countryCode") val countryCode: String? = null
)

/**
 * multiPage is nullable here, while InputDataPages in app form defaults it to false.
 */
@Serializable
data class InputDataPagesResponse(
    @SerialName("multiPage") val multiPage: Boolean? = null
)

/** An input error: [code] (error key), free-form [details], [severity] and whether [recoverable]. */
@Serializable
data class ErrorResponse(
    @SerialName("code") val code: String? = null,
    @SerialName("details") val details: JsonElement? = null,
    @SerialName("severity") val severity: String? = null,
    @SerialName("recoverable") val recoverable: Boolean? = null
)

/** The [ErrorResponse.details] object when it is one. */
@Serializable
data class ErrorDetailsResponse(
    @SerialName("message") val message: String? = null,
    @SerialName("reason") val reason: String? = null,
    @SerialName("code") val code: Int? = null
)
