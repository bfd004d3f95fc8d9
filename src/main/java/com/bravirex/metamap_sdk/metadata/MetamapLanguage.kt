/*
 * Lists the languages the screens can be fixed to, each with its short id.
 */
package com.bravirex.metamap_sdk.metadata

import androidx.annotation.Keep

/** Language a host can fix the verification screens to (metadata key "fixedLanguage"). */
@Keep
enum class MetamapLanguage(val id: String) {
    ENGLISH("en"),
    SPANISH("es"),
    FRENCH("fr"),
    PORTUGUESE("pt"),
    RUSSIAN("ru"),
    TURKISH("tr"),
    GERMAN("de"),
    ITALIAN("it"),
    POLISH("pl"),
    THAI("th");

    companion object {
        /**
         * Matches either the id or the constant name, ignoring case: "PT" and "portuguese" both
         * give PORTUGUESE. Null or an unknown value gives null.
         */
        @JvmStatic
        fun fromString(value: String?): MetamapLanguage? =
            values().firstOrNull { it.id.equals(value, ignoreCase = true) || it.name.equals(value, ignoreCase = true) }
    }
}
