package com.bravirex.sdk_components.featue_common.analyticsMapper

import com.bravirex.sdk_components.common.models.clean.verification.BiometryUpload
import com.bravirex.sdk_components.common.models.clean.verification.ESignVerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.SmsUpload
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import step.VerificationStep

/**
 * The step as analytics report it: its step id, plus the biometry type of a biometry step, the
 * optional flag of an SMS step and the number of documents of an e-sign step.
 */
fun VerificationStep.toAnalyticsJsonElement(): JsonElement = buildJsonObject {
    put("stepId", stepId)
    when (val step = this@toAnalyticsJsonElement) {
        is BiometryUpload -> put("biometryType", step.type.value)
        is SmsUpload -> put("isOptional", step.isOptional)
        is ESignVerificationStep -> put("documentsCount", step.documents.size)
        else -> Unit
    }
}
