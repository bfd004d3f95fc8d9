/*
 * Describes one consent of the session: the country code, the document ids it covers, whether it
 * is already signed and the flow step it belongs to. It crosses Parcels through SerialParcelable.
 */
package com.bravirex.sdk_components.common.models.clean.prefetch

import com.bravirex.sdk_components.common.models.clean.SerialCreator
import com.bravirex.sdk_components.common.models.clean.SerialParcelable

/** A consent the user must give in [country] for [documents]; [stepId] is its flow step. */
data class ConsentData(
    val country: String,
    val documents: List<String>,
    val signed: Boolean,
    val stepId: String
) : SerialParcelable {
    companion object {
        @JvmField
        val CREATOR = SerialCreator(ConsentData::class.java)
    }
}
