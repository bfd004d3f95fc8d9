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

    /** The SDK's own folder in the app's files (the data folder). */
    fun getAppFolder(context: Context): File = getOrCreateDataDir(context)

    /** Folder for captured photos, inside the data folder (so cleanDataDir removes them too). */
    fun getFileDirectory(context: Context): File {
        return File(getOrCreateDataDir(context), "photos").also { it.mkdirs() }
    }

    /** Folder for recorded videos, inside the data folder (so cleanDataDir removes them too). */
    fun getRecordingsDirectory(context: Context): File {
        return File(getOrCreateDataDir(context), "recordings").also { it.mkdirs() }
    }

    /** Deletes the file (or folder) at [path] right away; a null or missing path does nothing. */
    fun deleteFile(path: String?) {
        path ?: return
        File(path).deleteRecursively()
    }

}
