/*
 * Represents one document step, where the user picks one of the documents; index tells which
 * document group of the flow this is.
 */
package com.bravirex.sdk_components.common.models.clean.verification

import com.bravirex.sdk_components.common.models.clean.Document
import com.bravirex.sdk_components.common.models.clean.SerialCreator
import step.VerificationStep

/** Capture of one document out of [documents]; [index] is the document group of the flow. */
data class DocumentVerificationStep(
    val documents: List<Document>,
    val index: Int
) : VerificationStep() {
    /**
     * Every document step has this same step id, so only index tells two of them apart.
     */
    override val stepId: String get() = "document-photo"

    companion object {
        @JvmField
        val CREATOR = SerialCreator(DocumentVerificationStep::class.java)
    }
}
