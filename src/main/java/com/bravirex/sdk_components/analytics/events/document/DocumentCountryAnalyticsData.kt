package com.bravirex.sdk_components.analytics.events.document

import kotlinx.serialization.Serializable

/** The country of a document as analytics report it. */
@Serializable
data class DocumentCountryAnalyticsData(
    val countryCode: String?,
    val countryName: String?,
    val billingCountryCode: String?,
    val hasSubtypes: Boolean
)
