/*
 * Builds the tracking payload with kotlinx.serialization, then hands it on as an org.json
 * JSONObject.
 */
package tracking

import analytics.BaseAnalyticsEvent
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.json.JSONObject

/**
 * Turns an event into the JSON sent with "trackActivity": {eventName, eventData, timestamp, platform}.
 */
class AnalyticsDataMapper(private val json: Json = Json) {

    /**
     * timestamp is the epoch millisecond of this call, not of the event, and platform is always
     * "android".
     */
    fun <T> map(event: BaseAnalyticsEvent<T>): JSONObject {
        val payload = JsonObject(
            mapOf(
                "eventName" to JsonPrimitive(event.name),
                "eventData" to event.toJson(json),
                "timestamp" to JsonPrimitive(System.currentTimeMillis()),
                "platform" to JsonPrimitive("android"),
            )
        )
        // Round-trips through text to cross from kotlinx to org.json.
        return JSONObject(payload.toString())
    }
}
