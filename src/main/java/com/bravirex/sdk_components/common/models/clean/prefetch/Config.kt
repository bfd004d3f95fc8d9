/*
 * Holds SDK settings and converts them to and from JSON. parse reads the known keys, checks their
 * types through optTyped, and copies every key not reserved by Metadata into the additional-data
 * string. toJson writes the known fields and then spreads the additional data across the same top
 * level. Java serialization goes through toJson and parse, so a deserialized Config holds only
 * what parse reads back.
 */
package com.bravirex.sdk_components.common.models.clean.prefetch

import com.bravirex.sdk_components.common.models.clean.SerialCreator
import com.bravirex.sdk_components.common.models.clean.SerialParcelable
import android.util.Log
import com.bravirex.metamap_sdk.Metadata
import com.bravirex.metamap_sdk.metadata.Environment
import com.bravirex.metamap_sdk.metadata.MetamapLanguage
import jsonutils.optOrNull
import org.json.JSONObject

data class Config(
    val environment: Environment = Environment.Production,
    val sdkType: String? = null,
    val identityId: String? = null,
    val showAnalyticsLogs: Boolean = false,
    val fixedLanguage: MetamapLanguage? = null,
    val buttonColor: Int? = null,
    val buttonTextColor: Int? = null,
    val additionalDataJsonString: String? = null
) : SerialParcelable {

    /**
     * The string is parsed on first access, so malformed text throws JSONException there and not
     * in the constructor.
     */
    val additionalDataJson by lazy { additionalDataJsonString?.let { JSONObject(it) } }

    fun toJson(): JSONObject {
        val builder: JSONObject = JSONObject()
        builder.put("MetaMapServer", environment.name)
        builder.put("showAnalyticsLogs", showAnalyticsLogs)

        sdkType?.let { builder.put("sdkType", it) }
        identityId?.let { builder.put("identityId", it) }
        buttonColor?.let { builder.put("buttonColor", it) }
        buttonTextColor?.let { builder.put("buttonTextColor", it) }
        fixedLanguage?.id?.let { builder.put("fixedLanguage", it) }

        // Additional keys are written after the known fields, so a key repeated here overwrites
        // the value put above.
        additionalDataJson?.let {
            for (key in it.keys()) builder.put(key, it.get(key))
        }
        return builder
    }

    /** Serialized as its JSON form, since the parsed JSON object is not serializable. */
    private fun writeReplace(): Any = SerialForm(toJson().toString())

    private class SerialForm(val json: String) : java.io.Serializable {
        // parse normalizes what it reads, so an empty sdkType or identityId comes back as null
        // after the round trip.
        private fun readResolve(): Any = parse(json)
    }

    companion object {
        @JvmField
        val CREATOR = SerialCreator(Config::class.java)

        fun parse(jsonString: String): Config {
            val json: JSONObject = JSONObject(jsonString)

            val envString = json.optString("MetaMapServer")
            val fixedLanguage = json.optTyped<String>("fixedLanguage")
            // An empty string counts as absent, so "fixedLanguage": "" leaves the language null.
            val fixedLanguageString = if (fixedLanguage.isNullOrEmpty()) null else fixedLanguage
            val language = fixedLanguageString?.let { MetamapLanguage.fromString(it) }

            val identityId = json.optTyped<String>("identityId")
            val identityIdString = if (identityId.isNullOrEmpty()) null else identityId

            // A value of another type, such as the string "true", is logged and dropped, and
            // showAnalyticsLogs then defaults to false.
            val showAnalyticsLogs = json.optTyped<Boolean>("showAnalyticsLogs")
            // Every key not reserved by Metadata is kept as additional data
            val additionalData = JSONObject()
            val it = json.keys()

            while (it.hasNext()) {
                val key = it.next()
                // A key that is not reserved is kept even if this method also reads it as a field.
                // After parse the additional-data string is never null, even when no extra keys
                // exist.
                if (key !in Metadata.reservedKeys()) {
                    additionalData.put(key, json[key])
                }
            }

            return Config(
                environment = Environment.fromString(envString),
                sdkType = json.optString("sdkType").takeIf { it.isNotEmpty() },
                identityId = identityIdString,
                showAnalyticsLogs = showAnalyticsLogs ?: false,
                fixedLanguage = language,
                buttonColor = json.optTyped<Int>("buttonColor"),
                buttonTextColor = json.optTyped<Int>("buttonTextColor"),
                additionalDataJsonString = additionalData.toString()
            )
        }
    }
}

// Returns the value for the key if it has the expected type; a value of another type is logged and dropped
private inline fun <reified T : Any> JSONObject.optTyped(key: String): T? {
    val value = optOrNull(key) ?: return null
    // Because T is reified, this type check runs on the real runtime type, so a value of the wrong
    // type never reaches the caller.
    if (value !is T) {
        Log.e(
            "ParamTypeMismatch",
            "Value for $key expected to be ${T::class.java.simpleName}, but got ${value::class.java.simpleName}"
        )
        return null
    }
    return value
}
