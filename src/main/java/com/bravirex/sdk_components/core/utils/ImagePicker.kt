/*
 * Extension helpers for a Fragment that also implements ItemPickHost or TakePhotoHost: they start
 * the host's gallery or camera launcher, copy a picked content URI into the SDK data folder, and
 * clear the capture flash overlay.
 */
package com.bravirex.sdk_components.core.utils

import android.net.Uri
import android.os.Build
import android.webkit.MimeTypeMap
import androidx.fragment.app.Fragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import imaging.ItemPickHost
import imaging.TakePhotoHost
import imaging.createTempUri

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
                // The millisecond timestamp keeps names apart between picks, and the file sits in
                // the data folder that cleanDataDir wipes.
                val path = "${dataDir.path}/${System.currentTimeMillis()}_temp_image.$extension"
                File(path).apply {
                    writeBytes(inputStream.readBytes())
                }
            }
        } catch (e: Exception) {
            // Any exception, such as requireContext on a detached fragment or a read or write
            // error, becomes null; a null input stream also gives null through the ?. chain.
            null
        }
    }
}

fun <T> T.launchImagePicker() where T : Fragment, T : ItemPickHost {
    itemPickResultLauncher.launch("image/*")
}

fun <T> T.launchTakePhoto() where T : Fragment, T : TakePhotoHost {
    val context = context ?: return
    // Stored before launching so that the result handler can find the file the camera writes to.
    latestTmpUri = context.createTempUri()
    takePhotoResultLauncher.launch(latestTmpUri)
}

/**
 * Ends the on-screen capture feedback (the white flash a photo capture puts over the screen), e.g.
 * when the capture failed.
 */
fun Fragment.notifyCaptureFinished() {
    // View.setForeground exists only from API 23, so older versions do nothing; post runs the
    // reset on the view's UI thread.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        view?.post { view?.foreground = null }
    }
}
