/*
 * Creates asynchronous Handlers for a Looper and exposes a coroutine dispatcher on the main
 * looper. Async messages are not held back by synchronization barriers. How the handler is created
 * depends on the API level: createAsync on API 28 and later, a reflective constructor on earlier
 * levels, and a plain Handler as the fallback.
 */
@file:JvmName("MainHandlerHolder")

package handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

@Suppress("UNUSED")
@Volatile
private var choreographer: Choreographer? = null

@JvmField
val EMPTY: HandlerDispatcher? = runCatching {
    // Dispatcher on the main looper; null if it can't be created
    createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher()
}.getOrNull()


@Suppress("DEPRECATION")
fun createHandler(looper: Looper, async: Boolean): Handler {
    // When async is false or the API is below 16, a plain synchronous Handler is returned.
    if (!async || Build.VERSION.SDK_INT < 16) return Handler(looper)

    return if (Build.VERSION.SDK_INT >= 28) {
        // On API 28 and later, the static Handler.createAsync is invoked through reflection.
        Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper)
            as Handler
    } else try {
        // Below API 28, the (Looper, Callback, boolean async) constructor is used through
        // reflection. Only NoSuchMethodException falls back. Other reflection errors propagate,
        // and EMPTY's runCatching turns them into null.
        Handler::class.java.getDeclaredConstructor(
            Looper::class.java,
            Handler.Callback::class.java,
            Boolean::class.javaPrimitiveType
        ).newInstance(looper, null, true)
    } catch (ignored: NoSuchMethodException) {
        // No asynchronous constructor available, use a plain handler
        Handler(looper)
    }
}
