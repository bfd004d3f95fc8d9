/*
 * Abstracts the three coroutine dispatchers so code takes them from here instead of using
 * Dispatchers directly.
 */
package dispatchers

import kotlinx.coroutines.CoroutineDispatcher

/** The coroutine dispatchers the SDK runs on; tests can hand in their own. */
interface DispatcherProvider {
    val main: CoroutineDispatcher
    val io: CoroutineDispatcher
    val default: CoroutineDispatcher
}
