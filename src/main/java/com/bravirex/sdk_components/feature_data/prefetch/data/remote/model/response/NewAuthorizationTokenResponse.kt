package com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Answer of `POST oauth/token`: the client's access [token] and the OpenID [idToken] (a JWT). */
@Serializable
data class NewAuthorizationTokenResponse(
    @SerialName("access_token") val token: String,
    @SerialName("id_token") val idToken: String
)
