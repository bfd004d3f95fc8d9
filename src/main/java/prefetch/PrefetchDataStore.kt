package prefetch

/**
 * Store of the prefetched session data of the SDK's Koin application.
 */
internal class PrefetchDataStore
