package contract

import app.urls.UrlResolver
import io.ktor.client.HttpClient

/**
 * Client of the back end's contracts API, sharing the SDK's HTTP client and its URLs.
 */
internal class ContractApi(
    private val client: HttpClient,
    private val urlResolver: UrlResolver
)
