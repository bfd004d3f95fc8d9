/*
 * Handles the e-sign step. It sends the accepted inputs for a document, downloads documents as PDF
 * files into an esign folder inside the app folder, and pairs a document id with the current UTC
 * time. The download and folder methods share that lazily resolved folder.
 */
package com.bravirex.sdk_components.feature_data.esign.data.repo

import android.app.Application
import com.bravirex.sdk_components.common.api.MediaDownloadApi
import com.bravirex.sdk_components.common.managers.network.NetManager
import com.bravirex.sdk_components.common.models.clean.verification.DocToSign
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import com.bravirex.sdk_components.core.utils.AppFileManager
import com.bravirex.sdk_components.feature_data.esign.data.remote.ESignApi
import prefetch.PrefetchDataHolder
import verification.result.StringUploadValidator
import result.ApiResult
import app.response.VerificationResponse
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class ESignRepo(
    application: Application,
    private val eSignApi: ESignApi,
    private val netManager: NetManager,
    private val mediaDownloadApi: MediaDownloadApi,
    private val prefetchDataHolder: PrefetchDataHolder,
) {
    private val pdfDirectory: File by lazy {
        File(AppFileManager.getAppFolder(application).toString() + "/esign")
    }

    suspend fun accept(id: String, inputs: Map<String, String>, token: String): VerificationResponse<String> =
        netManager.processVerification(type = VerificationType.E_SIGN, StringUploadValidator()) {
            // The verification id is read from prefetchDataHolder, so it must be set before accept
            // runs.
            eSignApi.accept(prefetchDataHolder.verificationId, id, inputs, token)
        }

    internal fun prepareDirectory() {
        pdfDirectory.mkdirs()
        pdfDirectory.deleteRecursively()
    }

    internal suspend fun downloadDoc(docToSign: DocToSign): String? {
        // Only the text after "location=" is requested. For example, "a?location=abc" gives "abc",
        // and a URL without the marker is passed whole.
        val result = mediaDownloadApi.download(docToSign.url.substringAfter("location="))
        if (result is ApiResult.SendCodeSuccess) {
            val pdf = result.data
            // Recreates the folder that prepareDirectory deleted, because createTempFile needs the
            // folder to exist.
            pdfDirectory.mkdirs()
            // A generated part between the id and ".pdf" keeps repeated downloads of one id apart.
            // An id shorter than three characters makes this call throw.
            val createTempFile = File.createTempFile(docToSign.id, ".pdf", pdfDirectory)
            createTempFile.writeBytes(pdf)
            return createTempFile.path
        }
        // Any result other than success, failures included, gives null.
        return null
    }

    fun createDocMeta(docToSign: DocToSign): Pair<String, String> {
        val iso8601Fmt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        // The literal 'Z' in the pattern is correct only because the zone is set to GMT.
        iso8601Fmt.timeZone = TimeZone.getTimeZone("GMT")
        return docToSign.id to iso8601Fmt.format(Date())
    }
}
