package auth

import app.urls.UrlResolver
import io.ktor.client.HttpClient

/**
 * Client of the back end's authorization API, sharing the SDK's HTTP client and its URLs.
 */
internal class AuthApi(
    private val client: HttpClient,
    private val urlResolver: UrlResolver
)
