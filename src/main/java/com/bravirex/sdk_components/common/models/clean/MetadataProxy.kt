/*
 * Wraps a Config and exposes the config's additional-data JSON, which the lazy delegate reads on
 * first access and then caches.
 */
package com.bravirex.sdk_components.common.models.clean

import com.bravirex.sdk_components.common.models.clean.prefetch.Config
import org.json.JSONObject

class MetadataProxy(val config: Config) : SerialParcelable {

    private val additionalData by lazy { config.additionalDataJson }

    val additionalDataJson: JSONObject?
        get() = additionalData

    /**
     * Java serialization stores only the config, and readResolve builds a fresh proxy, so the
     * cached JSON is read again after deserializing.
     */
    private fun writeReplace(): Any = SerialForm(config)

    private class SerialForm(val config: Config) : java.io.Serializable {
        private fun readResolve(): Any = MetadataProxy(config)
    }

    companion object {
        @JvmField
        val CREATOR = SerialCreator(MetadataProxy::class.java)
    }
}
