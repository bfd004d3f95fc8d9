package com.bravirex.sdk_components.feature_data.document.domain.model

/**
 * Canadian provinces and territories a Canadian identity document can be issued in. The region
 * stored on a document is the two-letter postal code.
 */
enum class Province(val code: String, val title: String) {
    AB("AB", "Alberta"), BC("BC", "British Columbia"), MB("MB", "Manitoba"),
    NB("NB", "New Brunswick"), NL("NL", "Newfoundland and Labrador"), NS("NS", "Nova Scotia"),
    NT("NT", "Northwest Territories"), NU("NU", "Nunavut"), ON("ON", "Ontario"),
    PE("PE", "Prince Edward Island"), QC("QC", "Quebec"), SK("SK", "Saskatchewan"), YT("YT", "Yukon");

    companion object {
        /**
         * The region code for a picked province, given as its code or its name (any case); null
         * when nothing matches.
         */
        @JvmStatic
        fun find(value: String?): String? {
            if (value == null) return null
            return values().firstOrNull {
                it.code.equals(value.trim(), ignoreCase = true) || it.title.equals(value.trim(), ignoreCase = true)
            }?.code
        }
    }
}
