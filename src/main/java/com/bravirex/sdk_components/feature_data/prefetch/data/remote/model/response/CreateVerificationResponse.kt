package com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.response

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Answer of `POST verifications`: the new [verificationId], its [verificationToken] (the
 * artifact id), an optional [redirectUrl] and the consents the flow asks for.
 */
@Serializable
data class CreateVerificationResponse(
    @SerialName("verificationId") val verificationId: String? = null,
    @SerialName("verificationToken") val verificationToken: String? = null,
    @SerialName("redirectUrl") val redirectUrl: String? = null,
    @SerialName("consents") val consents: List<@Serializable(with = ConsentSerializer::class) Consent>? = null
)

/** The generated serializer of the Java [Consent] class, as an object the plugin can reference. */
object ConsentSerializer : KSerializer<Consent> by Consent.ConsentSerializer.INSTANCE
