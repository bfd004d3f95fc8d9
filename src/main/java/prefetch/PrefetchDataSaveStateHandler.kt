/*
 * Copies the session and config between a holder and a SavedStateHandle under two fixed keys.
 * restore is meant to be called with the same handle that save writes to.
 */
package prefetch

import androidx.lifecycle.SavedStateHandle
import com.bravirex.sdk_components.common.models.clean.prefetch.Config
import com.bravirex.sdk_components.common.models.clean.prefetch.PrefetchedData

/**
 * Keeps the session of a [PrefetchDataHolder] in a [SavedStateHandle], so a recreated screen
 * after process death finds the session again.
 */
class PrefetchDataSaveStateHandler {

    /** Writes the holder's session (if any) into the handle. */
    fun save(holder: PrefetchDataHolder, handle: SavedStateHandle) {
        if (holder.hasSession()) {
            // The session is written only when one exists, because reading flowData throws
            // otherwise.
            handle[KEY_DATA] = holder.flowData
        }
        holder.config?.let { handle[KEY_CONFIG] = it }
    }

    /** Drops the saved session from the handle. */
    fun reset(holder: PrefetchDataHolder, handle: SavedStateHandle) {
        // Only the session key is removed, so a saved config stays in the handle.
        handle.remove<PrefetchedData>(KEY_DATA)
    }

    /**
     * Brings holder and handle in line: a holder without a session takes the saved one, a holder
     * with a session saves it.
     */
    fun restore(holder: PrefetchDataHolder, handle: SavedStateHandle) {
        if (!holder.hasSession()) {
            // The saved config is applied first, and only when the holder has none, so a config
            // set by the host is kept. The flowData setter may still replace it afterwards with
            // the session's own config.
            handle.get<Config>(KEY_CONFIG)?.let { if (holder.config == null) holder.config = it }
            handle.get<PrefetchedData>(KEY_DATA)?.let { holder.flowData = it }
        } else {
            save(holder, handle)
        }
    }

    companion object {
        const val KEY_DATA = "ARG_DATA_PREFETCH"
        const val KEY_CONFIG = "ARG_DATA_PREFETCH_CONFIG"
    }
}
