/*
 * Holds one verification input in app form: its id with optional status, group, data and error.
 * type and key are aliases of id, and data is an alias of inputData.
 */
package com.bravirex.sdk_components.common.models.clean.input

/**
 * A verification input as the back end reports it. [id] is the input id ("document-photo",
 * "connection-data", ...), [group] the index of the input within its type (document group).
 */
data class Input @JvmOverloads constructor(
    val id: String,
    val status: InputStatus? = null,
    val group: Int? = null,
    val inputData: InputData? = null,
    val error: InputError? = null
) {
    /** Type of the input, compared with [com.bravirex.sdk_components.common.models.clean.verification.VerificationType.value]. */
    val type: String get() = id

    /**
     * type, key and id are the same string, for example "connection-data".
     */
    val key: String get() = id

    val data: InputData? get() = inputData
}
