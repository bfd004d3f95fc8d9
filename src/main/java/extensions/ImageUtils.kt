/*
 * Three loadImage overloads for ImageView. A drawable id is set directly. A Uri, or a string
 * sorted into a web address, Uri or File, is handed to Coil's loadAny. Null or blank input clears
 * the image instead of loading.
 */
package extensions

import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import coil.loadAny
import java.io.File

/** Shows the drawable [resId]. */
fun ImageView.loadImage(@DrawableRes resId: Int) {
    setImageResource(resId)
}

/** Shows the image at [uri] (a content or file Uri, or a web address); nothing for null. */
fun ImageView.loadImage(uri: Uri?) {
    if (uri == null) {
        // Clearing the drawable keeps a reused view from showing its previous image.
        setImageDrawable(null)
        return
    }
    loadAny(uri)
}

/**
 * Shows the image at [path]: a web address (http/https) or a Uri string is loaded as such, else
 * the text is taken as a file path; nothing for null or blank.
 */
fun ImageView.loadImage(path: String?) {
    if (path.isNullOrBlank()) {
        setImageDrawable(null)
        return
    }
    val data: Any = when {
        path.startsWith("http://") || path.startsWith("https://") -> path
        path.contains("://") -> Uri.parse(path)
        else -> File(path)
    }
    loadAny(data)
}
