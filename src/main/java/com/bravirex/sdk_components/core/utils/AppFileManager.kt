package com.bravirex.sdk_components.core.utils

import android.content.Context
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal object AppFileManager {

    private val scope = CoroutineScope(Dispatchers.IO)

    fun cleanDataDir(context: Context) {
        scope.launch {
            // Deletion runs on the IO scope without waiting, so this returns before the folder is
            // gone.
            val directory = File("${context.filesDir}/metaMapData")
            if (directory.exists()) {
                directory.deleteRecursively()
            }
        }
    }

    fun checkPath(path: String) {
        // Intentionally a no-op.
    }

    /**
     * mkdir only creates the last level and does nothing if the folder already exists.
     */
    fun getOrCreateDataDir(context: Context): File {
        return File("${context.filesDir}/metaMapData").also {
            it.mkdir()
        }
    }

}
