/*
 * Bundles what a session starts with, plus the flow that arrives later in a mutable field. steps
 * reads through that field and stays empty until the field is set, so code that needs the steps
 * must run after the flow is assigned.
 */
package com.bravirex.sdk_components.common.models.clean.prefetch

import com.bravirex.sdk_components.common.models.clean.SerialCreator
import com.bravirex.sdk_components.common.models.clean.SerialParcelable
import com.bravirex.sdk_components.common.models.clean.verification.VerificationFlow
import step.VerificationStep

/**
 * What the session start gives: the access [token] of the client, the created verification
 * ([verificationId], its [artifactId] token), the consents and the merchant. [verificationFlow]
 * is filled in once the socket delivers the flow.
 */
data class PrefetchedData(
    val clientId: String,
    val flowId: String?,
    val token: String,
    val verificationId: String,
    val artifactId: String,
    val config: Config?,
    val consentData: List<ConsentData>?,
    val merchant: Merchant?
) : SerialParcelable {

    /**
     * A body property, so equals, hashCode, toString and copy ignore it, and copy() returns an
     * instance with no flow. Java serialization through writeToParcel still writes it.
     */
    var verificationFlow: VerificationFlow? = null

    val accessToken: String get() = token

    val id: String get() = verificationId

    /**
     * A null flow gives an empty list, not null.
     */
    val steps: List<VerificationStep> get() = verificationFlow?.steps ?: emptyList()

    fun getConsents(): List<ConsentData>? = consentData

    companion object {
        @JvmField
        val CREATOR = SerialCreator(PrefetchedData::class.java)
    }
}
