/*
 * Builds the one shared Ktor HTTP client that the SDK's API calls use, on an OkHttp engine with
 * fixed timeouts. Every request gets a user agent, lenient JSON decoding, logging with bearer
 * tokens masked, an app header, a bearer token when authorized, and HTTPS with the base URL as
 * host when none is given. A last plugin passes the finished URL to LocalBackend. URLs are read
 * lazily from the UrlResolver on first use, not at construction.
 */
package com.bravirex.sdk_components.common.managers.request_manager

import hc.AppVersion
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngineFactory
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.engine.config
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.ktor.http.URLProtocol
import io.ktor.serialization.kotlinx.json.json
import jc.DebugLog
import kotlinx.serialization.json.Json
import prefetch.PrefetchDataHolder
import com.bravirex.sdk_components.common.managers.LocalBackend
import java.util.concurrent.TimeUnit
import app.urls.UrlResolver
import app.urls.UrlResolver.UrlsHolder
import yc.AppCommonInfo

internal class ApiRequestManager(
    private val prefetchDataHolder: PrefetchDataHolder,
    private val urlManager: UrlResolver,
    private val appCommonInfo: AppCommonInfo,
) {
    /**
     * Cached on first access, so later changes inside urlManager are not picked up.
     */
    private val urls: UrlsHolder by lazy {
        urlManager.urls
    }

    private val baseUrl: String by lazy {
        urls.baseUrl
    }

    val webVerificationBaseUrl: String by lazy {
        urls.webVerificationBaseUrl
    }

    val client = HttpClient(createEngineFactory()) {
        // Non-2xx answers throw ResponseException, which every API catches and maps.
        expectSuccess = true
        install(UserAgent) {
            // Falls back to "unknown" when the JVM property is unset.
            agent = System.getProperty("http.agent") ?: "unknown"
        }
        install(ContentNegotiation) {
            json(Json {
                // Extra fields in responses are skipped instead of failing decoding.
                ignoreUnknownKeys = true
                isLenient = true
            })
        }
        install(Logging) {
            logger = object : Logger {
                override fun log(message: String) {
                    // Keep bearer tokens out of the log output
                    DebugLog.log(message.replace(Regex("Bearer\\s+\\S+"), "Bearer ***"))
                }
            }
            // ALL logs headers and bodies, which is why the logger masks tokens.
            level = LogLevel.ALL
        }
        install(DefaultRequest) {
            header(
                "X-Mati-App",
                "platform=android; version=%s; ip=${appCommonInfo.ip}".format(AppVersion.version())
            )

            val authorizationHeader = headers[HttpHeaders.Authorization]
            // A caller's own Authorization header wins. The token is read per request, so a
            // replaced token is used right away.
            if (prefetchDataHolder.isAuthorized() && authorizationHeader == null) {
                val token = prefetchDataHolder.token.value
                header(HttpHeaders.Authorization, "Bearer $token")
            }
            url {
                protocol = URLProtocol.HTTPS
                // Requests without an explicit host go to the base URL
                if (host.isEmpty() || host == "localhost") {
                    // baseUrl is assigned as a host name, so it must hold no scheme or path.
                    host = baseUrl
                }
            }
        }
        // Runs after DefaultRequest, on the final URL: with the local back-end setting, every
        // request (relative API paths and absolute upload/download URLs) goes to it.
        install(createClientPlugin("LocalBackend") {
            onRequest { request, _ -> LocalBackend.apply(request.url) }
        })
    }

    private fun createEngineFactory(): HttpClientEngineFactory<OkHttpConfig> {
        return OkHttp.config {
            // 40 seconds for connecting and 40 seconds between socket reads.
            config {
                connectTimeout(40_000, TimeUnit.MILLISECONDS)
                readTimeout(40_000, TimeUnit.MILLISECONDS)
            }
        }
    }

    companion object
}
