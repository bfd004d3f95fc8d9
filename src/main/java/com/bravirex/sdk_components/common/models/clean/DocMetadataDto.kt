package com.bravirex.sdk_components.common.models.clean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** JSON form of [DocMetadata] sent as the "metadata" field of a document upload. */
@Serializable
data class DocMetadataDto(
    @SerialName("value") val value: String? = null
)
