/*
 * Models the back end as Production, Staging, or a Devel stack that carries any other name.
 * fromString maps the configured text to one of them, and CREATOR lets the value travel in a
 * Parcel.
 */
package com.bravirex.metamap_sdk.metadata

import androidx.annotation.Keep
import com.bravirex.sdk_components.common.models.clean.SerialCreator
import com.bravirex.sdk_components.common.models.clean.SerialParcelable

/**
 * Back end a verification runs against, chosen with the metadata key "MetaMapServer":
 * "production" (default), "staging", or any other name for a development stack.
 */
@Keep
sealed class Environment : SerialParcelable {
    abstract val name: String

    object Production : Environment() {
        override val name: String get() = "production"
        /**
         * If the object is restored through Java serialization, readResolve returns the single
         * Production instance, so identity checks and when branches still match it.
         */
        private fun readResolve(): Any = Production
    }

    object Staging : Environment() {
        override val name: String get() = "staging"
        private fun readResolve(): Any = Staging
    }

    data class Devel(override val name: String) : Environment()

    companion object {
        @JvmField
        val CREATOR = SerialCreator(Environment::class.java)

        @JvmStatic
        fun fromString(value: String?): Environment = when {
            value.isNullOrBlank() || value.equals(Production.name, ignoreCase = true) -> Production
            value.equals(Staging.name, ignoreCase = true) -> Staging
            else -> Devel(value)
        }
    }
}
