/*
 * Sends geolocation input for the current verification by wrapping the raw API call in
 * NetManager.processVerification under the LOCATION verification type, and returns the
 * VerificationResponse it produces.
 */
package com.bravirex.sdk_components.feature_data.location.domain.repo

import com.bravirex.sdk_components.common.managers.network.NetManager
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import com.bravirex.sdk_components.feature_data.location.domain.model.LocationIntelligenceRequestBody
import com.bravirex.sdk_components.feature_data.location.remote.LocationUploadApi
import verification.result.StringUploadValidator as LocationUploadHandler
import prefetch.PrefetchDataHolder
import app.response.VerificationResponse

class LocationUploadRepository(private val locationUploadRepository: LocationUploadApi, private val prefetchDataHolder: PrefetchDataHolder, private val netManager: NetManager) {
    /**
     * Because this is lazy, the id is read from prefetchDataHolder on the first upload only, and
     * later changes to the holder are not seen here.
     */
    private val verificationId by lazy {
        prefetchDataHolder.verificationId
    }

    suspend fun uploadLocation(requestBody: LocationIntelligenceRequestBody, allowTimeout: Boolean): VerificationResponse<String?> {
        // The upload is passed as a block, so it runs only when processVerification invokes it;
        // allowTimeout and the null argument are forwarded unchanged.
        return netManager.processVerification(VerificationType.LOCATION, LocationUploadHandler(), null, allowTimeout) {
            locationUploadRepository.uploadLocationApi(verificationId, requestBody)
        }
    }
}
