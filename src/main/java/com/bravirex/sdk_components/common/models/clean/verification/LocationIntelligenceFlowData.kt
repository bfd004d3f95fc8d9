/*
 * Holds the location step's settings and fills in defaults when accuracy or timeout is missing;
 * accuracyThreshold, distance and timerMetadata return the values after the defaults are applied.
 */
package com.bravirex.sdk_components.common.models.clean.verification

import com.bravirex.sdk_components.common.models.clean.SerialCreator
import com.bravirex.sdk_components.common.models.clean.SerialParcelable

/**
 * Settings of the location step: a fix must be at least [accuracy] metres precise and be found
 * within [timeout] seconds.
 */
data class LocationIntelligenceFlowData @JvmOverloads constructor(
    val enabled: Boolean,
    val accuracy: Float?,
    val timeout: Int?,
    val isSkippable: Boolean = false,
    val speedMetersPerSecond: Float = DEFAULT_MAX_SPEED
) : SerialParcelable {

    /**
     * Only null falls back: a null accuracy gives 100, while an explicit 0 stays 0.
     */
    val accuracyThreshold: Float get() = accuracy ?: DEFAULT_ACCURACY

    /**
     * Same value as accuracyThreshold.
     */
    val distance: Float get() = accuracyThreshold

    /**
     * A null timeout gives 30.
     */
    val timerMetadata: Int get() = timeout ?: DEFAULT_TIMEOUT

    val enableLocationIntelligenceSkip: Boolean get() = isSkippable

    companion object {
        const val DEFAULT_ACCURACY = 100f
        const val DEFAULT_TIMEOUT = 30
        /**
         * Used for speedMetersPerSecond when the caller leaves it out. JvmOverloads lets Java
         * callers leave out isSkippable and this value too.
         */
        const val DEFAULT_MAX_SPEED = 30f

        @JvmField
        val CREATOR = SerialCreator(LocationIntelligenceFlowData::class.java)
    }
}
