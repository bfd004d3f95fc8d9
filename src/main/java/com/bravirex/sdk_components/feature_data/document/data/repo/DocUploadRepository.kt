/*
 * Uploads the parts of a document step: standard page images, custom document page images and
 * consent data. Each method wraps one remote call in netManager.processVerification, giving it a
 * verification type and a validator of its own.
 */
package com.bravirex.sdk_components.feature_data.document.data.repo

import com.bravirex.sdk_components.common.managers.network.NetManager
import com.bravirex.sdk_components.common.models.clean.CustomDoc
import com.bravirex.sdk_components.common.models.clean.prefetch.ConsentData
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import com.bravirex.sdk_components.feature_data.document.data.remote.CustomDocUploadApi
import com.bravirex.sdk_components.feature_data.document.data.remote.UploadDocumentConsentApi
import com.bravirex.sdk_components.feature_data.document.domain.model.DocPageStep
import me.DocumentUploadApi
import verification.result.DocUploadValidator
import app.verification.StatusInputValidator
import verification.result.StringUploadValidator

class DocUploadRepository(
    private val netManager: NetManager,
    private val documentUploadApi: DocumentUploadApi,
    private val customDocUploadApi: CustomDocUploadApi,
    private val docConsentAPI: UploadDocumentConsentApi,
) {

    /**
     * Standard pages use DocUploadValidator and forward the step's inputIndex, while the image
     * path and page come from a DocPageStep whose payload type is left open.
     */
    suspend fun uploadDoc(verificationId: String, data: DocPageStep<*>) =
        netManager.processVerification(
            VerificationType.DOCUMENT,
            DocUploadValidator(),
            data.inputIndex
        ) {
            documentUploadApi.uploadDocument(verificationId, data.imagePath, data.docPage)
        }

    /**
     * This method accepts only a DocPageStep that carries a CustomDoc page, and it checks the
     * result with StatusInputValidator typed to Unit.
     */
    suspend fun uploadCustomDoc(
        verificationId: String,
        data: DocPageStep<CustomDoc>
    ) = netManager.processVerification(
        VerificationType.CUSTOM_DOCUMENT,
        StatusInputValidator<Unit>(),
        data.inputIndex
    ) {
        customDocUploadApi(verificationId, data.imagePath, data.docPage)
    }

    /**
     * Consent has no input index, so null is passed, and the trailing flag is false where
     * DocHintRepository's skip passes true. The input key goes straight to the consent API.
     */
    suspend fun uploadConsent(verificationId: String, data: ConsentData, inputKey: String) =
        netManager.processVerification(
            VerificationType.ADDITIONAL_CONSENT,
            StringUploadValidator(),
            null,
            false
        ) {
            docConsentAPI(verificationId, data, inputKey)
        }
}
