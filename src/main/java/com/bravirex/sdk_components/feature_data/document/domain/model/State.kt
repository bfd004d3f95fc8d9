package com.bravirex.sdk_components.feature_data.document.domain.model

/**
 * US states (and the District of Columbia) a US identity document can be issued in. The region
 * stored on a document is the two-letter postal code.
 */
enum class State(val code: String, val title: String) {
    AL("AL", "Alabama"), AK("AK", "Alaska"), AZ("AZ", "Arizona"), AR("AR", "Arkansas"),
    CA("CA", "California"), CO("CO", "Colorado"), CT("CT", "Connecticut"), DE("DE", "Delaware"),
    DC("DC", "District of Columbia"), FL("FL", "Florida"), GA("GA", "Georgia"), HI("HI", "Hawaii"),
    ID("ID", "Idaho"), IL("IL", "Illinois"), IN("IN", "Indiana"), IA("IA", "Iowa"),
    KS("KS", "Kansas"), KY("KY", "Kentucky"), LA("LA", "Louisiana"), ME("ME", "Maine"),
    MD("MD", "Maryland"), MA("MA", "Massachusetts"), MI("MI", "Michigan"), MN("MN", "Minnesota"),
    MS("MS", "Mississippi"), MO("MO", "Missouri"), MT("MT", "Montana"), NE("NE", "Nebraska"),
    NV("NV", "Nevada"), NH("NH", "New Hampshire"), NJ("NJ", "New Jersey"), NM("NM", "New Mexico"),
    NY("NY", "New York"), NC("NC", "North Carolina"), ND("ND", "North Dakota"), OH("OH", "Ohio"),
    OK("OK", "Oklahoma"), OR("OR", "Oregon"), PA("PA", "Pennsylvania"), RI("RI", "Rhode Island"),
    SC("SC", "South Carolina"), SD("SD", "South Dakota"), TN("TN", "Tennessee"), TX("TX", "Texas"),
    UT("UT", "Utah"), VT("VT", "Vermont"), VA("VA", "Virginia"), WA("WA", "Washington"),
    WV("WV", "West Virginia"), WI("WI", "Wisconsin"), WY("WY", "Wyoming");

    companion object {
        /**
         * The region code for a picked state, given as its code or its name (any case); null when
         * nothing matches.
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
