/*
 * Describes an input's error by its key, whether the user may retry, and optional details; code is
 * the same key as message.
 */
package com.bravirex.sdk_components.common.models.clean.input

/** Error of an input: [message] is the error code/key (e.g. "connectionData.vpnDetected"). */
data class InputError @JvmOverloads constructor(
    val message: String,
    val retryable: Boolean,
    val detail: InputErrorDetail? = null
) {
    val code: String get() = message
}
