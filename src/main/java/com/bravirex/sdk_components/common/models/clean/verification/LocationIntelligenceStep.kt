/*
 * Represents the location step with its settings; its step id equals VerificationType.LOCATION's
 * id, so the step and the input share a name.
 */
package com.bravirex.sdk_components.common.models.clean.verification

import com.bravirex.sdk_components.common.models.clean.SerialCreator
import step.VerificationStep

/** Capture of the device location. */
data class LocationIntelligenceStep(val flowData: LocationIntelligenceFlowData) : VerificationStep() {
    override val stepId: String get() = "geolocation-data"

    companion object {
        @JvmField
        val CREATOR = SerialCreator(LocationIntelligenceStep::class.java)
    }
}
