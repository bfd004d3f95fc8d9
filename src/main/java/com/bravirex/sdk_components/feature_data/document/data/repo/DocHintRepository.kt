/*
 * Skips one document input of a verification, picking the custom or standard document type from
 * the input key and running the skip call through the network manager.
 */
package com.bravirex.sdk_components.feature_data.document.data.repo

import com.bravirex.sdk_components.common.api.SkipApi
import com.bravirex.sdk_components.common.managers.network.NetManager
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import app.response.VerificationResponse
import verification.result.StatusInputChecker

class DocHintRepository(
    private val netManager: NetManager,
    private val skipApi: SkipApi,
) {
    suspend fun skip(verificationId: String, inputKey: String, inputIndex: Int): VerificationResponse<*> {
        // Keys of custom documents carry the "custom-" prefix
        val type = if (inputKey.startsWith("custom-")) {
            VerificationType.CUSTOM_DOCUMENT
        } else {
            VerificationType.DOCUMENT
        }
        // The chosen type goes both to processVerification and, as type.id, to the skip call, so a
        // key such as "custom-passport" targets CUSTOM_DOCUMENT on both sides.
        return netManager.processVerification(type, StatusInputChecker<Unit>(), null, true) {
            skipApi(verificationId, type.id, inputKey, inputIndex)
        }
    }
}
