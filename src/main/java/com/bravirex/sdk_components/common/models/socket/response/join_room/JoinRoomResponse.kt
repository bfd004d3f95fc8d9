package com.bravirex.sdk_components.common.models.socket.response.join_room

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/** `data` of the `joinRoom.completed` socket event. */
@Serializable
data class JoinRoomResponse(
    @SerialName("flow") val flow: VerificationFlowResponse,
    @SerialName("inputs") val inputs: List<InputResponse>? = null,
    @SerialName("sdkConfig") val sdkConfig: SdkConfigResponse? = null,
    @SerialName("webConfigs") val webConfigs: List<WebContainerConfigResponse> = emptyList()
)

@Serializable
data class SdkConfigResponse(
    @SerialName("config") val config: JsonObject? = null
)

/** A web-container step: input [id], page [urlPath], [redirectPath], and [order] "BEFORE"/"AFTER". */
@Serializable
data class WebContainerConfigResponse(
    @SerialName("id") val id: String? = null,
    @SerialName("name") val name: String? = null,
    @SerialName("order") val order: String? = null,
    @SerialName("urlPath") val urlPath: String? = null,
    @SerialName("redirectPath") val redirectPath: String? = null
)
