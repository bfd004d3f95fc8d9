/*
 * Turns an ISO country code from the back end into what the screens need: a name in the current
 * locale, a dialing code looked up in a fixed table, and optional document subtypes. The aliases
 * (code, isoCode, dialCode, phoneCode) resolve to countryCode or dialingCode, so either name gives
 * the same value. Instances cross Parcels by Java serialization through SerialParcelable, so every
 * stored field must stay serializable.
 */
package com.bravirex.sdk_components.common.models.clean

import java.util.Locale

/**
 * A country as the verification flow lists it. [code] is the ISO 3166-1 alpha-2 code; the
 * display name and the international dialing code are derived from it.
 */
data class Country(
    val countryCode: String,
    val billingCountryCode: String? = null,
    val icon: String? = null,
    val iconWebp: String? = null,
    val documentSubtypes: List<DocumentSubtype>? = null
) : SerialParcelable {

    /**
     * This alias and the others below have no backing field, so they are not part of equals,
     * hashCode or copy, which use only the five constructor values; the case of the code is kept
     * as given.
     */
    val code: String get() = countryCode

    val isoCode: String get() = countryCode

    /** Country name in the current locale, e.g. "Mexico" for "MX". */
    val name: String
        get() = Locale("", countryCode).getDisplayCountry(Locale.getDefault()).ifEmpty { countryCode }

    /** International dialing code without the plus sign, e.g. "52" for "MX"; "" when unknown. */
    val dialingCode: String get() = dialingCodeOf(countryCode)

    val dialCode: String get() = dialingCode

    val phoneCode: String get() = dialingCode

    /** Null when the back end lists no subtypes (the document list then stays as given). */
    val subtypes: List<DocumentSubtype>? get() = documentSubtypes

    /**
     * A null list and an empty list both give false; subtypes still tells the two apart.
     */
    fun hasSubtypes(): Boolean = !documentSubtypes.isNullOrEmpty()

    companion object {
        // @JvmField turns CREATOR into a static field of Country, which is where Android looks for
        // a Parcelable's creator.
        @JvmField
        val CREATOR = SerialCreator(Country::class.java)

        // Built once, on first use, by splitting on single spaces and taking each token's first
        // two characters as the key and the rest as the code, so "MX52" becomes "MX" to "52".
        // Every token needs at least two characters, or substring throws, so a doubled space must
        // not appear; a repeated key keeps its last code.
        private val DIALING_CODES: Map<String, String> by lazy {
            ("AD376 AE971 AF93 AG1 AI1 AL355 AM374 AO244 AR54 AS1 AT43 AU61 AW297 AX358 AZ994 BA387 BB1 " +
                "BD880 BE32 BF226 BG359 BH973 BI257 BJ229 BL590 BM1 BN673 BO591 BQ599 BR55 BS1 BT975 BW267 " +
                "BY375 BZ501 CA1 CC61 CD243 CF236 CG242 CH41 CI225 CK682 CL56 CM237 CN86 CO57 CR506 CU53 " +
                "CV238 CW599 CX61 CY357 CZ420 DE49 DJ253 DK45 DM1 DO1 DZ213 EC593 EE372 EG20 EH212 ER291 " +
                "ES34 ET251 FI358 FJ679 FK500 FM691 FO298 FR33 GA241 GB44 GD1 GE995 GF594 GG44 GH233 GI350 " +
                "GL299 GM220 GN224 GP590 GQ240 GR30 GT502 GU1 GW245 GY592 HK852 HN504 HR385 HT509 HU36 " +
                "ID62 IE353 IL972 IM44 IN91 IO246 IQ964 IR98 IS354 IT39 JE44 JM1 JO962 JP81 KE254 KG996 " +
                "KH855 KI686 KM269 KN1 KP850 KR82 KW965 KY1 KZ7 LA856 LB961 LC1 LI423 LK94 LR231 LS266 " +
                "LT370 LU352 LV371 LY218 MA212 MC377 MD373 ME382 MF590 MG261 MH692 MK389 ML223 MM95 MN976 " +
                "MO853 MP1 MQ596 MR222 MS1 MT356 MU230 MV960 MW265 MX52 MY60 MZ258 NA264 NC687 NE227 NF672 " +
                "NG234 NI505 NL31 NO47 NP977 NR674 NU683 NZ64 OM968 PA507 PE51 PF689 PG675 PH63 PK92 PL48 " +
                "PM508 PR1 PS970 PT351 PW680 PY595 QA974 RE262 RO40 RS381 RU7 RW250 SA966 SB677 SC248 " +
                "SD249 SE46 SG65 SH290 SI386 SJ47 SK421 SL232 SM378 SN221 SO252 SR597 SS211 ST239 SV503 " +
                "SX1 SY963 SZ268 TC1 TD235 TG228 TH66 TJ992 TK690 TL670 TM993 TN216 TO676 TR90 TT1 TV688 " +
                "TW886 TZ255 UA380 UG256 US1 UY598 UZ998 VA39 VC1 VE58 VG1 VI1 VN84 VU678 WF681 WS685 " +
                "XK383 YE967 YT262 ZA27 ZM260 ZW263")
                .split(' ').associate { it.substring(0, 2) to it.substring(2) }
        }

        // Uppercases with Locale.ROOT, so "mx" and "MX" both give "52"; a code missing from the
        // table gives an empty string, never null.
        @JvmStatic
        fun dialingCodeOf(countryCode: String): String = DIALING_CODES[countryCode.uppercase(Locale.ROOT)] ?: ""
    }
}
