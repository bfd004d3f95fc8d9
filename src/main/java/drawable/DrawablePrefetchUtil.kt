/*
 * Suspends the caller while one image is fetched on the IO dispatcher, waiting at most a fixed
 * time.
 */
package drawable

import android.content.Context
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

/**
 * Downloads images ahead of time into the image loader's disk cache, so screens that show them
 * later (e.g. the web steps on the start screen) find them without waiting. Failures are ignored:
 * the image is then simply loaded when it is shown.
 */
class DrawablePrefetchUtil(private val context: Context) {

    suspend fun prefetch(url: String?) {
        // Null or blank URLs return at once without touching the image loader.
        if (url.isNullOrBlank()) return
        withContext(Dispatchers.IO) {
            // Errors and timeouts from the blocking get are caught and dropped.
            runCatching {
                Glide.with(context.applicationContext)
                    .downloadOnly()
                    .load(url)
                    .submit()
                    .get(PREFETCH_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            }
        }
    }

    private companion object {
        /**
         * Longest wait, in seconds, for one image.
         */
        const val PREFETCH_TIMEOUT_SECONDS = 15L
    }
}
