/*
 * Represents a step shown in a web page and derives its step id, title key and icon path from its
 * id and url. The url "a/b/page.html" gives the icon "a/b/icon.png", and a url with no '/' gives
 * "page.html/icon.png". translation is a constructor var, so setting it changes equals and
 * hashCode.
 */
package com.bravirex.sdk_components.common.models.clean.verification

import com.bravirex.sdk_components.common.models.clean.SerialCreator
import step.VerificationStep

/**
 * A step run in a web page: [url] is opened in a web view and the page reports back; the step
 * ends when the page goes to [redirectUrl]. [translation] is the step title once translated.
 */
data class WebVerificationStep @JvmOverloads constructor(
    val id: String,
    val url: String,
    val redirectUrl: String,
    var translation: String? = null
) : VerificationStep() {
    override val stepId: String get() = id

    /** Icon of the step, served next to the page. */
    val imageUri: String get() = url.substringBeforeLast('/') + "/icon.png"

    /** Key of the step title in the translations of the flow. */
    val translationKey: String get() = id

    companion object {
        @JvmField
        val CREATOR = SerialCreator(WebVerificationStep::class.java)
    }
}
