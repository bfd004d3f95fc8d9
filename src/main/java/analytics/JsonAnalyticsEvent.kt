/*
 * Turns an event's fields() map into a JSON object through toJsonValue. toJsonValue recurses into
 * nested events, maps and iterables, so a payload can hold events inside events.
 */
package analytics

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * An event whose payload is a JSON object made of its fields(). Fields that are themselves events
 * are nested as objects carrying their own "type" (the event name) and fields.
 */
abstract class JsonAnalyticsEvent(name: String) : BaseAnalyticsEvent<JsonElement>(name, JsonElement.serializer()) {

    open fun fields(): Map<String, Any?> = emptyMap()

    /**
     * Keys keep the order of the fields() map.
     */
    override fun createData(): JsonElement = JsonObject(fields().mapValues { toJsonValue(it.value) })

    companion object {
        // The branch order matters. JsonAnalyticsEvent must come before BaseAnalyticsEvent because
        // it is a subclass, and a nested JSON event gets its fields merged flat, while other
        // events go under "data". A nested field named "type" would replace the name, because the
        // right-hand map wins. Map keys are turned into strings with toString(), and unknown types
        // fall back to their toString() text.
        fun toJsonValue(value: Any?): JsonElement = when (value) {
            null -> JsonNull
            is JsonElement -> value
            is String -> JsonPrimitive(value)
            is Number -> JsonPrimitive(value)
            is Boolean -> JsonPrimitive(value)
            is Enum<*> -> JsonPrimitive(value.name)
            is JsonAnalyticsEvent -> JsonObject(
                mapOf("type" to JsonPrimitive(value.name)) + ((value.createData() as? JsonObject) ?: emptyMap())
            )
            is BaseAnalyticsEvent<*> -> JsonObject(mapOf("type" to JsonPrimitive(value.name), "data" to value.toJson()))
            is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to toJsonValue(it.value) })
            is Iterable<*> -> JsonArray(value.map { toJsonValue(it) })
            else -> JsonPrimitive(value.toString())
        }
    }
}
