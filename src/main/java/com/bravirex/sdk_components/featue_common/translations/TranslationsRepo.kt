/*
 * Fetches translations for a language and flattens a successful JSON object response into a string
 * map. Any other result yields null.
 */
package com.bravirex.sdk_components.featue_common.translations

import result.ApiResult
import com.bravirex.sdk_components.common.api.TranslationsApi
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal class TranslationsRepo(private val translationsApi: TranslationsApi) {

    suspend fun fetchTranslationsForMerlin(language: String): HashMap<String, String>? {
        return when(val response = translationsApi.getTranslations(language)) {
            is ApiResult.SendCodeSuccess -> {
                val map = hashMapOf<String, String>()
                // Each value must be a JSON primitive. Its unquoted content is stored, and a
                // nested object or array would make jsonPrimitive throw.
                response.data.jsonObject.toMap().forEach { (key, value) ->
                    map[key] = value.jsonPrimitive.content
                }
                return map
            }
            else -> null
        }
    }
}
