package com.bravirex.sdk_components.feature_data.document.domain.model

import android.net.Uri
import com.bravirex.sdk_components.common.models.clean.DocPage
import com.bravirex.sdk_components.common.models.clean.Document
import com.bravirex.sdk_components.common.models.clean.SerialCreator
import com.bravirex.sdk_components.common.models.clean.SerialParcelable
import java.io.File

/**
 * One captured page on its way from the camera/gallery to the upload: the page, the document
 * group (flow step) it belongs to, the image shown to the user ([initialImagePath]) and the file
 * that is uploaded ([croppedImagePath]: the re-encoded JPEG, or the PDF of a multi-page custom
 * document).
 */
data class DocPageStep<T : Document>(
    val docPage: DocPage<T>,
    val documentGroup: Int,
    val initialImagePath: String,
    val croppedImagePath: String,
) : SerialParcelable {

    val document: T get() = docPage.document

    /** Document type id, e.g. "national-id" or "custom-xyz". */
    val documentType: String get() = docPage.document.type

    /** Index of the document input on the server: its document group. */
    val inputIndex: Int get() = documentGroup

    /** The file that is uploaded and deleted after a successful upload. */
    val imagePath: String get() = croppedImagePath

    /** The image shown on the preview screens. */
    val imageUri: Uri get() = Uri.fromFile(File(initialImagePath))

    fun stepIndex(): Int = documentGroup

    companion object {
        @JvmField
        val CREATOR = SerialCreator(DocPageStep::class.java)
    }
}
