/*
 * File plumbing for document images: picking with several MIME types, naming temporary files,
 * decoding into bounded upright bitmaps and turning a picked PDF into a JPEG. decodeImage reads
 * the bounds first and rejects images that are too small. It then picks a power-of-two sample size
 * against MAX_IMAGE_SIDE and applies the EXIF rotation. toProofFileResult detects PDFs by
 * extension or header and renders their first page. Results are sealed classes, so callers branch
 * on the outcome rather than catch exceptions.
 */
package imaging

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.exifinterface.media.ExifInterface
import com.bravirex.sdk_components.core.utils.AppFileManager
import java.io.File
import java.io.FileOutputStream
import kotlin.math.max
import kotlin.math.min

/** Outcome of decoding a captured or picked image. */
sealed class ImageResult {
    /**
     * Nothing here recycles the bitmap; the receiver keeps it.
     */
    data class Success(val bitmap: Bitmap) : ImageResult()

    /** The image is too small to be read by the verification (shortest side below [MIN_IMAGE_SIDE]). */
    object SmallImageSize : ImageResult()

    /**
     * Covers missing files, unreadable headers, failed decodes, thrown exceptions and
     * OutOfMemoryError.
     */
    object BitmapDecodingError : ImageResult()
}

/** Outcome of turning a picked file into an image file: a PDF is rendered to a JPEG first. */
sealed class ProofFileResult {
    /**
     * This is either the picked file's own path or the rendered JPEG in the cache.
     */
    data class Success(val path: String) : ProofFileResult()

    object PdfTransformationFailure : ProofFileResult()
}

/** A screen that picks files from the device through [itemPickResultLauncher]. */
interface ItemPickHost {
    val itemPickResultLauncher: ActivityResultLauncher<String>
}

/** A screen that takes a photo with the system camera into [latestTmpUri]. */
interface TakePhotoHost {
    var latestTmpUri: Uri?
    val takePhotoResultLauncher: ActivityResultLauncher<Uri>
}

/**
 * Content picker that offers several MIME types at once (e.g. images and PDFs). The launch input
 * is ignored once [setMimeTypes] was called.
 */
class PickerContractOptions : ActivityResultContracts.GetContent() {
    /**
     * While this is empty, the contract behaves like plain GetContent with the launch input as the
     * type.
     */
    private var mimeTypes: Array<String> = emptyArray()

    fun setMimeTypes(types: Array<String>) {
        mimeTypes = types
    }

    override fun createIntent(context: Context, input: String): Intent {
        if (mimeTypes.isEmpty()) return super.createIntent(context, input)
        val type = if (mimeTypes.size == 1) mimeTypes[0] else "*/*"
        return super.createIntent(context, type).putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
    }
}

/** Shortest side, in pixels, an image must have to be sent. */
const val MIN_IMAGE_SIDE = 300

/** Longest side, in pixels, a decoded image is scaled down to (by powers of two). */
const val MAX_IMAGE_SIDE = 2560

/** A file name for a document image, e.g. "national-id_1700000000000.jpg". */
fun buildFileName(docType: String, extension: String): String {
    // A blank extension gives a name without a trailing dot.
    val suffix = if (extension.isBlank()) "" else ".$extension"
    return "${docType}_${System.currentTimeMillis()}$suffix"
}

/** Path of the cache sub folder [name], created when missing. */
fun getCacheDirectory(context: Context, name: String): String {
    // mkdirs leaves an existing folder as it is, so this can be called before every use.
    return File(context.cacheDir, name).also { it.mkdirs() }.path
}

/** A new, not yet existing JPEG path in the SDK's data folder. */
fun Context.createTempPath(): String {
    val dataDir = AppFileManager.getOrCreateDataDir(this)
    // Only builds the path; no file is created here.
    return File(dataDir, "${System.currentTimeMillis()}_temp_image.jpg").path
}

/** A new file URI in the cache's "temp" folder for the system camera to write into. */
fun Context.createTempUri(): Uri {
    // The file itself is not created here; only its Uri is built.
    val file = File(getCacheDirectory(this, "temp"), "${System.currentTimeMillis()}_photo.jpg")
    return Uri.fromFile(file)
}

/**
 * Decodes the image at [path] (or [fileName] inside [path] when [path] is a folder), turned
 * upright from its EXIF orientation and scaled down to at most [MAX_IMAGE_SIDE].
 */
fun decodeImage(path: String, fileName: String): ImageResult {
    // fileName is used only when path is a folder.
    val source = File(path).let { if (it.isDirectory) File(it, fileName) else it }
    if (!source.isFile) return ImageResult.BitmapDecodingError
    return try {
        // This first pass reads only the header, filling outWidth and outHeight without allocating
        // pixels.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(source.path, bounds)
        // A non-positive size means the header could not be read as an image.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return ImageResult.BitmapDecodingError
        // A 1200x280 image has 280 < 300 as its shortest side and gives SmallImageSize. The check
        // uses the stored size, before sampling and rotation.
        if (min(bounds.outWidth, bounds.outHeight) < MIN_IMAGE_SIDE) return ImageResult.SmallImageSize

        var sampleSize = 1
        // The loop doubles until the longest side fits. For 6000x4000, 6000/2 = 3000 > 2560, then
        // 6000/4 = 1500, so the sample size is 4 and the decode is 1500x1000.
        while (max(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_IMAGE_SIDE) {
            sampleSize *= 2
        }
        val bitmap = BitmapFactory.decodeFile(
            source.path,
            BitmapFactory.Options().apply { inSampleSize = sampleSize }
        ) ?: return ImageResult.BitmapDecodingError
        // Rotation runs after sampling, so it works on the smaller bitmap.
        ImageResult.Success(bitmap.rotatedByExif(source))
    } catch (e: Exception) {
        ImageResult.BitmapDecodingError
    } catch (e: OutOfMemoryError) {
        ImageResult.BitmapDecodingError
    }
}

private fun Bitmap.rotatedByExif(source: File): Bitmap {
    // Only the three pure rotations are mapped. Mirrored orientations, a missing tag and any EXIF
    // read failure all count as 0 degrees.
    val degrees = try {
        when (ExifInterface(source.path).getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> 0f
        }
    } catch (e: Exception) {
        0f
    }
    // The same bitmap is returned when no turn is needed.
    if (degrees == 0f) return this
    val matrix = Matrix().apply { postRotate(degrees) }
    // For 90 or 270 degrees the width and height swap.
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}

/**
 * Makes an image file out of a picked file: images are used as they are, the first page of a PDF
 * is rendered into a JPEG named after [fileName] in the cache's "temp" folder.
 */
fun toProofFileResult(context: Context, originFile: File, fileName: String): ProofFileResult {
    // Anything not detected as a PDF is returned as its own path, unchanged.
    if (!originFile.isPdf()) return ProofFileResult.Success(originFile.path)
    return try {
        // The target keeps fileName up to its last dot, so "scan.pdf" becomes "scan.jpg" and
        // "scan" becomes "scan.jpg". An existing file with that name is overwritten.
        val target = File(getCacheDirectory(context, "temp"), fileName.substringBeforeLast('.') + ".jpg")
        ParcelFileDescriptor.open(originFile, ParcelFileDescriptor.MODE_READ_ONLY).use { descriptor ->
            PdfRenderer(descriptor).use { renderer ->
                if (renderer.pageCount == 0) return ProofFileResult.PdfTransformationFailure
                renderer.openPage(0).use { page ->
                    // Rendered at twice the page size in points so text stays readable.
                    val bitmap = Bitmap.createBitmap(page.width * 2, page.height * 2, Bitmap.Config.ARGB_8888)
                    // JPEG has no alpha, so transparent areas of the page are given a white
                    // background first.
                    bitmap.eraseColor(Color.WHITE)
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    FileOutputStream(target).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                }
            }
        }
        ProofFileResult.Success(target.path)
    } catch (e: Exception) {
        ProofFileResult.PdfTransformationFailure
    }
}

private fun File.isPdf(): Boolean {
    // The extension alone decides the result when it is pdf. Otherwise the first four bytes are
    // compared with the PDF file signature.
    if (extension.equals("pdf", ignoreCase = true)) return true
    return try {
        inputStream().use { stream ->
            val header = ByteArray(4)
            // A read of fewer than four bytes counts as not a PDF.
            stream.read(header) == 4 && String(header, Charsets.US_ASCII) == "%PDF"
        }
    } catch (e: Exception) {
        // An unreadable file counts as not a PDF, so toProofFileResult returns its path unchanged.
        false
    }
}
