/*
 * Small event types that other events wrap as their action, event or state. Each lists in fields()
 * the values it carries under fixed keys, and events without fields add nothing beyond their name.
 * The file also holds the verification-state event and the serializable page data that document
 * events embed.
 */
package events

import analytics.JsonAnalyticsEvent
import analytics.UserActionAnalyticsEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import com.bravirex.sdk_components.analytics.events.document.DocumentCountryAnalyticsData

/** The user clicked. */
class ClickAction : JsonAnalyticsEvent("click")

/** The user clicked a button. */
class ButtonClick : JsonAnalyticsEvent("buttonClick")

/** The user selected [value] (a country code, a region...). */
class SelectAction(val value: String?) : JsonAnalyticsEvent("select") {
    /**
     * The picked value is kept as given, null included.
     */
    override fun fields(): Map<String, Any?> = mapOf("value" to value)
}

/** The user picked the value [detail] (a document type, a language...). */
class AnalyticsValue(val detail: String?) : JsonAnalyticsEvent("value") {
    /**
     * Same shape as SelectAction, but the value is stored under the key detail.
     */
    override fun fields(): Map<String, Any?> = mapOf("detail" to detail)
}

/** Something failed: error [key], its [description] and how many retries were made. */
class ErrorEvent(
    val key: String? = null,
    val description: String? = null,
    val retryCount: Int = 0
) : JsonAnalyticsEvent("error") {
    /**
     * With all defaults, ErrorEvent() reports a null key and description and a retryCount of 0.
     */
    override fun fields(): Map<String, Any?> =
        mapOf("key" to key, "description" to description, "retryCount" to retryCount)
}

/** Something succeeded. */
class SuccessEvent : JsonAnalyticsEvent("success")

/** An upload succeeded. */
class UploadSuccessEvent : JsonAnalyticsEvent("uploadSuccess")

/** The user asked for the code to be sent again. */
class ResendClicked : JsonAnalyticsEvent("resendClicked")

/** A UI action (a button click) on an element of a screen. */
class UiActionEvent(action: JsonAnalyticsEvent, screen: String, element: String) :
    UserActionAnalyticsEvent(action, screen, element)

/** The verification started. */
class VerificationStartedEvent : JsonAnalyticsEvent("started")

/** The verification was completed. */
class VerificationCompletedEvent : JsonAnalyticsEvent("completed")

/** The verification was cancelled. */
class VerificationCancelledEvent : JsonAnalyticsEvent("cancelled")

/**
 * A change of the verification's state ([state]: started/completed/cancelled) at one step, with
 * the document groups the flow asks for, the number of steps and the flow id.
 */
class VerificationAnalyticsEvent(
    val state: JsonAnalyticsEvent,
    val verificationStep: JsonElement,
    val requiredDocuments: List<List<String>>,
    val stepsCount: Int,
    val flowId: String?
) : JsonAnalyticsEvent("verification") {
    /**
     * The state event is stored whole under verificationState. The count comes from the outer
     * list, so it counts groups, not documents: [["passport", "national-id"], ["selfie"]] gives 2.
     */
    override fun fields(): Map<String, Any?> = mapOf(
        "verificationState" to state,
        "verificationStep" to verificationStep,
        "requiredDocuments" to requiredDocuments,
        "requiredDocumentsCount" to requiredDocuments.size,
        "stepsCount" to stepsCount,
        "flowId" to flowId
    )
}

/** What analytics report about one document page. */
@Serializable
data class DocumentAnalyticsData(
    @SerialName("page") val page: Int,
    @SerialName("documentType") val documentType: String?,
    @SerialName("customDocumentName") val customDocumentName: String?,
    @SerialName("customDocumentPosition") val customDocumentPosition: Int?,
    @SerialName("proofOfResidencyType") val proofOfResidencyType: String?,
    @SerialName("region") val region: String?,
    @SerialName("country") val country: DocumentCountryAnalyticsData?
) {
    /**
     * Encodes with the default Json instance and the generated serializer, so keys are the
     * SerialName values and null properties are written as JSON nulls; country is nested as its
     * own object.
     */
    fun toJsonElement(): JsonElement = Json.encodeToJsonElement(serializer(), this)
}
