package com.bravirex.sdk_components.feature_data.document.data.remote.model

import kotlinx.serialization.Serializable

/**
 * Document part of a `verification.input.processed` socket payload: which document type it is
 * about, whether the document input is complete, and whether the next page needs its hint screen.
 */
@Serializable
data class DocUploadResponse(
    val type: String? = null,
    val isCompleted: Boolean = false,
    val isHintRequired: Boolean = false
)
