/*
 * Carries the optional page layout, document type and country code of an input's data.
 */
package com.bravirex.sdk_components.common.models.clean.input

data class InputData @JvmOverloads constructor(
    val pages: InputDataPages? = null,
    val type: String? = null,
    val countryCode: String? = null
)
