/*
 * Production implementation that returns the kotlinx Dispatchers singletons.
 */
package dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The real dispatchers: Android main thread, IO pool and the default pool. */
class DispatcherProviderImpl : DispatcherProvider {
    /**
     * Custom getters read the dispatcher on each access instead of storing it when the object is
     * built.
     */
    override val main: CoroutineDispatcher get() = Dispatchers.Main
    override val io: CoroutineDispatcher get() = Dispatchers.IO
    override val default: CoroutineDispatcher get() = Dispatchers.Default
}
