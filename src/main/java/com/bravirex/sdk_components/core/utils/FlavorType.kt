package com.bravirex.sdk_components.core.utils

/**
 * The build flavour of the SDK: PROD for the released SDK, DEV for development builds.
 */
enum class FlavorType {
    PROD,
    DEV
}
