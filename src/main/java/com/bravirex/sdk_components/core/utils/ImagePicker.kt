package com.bravirex.sdk_components.core.utils

import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.fragment.app.Fragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import picker.ItemPickHost
import picker.TakePhotoHost
import picker.createTempUri

/**
 * Returns null if there is no context, the stream can't be opened, or any read or write fails.
 */
suspend fun <T> T.copyContentToCache(uri: Uri): File? where T : Fragment, T : ItemPickHost {
    return withContext(Dispatchers.IO) {
        try {
            val context = requireContext()
            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                val mimeTypeMap = MimeTypeMap.getSingleton()
                val extension = mimeTypeMap.getExtensionFromMimeType(
                    context.contentResolver.getType(uri)
                )
                val dataDir = AppFileManager.getOrCreateDataDir(context)
                // The millisecond prefix keeps repeated picks from overwriting each other.
                val path = "${dataDir.path}/${System.currentTimeMillis()}_temp_image.$extension"
                File(path).apply {
                    // The whole picked content is held in memory before writing.
                    writeBytes(inputStream.readBytes())
                }
            }
        } catch (e: Exception) {
            null
        }
    }
}

fun <T> T.launchImagePicker() where T : Fragment, T : ItemPickHost {
    itemPickResultLauncher.launch("image/*")
}

fun <T> T.launchTakePhoto() where T : Fragment, T : TakePhotoHost {
    val context = context ?: return
    // The new URI is kept on the host before launch, because the camera writes the photo to it.
    latestTmpUri = context.createTempUri()
    takePhotoResultLauncher.launch(latestTmpUri)
}
