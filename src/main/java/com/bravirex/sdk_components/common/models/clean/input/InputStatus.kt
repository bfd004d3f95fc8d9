/*
 * Maps an input's processing state to the numeric status the back end sends: 200, 100, or -1 for
 * an error.
 */
package com.bravirex.sdk_components.common.models.clean.input

/** Processing state of a verification input; [value] is the status code the back end sends. */
enum class InputStatus(val value: Int) {
    SUCCESS(200),
    IN_PROGRESS(100),
    ERROR(-1)
}
