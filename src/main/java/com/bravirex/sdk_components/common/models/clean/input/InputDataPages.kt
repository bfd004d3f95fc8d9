/*
 * Records whether an input's document was captured as several pages; it is false when not given.
 */
package com.bravirex.sdk_components.common.models.clean.input

data class InputDataPages(
    val multiPage: Boolean = false
)
