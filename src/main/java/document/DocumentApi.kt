package document

import app.urls.UrlResolver
import io.ktor.client.HttpClient

/**
 * Client of the back end's documents API, sharing the SDK's HTTP client and its URLs.
 */
internal class DocumentApi(
    private val client: HttpClient,
    private val urlResolver: UrlResolver
)
