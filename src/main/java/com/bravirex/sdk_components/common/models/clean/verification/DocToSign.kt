/*
 * Names one document of an e-signature step and where its PDF is, and lets it cross Parcels
 * through SerialParcelable.
 */
package com.bravirex.sdk_components.common.models.clean.verification

import com.bravirex.sdk_components.common.models.clean.SerialCreator
import com.bravirex.sdk_components.common.models.clean.SerialParcelable

/** A document of an e-signature step: template name [id] and the [url] of its PDF. */
data class DocToSign(val id: String, val url: String) : SerialParcelable {
    companion object {
        @JvmField
        val CREATOR = SerialCreator(DocToSign::class.java)
    }
}
