/*
 * Gives one shared config object whose locale is read from the default locale on every access, so
 * later locale changes show up.
 */
package sdk

import java.util.Locale

/**
 * Settings of the running SDK that requests send along (one instance per process).
 */
class SdkConfig private constructor() {

    /** Language the SDK is shown in (ISO 639-1 code of the current default locale). */
    val locale: String
        get() = Locale.getDefault().language

    companion object {
        private val instance = SdkConfig()

        @JvmStatic
        fun getInstance(): SdkConfig = instance
    }
}
