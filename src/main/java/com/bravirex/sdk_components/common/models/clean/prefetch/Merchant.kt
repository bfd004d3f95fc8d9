/*
 * Holds the optional id and name of the flow's merchant and lets them cross Parcels through
 * SerialParcelable.
 */
package com.bravirex.sdk_components.common.models.clean.prefetch

import com.bravirex.sdk_components.common.models.clean.SerialCreator
import com.bravirex.sdk_components.common.models.clean.SerialParcelable

/** The merchant that owns the flow, from the id token. */
data class Merchant(val id: String?, val name: String?) : SerialParcelable {
    companion object {
        @JvmField
        val CREATOR = SerialCreator(Merchant::class.java)
    }
}
