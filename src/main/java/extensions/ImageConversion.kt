/*
 * Turns camera frames into bitmaps. convertImage rejects anything that is not YUV_420_888. toNv21
 * repacks the planes into an NV21 array, and YuvImage compresses that to JPEG in memory. The JPEG
 * is decoded as RGB_565, rotated upright and trimmed to an even width. Every failure, thrown or
 * returned, ends as BitmapDecodingError, so callers never see an exception.
 */
package extensions

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.media.Image
import imaging.ImageResult
import java.io.ByteArrayOutputStream

/**
 * This is the quality of the JPEG made only in memory as a step towards the bitmap.
 */
private const val JPEG_QUALITY = 90

/**
 * Turns a camera frame (YUV_420_888, as ImageAnalysis delivers it) into an upright bitmap, rotated
 * by [rotationDegrees]. The bitmap is RGB_565 with an even width, as android.media.FaceDetector
 * needs. Frames in another format, or that fail to convert, give BitmapDecodingError.
 */
fun Image.convertImage(rotationDegrees: Int): ImageResult {
    if (format != ImageFormat.YUV_420_888) return ImageResult.BitmapDecodingError
    return try {
        // YuvImage takes NV21 or YUY2, hence the repacking. Null strides mean tightly packed rows
        // of the given width.
        val yuvImage = YuvImage(toNv21(), ImageFormat.NV21, width, height, null)
        val jpeg = ByteArrayOutputStream().use { out ->
            if (!yuvImage.compressToJpeg(Rect(0, 0, width, height), JPEG_QUALITY, out)) {
                // Returning from inside use still closes the stream.
                return ImageResult.BitmapDecodingError
            }
            out.toByteArray()
        }
        val options = BitmapFactory.Options().apply { inPreferredConfig = Bitmap.Config.RGB_565 }
        // RGB_565 is only a preference given to the decoder, which is why the config is checked
        // again below.
        val decoded = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size, options)
            ?: return ImageResult.BitmapDecodingError

        val matrix = Matrix().apply { postRotate(rotationDegrees.toFloat()) }
        // For 90 or 270 degrees, width and height swap: a 640x480 frame becomes 480x640.
        var bitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
        // An odd width loses its last column, so 481 px becomes 480 px.
        if (bitmap.width % 2 != 0) {
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width - 1, bitmap.height)
        }
        // Rotation or cropping can give another config, so a copy is made only when it differs.
        if (bitmap.config != Bitmap.Config.RGB_565) {
            bitmap = bitmap.copy(Bitmap.Config.RGB_565, false)
        }
        ImageResult.Success(bitmap)
    } catch (e: Exception) {
        ImageResult.BitmapDecodingError
    }
}

/**
 * Copies the three planes into one NV21 buffer (full Y plane, then V and U interleaved at half
 * resolution), honouring each plane's row and pixel stride.
 */
private fun Image.toNv21(): ByteArray {
    // Y takes one byte per pixel, and V/U take one pair per 2x2 block. For 640x480 that is 307200
    // + 153600 = 460800 bytes.
    val out = ByteArray(width * height * 3 / 2)
    var position = 0

    val yPlane = planes[0]
    val yBuffer = yPlane.buffer
    for (row in 0 until height) {
        for (col in 0 until width) {
            // Indexing by row and pixel stride skips row padding and any interleaving in the
            // source buffer.
            out[position++] = yBuffer.get(row * yPlane.rowStride + col * yPlane.pixelStride)
        }
    }

    val uPlane = planes[1]
    val vPlane = planes[2]
    val uBuffer = uPlane.buffer
    val vBuffer = vPlane.buffer
    // The chroma planes hold one sample per 2x2 block, so the loops run over half the rows and
    // columns. V is written before U because NV21 stores VU pairs.
    for (row in 0 until height / 2) {
        for (col in 0 until width / 2) {
            out[position++] = vBuffer.get(row * vPlane.rowStride + col * vPlane.pixelStride)
            out[position++] = uBuffer.get(row * uPlane.rowStride + col * uPlane.pixelStride)
        }
    }
    return out
}
