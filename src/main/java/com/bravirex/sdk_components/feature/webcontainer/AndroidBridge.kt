package com.bravirex.sdk_components.feature.webcontainer

import android.webkit.JavascriptInterface
import org.json.JSONObject

/**
 * The object the web page sees as `window.AndroidBridge`. The page calls
 * `AndroidBridge.postMessage(JSON.stringify({type: "Ready" | "Completed" | "Exit" | "Proceed" |
 * "Error", payload: ...}))`; messages for another step type than [webVerificationType] (field
 * "step", when given) are ignored.
 */
internal class AndroidBridge(
    private val jsBridge: WebVerificationVm.JsBridge,
    private val webVerificationType: String,
) {

    @JavascriptInterface
    fun postMessage(message: String?) {
        val json = try {
            JSONObject(message ?: return)
        } catch (e: Exception) {
            return
        }
        val step = json.optString("step", "")
        if (step.isNotEmpty() && step != webVerificationType) return
        val payload = if (json.has("payload") && !json.isNull("payload")) json.get("payload").toString() else null
        jsBridge.onMessage(json.optString("type", ""), payload)
    }
}
