/*
 * Wraps the raw SDK settings JSON and reads the privacy policy URL from it.
 */
package com.bravirex.sdk_components.common.models.clean.sdk_config

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull

/** SDK settings the back end sends with the flow (e.g. the merchant's privacy policy link). */
data class SdkConfig(val config: JsonObject?) {
    /**
     * Null when config is null, the key is missing, the value is an object or array, or the value
     * is JSON null; a number or boolean comes back as its text.
     */
    val privacyPolicyUrl: String?
        get() = (config?.get("privacyPolicyUrl") as? kotlinx.serialization.json.JsonPrimitive)?.contentOrNull
}
