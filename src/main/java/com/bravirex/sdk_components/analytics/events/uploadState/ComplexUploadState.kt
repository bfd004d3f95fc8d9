package com.bravirex.sdk_components.analytics.events.uploadState

import hk.c_2
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import upload.UploadState

internal abstract class ComplexUploadState<T>(private val serializer: c_2<T>) :
    UploadState() {
    abstract fun getPayload(): T
    private val json = Json {
        h(true)
        g(true)
    }

    /**
     * getPayload is called on every toJson, so the output reflects the payload at encoding time.
     */
    override fun toJson(): JsonElement {
         return json.encodeToJsonElement(serializer,getPayload())
    }

}
