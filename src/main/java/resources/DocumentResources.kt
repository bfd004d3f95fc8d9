package resources

import android.content.Context
import com.bravirex.metamap_sdk.DrawableRes
import com.bravirex.metamap_sdk.StringResources
import com.bravirex.sdk_components.common.models.clean.CustomDoc
import com.bravirex.sdk_components.common.models.clean.Document
import com.bravirex.sdk_components.common.models.clean.DrivingLicense
import com.bravirex.sdk_components.common.models.clean.NationalId
import com.bravirex.sdk_components.common.models.clean.Passport
import com.bravirex.sdk_components.common.models.clean.ProofOfResidency

/**
 * Display title and icon of a document, as the document lists and capture screens show them.
 */
object DocumentResources {

    /**
     * A national ID with a subtype shows the subtype title, a custom document its own name, a
     * proof of residency its chosen type (or the generic title before one is chosen).
     */
    @JvmStatic
    fun getTitle(context: Context, document: Document): String = when (document) {
        is NationalId -> document.documentSubtypeTitle ?: context.getString(StringResources.metamap_label_national_id)
        is DrivingLicense -> context.getString(StringResources.metamap_label_drivers_license)
        is Passport -> context.getString(StringResources.metamap_label_passport)
        is ProofOfResidency -> context.getString(document.porType?.titleRes ?: StringResources.metamap_label_proof_of_address)
        is CustomDoc -> document.name
        else -> context.getString(StringResources.metamap_label_document)
    }

    /** Drawable resource of the document's icon. */
    @JvmStatic
    fun getIcon(document: Document): Int = when (document) {
        is NationalId -> DrawableRes.metamap_ic_national_id_square
        is DrivingLicense -> DrawableRes.metamap_ic_driving_licence_square
        is Passport -> DrawableRes.metamap_ic_passport_square
        is ProofOfResidency -> DrawableRes.metamap_ic_por_square
        is CustomDoc -> DrawableRes.metamap_ic_custom_doc_square
        else -> DrawableRes.metamap_ic_document_icon
    }
}
