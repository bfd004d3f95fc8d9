/*
 * Stateless checks that sort a Document by its type, and for the credit check also by its country
 * code.
 */
package document

import com.bravirex.sdk_components.common.models.clean.Document
import com.bravirex.sdk_components.common.models.clean.DrivingLicense
import com.bravirex.sdk_components.common.models.clean.NationalId
import com.bravirex.sdk_components.common.models.clean.Passport

/**
 * Rules about document kinds used by the capture and consent screens.
 */
object DocumentUtils {

    /**
     * Compared ignoring case, so "br" also matches; a null country or code gives null, and the
     * nullable equals then returns false instead of throwing.
     */
    private const val BRAZIL = "BR"

    /** A national identity card. */
    @JvmStatic
    fun isIdentityDoc(document: Document): Boolean = document is NationalId

    /** Another photo ID carrying the holder's face: a driving license or a passport. */
    @JvmStatic
    fun isFaceDoc(document: Document): Boolean = document is DrivingLicense || document is Passport

    /**
     * A Brazilian national ID: its number (CPF) can be entered for the credit check before the
     * upload.
     */
    @JvmStatic
    fun isCreditCheck(document: Document): Boolean =
        document is NationalId && document.country?.code.equals(BRAZIL, ignoreCase = true)
}
