/*
 * Names the two choices an error screen's button offers: try again or close.
 */
package com.bravirex.sdk_components.common.models.clean

/** What the action button of an error screen does. */
enum class VerificationErrorAction {
    RETRY,
    CLOSE
}
