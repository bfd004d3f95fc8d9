/*
 * Represents the additional-consent step, which carries no data; its step id equals
 * VerificationType.ADDITIONAL_CONSENT's id.
 */
package com.bravirex.sdk_components.common.models.clean.verification

import com.bravirex.sdk_components.common.models.clean.SerialCreator
import step.VerificationStep

/** Additional consent (credit check) the user signs. */
class ConsentVerificationStep : VerificationStep() {
    override val stepId: String get() = "additional-consent"

    /**
     * The class has no properties, so all instances are equal, and hashCode comes from the class
     * so that equal instances hash alike.
     */
    override fun equals(other: Any?): Boolean = other is ConsentVerificationStep

    override fun hashCode(): Int = javaClass.hashCode()

    override fun toString(): String = "ConsentVerificationStep()"

    companion object {
        @JvmField
        val CREATOR = SerialCreator(ConsentVerificationStep::class.java)
    }
}
