/*
 * Ties an event name to a serializer, and builds the payload from createData.
 */
package analytics

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * One analytics event: a name and a payload that the serializer turns into JSON. The payload is
 * built by createData() when the event is sent, not when it is constructed.
 */
abstract class BaseAnalyticsEvent<T>(
    val name: String,
    private val serializer: KSerializer<T>
) {
    abstract fun createData(): T

    /**
     * createData runs on every toJson call, so each call builds a fresh payload.
     */
    fun toJson(json: Json = Json): JsonElement = json.encodeToJsonElement(serializer, createData())
}
