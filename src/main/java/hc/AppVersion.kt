/*
 * Forwards the version string held by SdkVersionHolder, reading it on every call.
 */
package hc

import sdkversion.SdkVersionHolder

/**
 * The SDK version reported to the back end with each request.
 */
object AppVersion {
    fun version(): String = SdkVersionHolder.version
}
