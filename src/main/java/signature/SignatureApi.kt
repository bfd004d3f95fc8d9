package signature

import app.urls.UrlResolver
import io.ktor.client.HttpClient

/**
 * Client of the back end's signatures API, sharing the SDK's HTTP client and its URLs.
 */
internal class SignatureApi(
    private val client: HttpClient,
    private val urlResolver: UrlResolver
)
