/*
 * Describes the flow a session runs and gives access to its steps, countries and IP rules under
 * several names; only documentGroups derives anything. documentGroups keeps the document steps in
 * order: the steps [selfie, document group A, e-mail, document group B] give [[A], [B]], and a
 * flow with no document steps gives an empty list. The whole flow crosses Parcels by Java
 * serialization.
 */
package com.bravirex.sdk_components.common.models.clean.verification

import com.bravirex.sdk_components.common.models.clean.Document
import com.bravirex.sdk_components.common.models.clean.SerialCreator
import com.bravirex.sdk_components.common.models.clean.SerialParcelable
import com.bravirex.sdk_components.common.models.clean.ip_validation.IpValidation
import step.VerificationStep

/**
 * The verification flow a session runs: its [steps] in order, the countries documents may come
 * from ([supportedCountries], ISO codes) and the merchant's branding.
 */
data class VerificationFlow @JvmOverloads constructor(
    val id: String,
    val name: String,
    val steps: List<VerificationStep>,
    val isGalleryDisabled: Boolean,
    val poweredBy: String?,
    val supportedCountries: List<String>,
    val logoUrl: String?,
    val ipValidation: IpValidation?,
    val isSecondaryActionHidden: Boolean = false
) : SerialParcelable {

    val verificationSteps: List<VerificationStep> get() = steps

    /**
     * Both forms of countryCodes return supportedCountries itself.
     */
    val countryCodes: List<String> get() = supportedCountries

    /**
     * Java calls this countryCodesOf(); it returns the same list as the property.
     */
    @JvmName("countryCodesOf")
    fun countryCodes(): List<String> = supportedCountries

    /**
     * Java calls this ipValidationOf(); it returns the same value as the property.
     */
    @JvmName("ipValidationOf")
    fun ipValidation(): IpValidation? = ipValidation

    /** The documents of each document step, in flow order. */
    fun documentGroups(): List<List<Document>> =
        steps.filterIsInstance<DocumentVerificationStep>().map { it.documents }

    /** Flow id used in analytics. */
    fun verificationFlowId(): String = id

    companion object {
        @JvmField
        val CREATOR = SerialCreator(VerificationFlow::class.java)
    }
}
