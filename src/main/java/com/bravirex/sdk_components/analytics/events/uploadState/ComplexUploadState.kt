/*
 * Base class for upload states whose JSON is a typed payload. Subclasses supply getPayload() and
 * its serializer, and toJson() encodes that payload with a lenient Json instance.
 */
package com.bravirex.sdk_components.analytics.events.uploadState

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import upload.UploadState

internal abstract class ComplexUploadState<T>(private val serializer: KSerializer<T>) :
    UploadState() {
    abstract fun getPayload(): T
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    override fun toJson(): JsonElement {
         return json.encodeToJsonElement(serializer,getPayload())
    }

}
