/*
 * Wraps a parsed Config as SDK metadata and exposes it as a JSONObject, with an unchecked typed
 * lookup and string conversions in the companion. The Builder sorts each key/value pair into one
 * of two JSON objects. Keys listed in configKeys go to metadataJson, which build() parses into a
 * Config. All other keys go to additionalDataJson, which build() stores on that Config as a single
 * JSON string. The identity id is written to both objects.
 */
package com.bravirex.metamap_sdk

import androidx.annotation.Keep
import androidx.annotation.NonNull
import com.bravirex.metamap_sdk.metadata.UIConfig
import com.bravirex.sdk_components.common.models.clean.prefetch.Config
import org.json.JSONObject

@Keep
class Metadata(
    internal val config: Config,
) {
    /**
     * Built from the config on first access and then cached, so later reads all return the same
     * object.
     */
    val dataJson: JSONObject by lazy { config.toJson() }

    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: String): T = dataJson[key] as T

    companion object {

        /**
         * Keys that the Builder writes into the Config JSON instead of the additional data.
         */
        private val configKeys: List<String> = listOf(
            ENV_KEY,
            KEY_SDK_TYPE,
            KEY_IDENTITY_ID,
            KEY_SHOW_ANALYTICS_LOGS,
            KEY_FIXED_LANGUAGE,
            KEY_BUTTON_COLOR,
            KEY_BUTTON_TEXT_COLOR
        )

        internal fun reservedKeys() : List<String> = configKeys

        @JvmStatic
        fun String.fromJson() : Metadata {
            val config = Config.parse(this)
            return Metadata(config)
        }

        @JvmStatic
        fun Metadata.toJson(): String = dataJson.toString()

        const val ENV_KEY = "MetaMapServer"
        const val KEY_SDK_TYPE = "sdkType"
        const val KEY_IDENTITY_ID = "identityId"
        const val KEY_SHOW_ANALYTICS_LOGS = "showAnalyticsLogs"
        const val KEY_FIXED_LANGUAGE = "fixedLanguage"
        const val KEY_BUTTON_TEXT_COLOR = "buttonTextColor"
        const val KEY_BUTTON_COLOR = "buttonColor"
    }

    @Keep
    class Builder {
        private val metadataJson = JSONObject()
        private val additionalDataJson = JSONObject()

        /**
         * Method that sets properties for metadata.
         */
        @JvmName("with")
        fun with(@NonNull key: String, @NonNull value: Any): Builder {
            return additionalData(key, value)
        }

        /**
         * Method that sets additional metadata properties.
         */
        @JvmName("additionalData")
        fun additionalData(@NonNull key: String, @NonNull value: Any): Builder {
            // Example: ("sdkType", x) goes only to metadataJson, ("identityId", x) goes to both
            // objects, and ("foo", 1) goes only to additionalDataJson.
            if (configKeys.contains(key)) {
                if (key == KEY_IDENTITY_ID) {
                    additionalDataJson.put(key, value)
                }
                metadataJson.put(key, value)
            } else {
                additionalDataJson.put(key, value)
            }
            return this
        }

        /**
         * Method that sets the identity id.
         */
        @JvmName("identityId")
        fun identityId(@NonNull identityId: String): Builder {
            metadataJson.put(KEY_IDENTITY_ID, identityId)
            additionalDataJson.put(KEY_IDENTITY_ID, identityId)
            return this
        }

        /**
         *  Method that sets the [UIConfig] for UI customization.
         */
        @JvmName("uiConfig")
        fun uiConfig(@NonNull uiConfig: UIConfig): Builder {
            metadataJson.put(KEY_BUTTON_TEXT_COLOR, uiConfig.buttonTextColor)
            metadataJson.put(KEY_BUTTON_COLOR, uiConfig.buttonColor)
            // The language is written only when it is set, so any earlier fixedLanguage value is
            // kept otherwise.
            uiConfig.fixedLanguage?.let { metadataJson.put(KEY_FIXED_LANGUAGE, it.id) }
            return this
        }

        /**
         * Method that build the [Metadata] instance.
         */
        @JvmName("build")
        fun build(): Metadata {
            // Only reserved keys reach Config.parse, and the extra pairs are attached afterwards
            // as a string. The builder keeps its state, so calling build again includes every
            // earlier put.
            val parsedConfig = Config.parse(metadataJson.toString())
            val config = parsedConfig.copy(additionalDataJsonString = additionalDataJson.toString())
            return Metadata(config)
        }
    }
}
