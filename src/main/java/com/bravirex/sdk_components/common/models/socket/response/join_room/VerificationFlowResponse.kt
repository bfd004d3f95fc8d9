package com.bravirex.sdk_components.common.models.socket.response.join_room

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The flow of `joinRoom.completed`. [documents] lists the document groups, each a list of
 * document ids ("national-id", "passport", "driving-license", "proof-of-residency", "custom-...");
 * [customDocuments] describes the custom ones by id.
 */
@Serializable
data class VerificationFlowResponse(
    @SerialName("id") val id: String? = null,
    @SerialName("name") val name: String? = null,
    @SerialName("denyUploadsFromMobileGallery") val denyUploadsFromMobileGallery: Boolean? = null,
    @SerialName("logoUrl") val logoUrl: String? = null,
    @SerialName("supportedCountries") val supportedCountries: List<String>? = null,
    @SerialName("poweredBy") val poweredBy: String? = null,
    @SerialName("ipValidation") val ipValidation: IpValidationResponse? = null,
    @SerialName("verificationPatterns") val verificationPatterns: VerificationPatternsResponse? = null,
    @SerialName("documents") val documents: List<List<String>>? = null,
    @SerialName("customDocuments") val customDocuments: JsonObject? = null,
    @SerialName("electronicSignature") val electronicSignature: ElectronicSignatureResponse? = null,
    @SerialName("locationIntelligence") val locationIntelligence: LocationAccuracyParams? = null,
    @SerialName("videoAgreement") val videoAgreement: VideoAgreementData? = null
)

/**
 * Which steps the flow has: [biometrics] "selfie" | "liveness" | "voice+liveness" | "none",
 * [sms] "sms" | "sms+optional" | "none", [email] "none" | "optional" | "required", and flags.
 */
@Serializable
data class VerificationPatternsResponse(
    @SerialName("biometrics") val biometrics: String? = null,
    @SerialName("additionalConsent") val additionalConsent: Boolean = false,
    @SerialName("electronicSignature") val electronicSignature: Boolean = false,
    @SerialName("email") val email: String? = null,
    @SerialName("sms") val sms: String? = null,
    @SerialName("locationIntelligence") val locationIntelligence: Boolean? = null,
    @SerialName("videoAgreement") val videoAgreement: Boolean? = null
)

@Serializable
data class IpValidationResponse(
    @SerialName("allowedRegions") val allowedRegions: List<AllowedRegionsCountryResponse>? = null
)

@Serializable
data class AllowedRegionsCountryResponse(
    @SerialName("country") val country: String? = null
)

/** Location step settings: required [accuracy] in metres and [timeout] in seconds. */
@Serializable
data class LocationAccuracyParams(
    @SerialName("accuracy") val accuracy: Float? = null,
    @SerialName("timeout") val timeout: Int? = null
)

@Serializable
data class VideoAgreementData(
    @SerialName("agreement") val agreement: String? = null
)

@Serializable
data class ElectronicSignatureResponse(
    @SerialName("templates") val templates: ElectronicSignatureTemplatesResponse? = null
)

@Serializable
data class ElectronicSignatureTemplatesResponse(
    @SerialName("templateNames") val templateNames: List<String> = emptyList(),
    @SerialName("documents") val documents: List<ElectronicSignatureDocumentListResponse> = emptyList()
)

@Serializable
data class ElectronicSignatureDocumentListResponse(
    @SerialName("originalDocument") val originalDocument: ElectronicSignatureOriginalDocumentResponse? = null
)

@Serializable
data class ElectronicSignatureOriginalDocumentResponse(
    @SerialName("url") val url: String? = null
)

/** A custom document of [VerificationFlowResponse.customDocuments]. */
@Serializable
data class CustomDocumentResponse(
    @SerialName("id") val id: String,
    @SerialName("name") val name: String,
    @SerialName("description") val description: String = "",
    @SerialName("isSingleFile") val isSingleFile: Boolean = true,
    @SerialName("images") val images: CustomDocumentImagesResponse,
    @SerialName("pages") val pages: Int = 1,
    @SerialName("isOptional") val isOptional: Boolean = false
)

@Serializable
data class CustomDocumentImagesResponse(
    @SerialName("example") val example: CustomDocumentHintImage,
    @SerialName("hint") val hint: CustomDocumentHintImage? = null
)

@Serializable
data class CustomDocumentHintImage(
    @SerialName("url") val url: String
)
