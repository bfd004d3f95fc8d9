/*
 * Reads the override from a system property each time it is needed, and either rewrites a
 * URLBuilder's origin or yields the socket origin.
 */
package com.bravirex.sdk_components.common.managers

import io.ktor.http.URLBuilder
import io.ktor.http.Url

/**
 * The one setting that points the SDK at a local back end: the system property
 * `metamap.backend` (e.g. `http://127.0.0.1:8080`). When it is set, every HTTP request (API,
 * media upload and download) and the socket connection go to its scheme, host and port; the
 * paths stay as the SDK builds them. When it is not set, nothing changes.
 */
object LocalBackend {
    const val PROPERTY = "metamap.backend"

    /** The local back end's URL, or null when the property is not set. Read on every use. */
    val url: Url?
        get() = System.getProperty(PROPERTY)?.trim()?.takeIf { it.isNotEmpty() }?.let { Url(it) }

    /** Replaces scheme, host and port of [builder] with the local back end's, if one is set. */
    fun apply(builder: URLBuilder) {
        // When no backend is set, the method returns before touching the builder, so its URL is
        // left as it was.
        val backend = url ?: return
        builder.protocol = backend.protocol
        builder.host = backend.host
        builder.port = backend.port
    }

    /** The socket.io server URL (origin of the local back end), or null when none is set. */
    fun socketUrl(): String? {
        val backend = url ?: return null
        return "${backend.protocol.name}://${backend.host}:${backend.port}"
    }
}
