/*
 * Describes a web-container step from configuration, with a nullable name, id and paths but a
 * required placement.
 */
package com.bravirex.sdk_components.common.models.clean.web_config

/**
 * A web-container step of the flow: the page at [urlPath] runs the input [id]; it is placed
 * before or after the native steps according to [order].
 */
data class WebContainerConfig(
    val name: String?,
    val id: String?,
    val redirectPath: String?,
    val urlPath: String?,
    val order: Order
) {
    enum class Order {
        BEFORE,
        AFTER;

        companion object {
            /**
             * Matches the enum name without regard to case: "after" gives AFTER, and null or any
             * other text gives null. Callers must resolve a null before building a config, because
             * order is not nullable.
             */
            @JvmStatic
            fun fromName(name: String?): Order? = values().firstOrNull { it.name.equals(name, ignoreCase = true) }
        }
    }
}
