/*
 * Optional UI settings: a fixed language and button colours, each null when unset.
 */
package com.bravirex.metamap_sdk.metadata

import androidx.annotation.Keep

@Keep
data class UIConfig @JvmOverloads constructor(
    val fixedLanguage: MetamapLanguage? = null,
    val buttonColor: Int? = null,
    val buttonTextColor: Int? = null
)
