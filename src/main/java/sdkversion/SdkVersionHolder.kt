/*
 * Process-wide version, empty until setVersion runs; volatile so every thread sees it.
 */
package sdkversion

/**
 * The SDK's version, set once when the SDK starts up.
 */
object SdkVersionHolder {
    @Volatile
    var version: String = ""
        private set

    fun setVersion(version: String) {
        this.version = version
    }
}
