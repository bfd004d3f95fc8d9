package com.bravirex.sdk_components.common.models.clean

import android.os.Parcelable
import com.bravirex.sdk_components.common.models.clean.prefetch.Config
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

@Parcelize
class MetadataProxy(val config: Config) : Parcelable {

    /**
     * Read through the config's own lazy value, so the JSON is built at most once per Config.
     */
    private val additionalData by lazy { config.additionalDataJson }

    val additionalDataJson: JSONObject?
        get() = additionalData
}
