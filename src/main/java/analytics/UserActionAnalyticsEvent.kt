/*
 * Wraps an action event with the screen and element it happened on.
 */
package analytics

/**
 * A user action (click, selection...) on one element of a screen.
 */
open class UserActionAnalyticsEvent(
    val action: JsonAnalyticsEvent,
    val screen: String,
    val element: String
) : JsonAnalyticsEvent("userAction") {
    /**
     * The action is nested as an object carrying its own "type".
     */
    override fun fields(): Map<String, Any?> = mapOf(
        "userActionType" to action,
        "currentScreen" to screen,
        "uiElement" to element
    )
}
