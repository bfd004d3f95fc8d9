package repository

import io.ktor.client.HttpClient
import prefetch.PrefetchDataHolder

/**
 * The session's data source: the back end through the shared HTTP client, for the session held
 * by the prefetch data holder.
 */
internal class RepositoryImpl(
    private val client: HttpClient,
    private val prefetchDataHolder: PrefetchDataHolder
) : Repository
