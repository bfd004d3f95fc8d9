package com.bravirex.sdk_components.common.models.clean.input

/** Details of an input error; [code] is the numeric detail code (e.g. attempts left). */
data class InputErrorDetail @JvmOverloads constructor(
    val message: String? = null,
    val reason: String? = null,
    val code: Int? = null
)
