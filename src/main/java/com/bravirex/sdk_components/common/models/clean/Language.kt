/*
 * Lists the languages offered to the user, each tied to a string resource for its title, and maps
 * a code back to its entry.
 */
package com.bravirex.sdk_components.common.models.clean

import com.bravirex.metamap_sdk.StringResources

/** Languages the verification screens can be shown in; [id] and [code] are the ISO 639-1 code. */
enum class Language(val id: String, val titleRes: Int) {
    ENGLISH("en", StringResources.metamap_title_english),
    SPANISH("es", StringResources.metamap_title_spanish),
    FRENCH("fr", StringResources.metamap_title_french),
    PORTUGUESE("pt", StringResources.metamap_title_portuguese),
    RUSSIAN("ru", StringResources.metamap_title_russian),
    TURKISH("tr", StringResources.metamap_title_turkish),
    GERMAN("de", StringResources.metamap_title_german),
    ITALIAN("it", StringResources.metamap_title_italian),
    POLISH("pl", StringResources.metamap_title_polish),
    THAI("th", StringResources.metamap_title_thai);

    val code: String get() = id

    companion object {
        /**
         * Matches id without regard to case: "PT" gives PORTUGUESE, while null or an unlisted code
         * such as "ja" gives null. JvmStatic lets Java call it as Language.fromId.
         */
        @JvmStatic
        fun fromId(id: String?): Language? = values().firstOrNull { it.id.equals(id, ignoreCase = true) }
    }
}
