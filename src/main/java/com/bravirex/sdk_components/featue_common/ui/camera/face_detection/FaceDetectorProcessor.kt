/*
 * Decides for each camera frame whether a face is present and tells a listener only when that
 * answer changes. Detection runs only once 300 ms have passed since the last detection. The frame
 * is converted to a bitmap and searched for one face with the platform's
 * android.media.FaceDetector. Listener calls from processing are made on the main thread. After a
 * conversion fails, detection stops and a single true is reported in its place. release stops
 * normal processing and drops the listener.
 */
package com.bravirex.sdk_components.featue_common.ui.camera.face_detection

import androidx.camera.core.ImageProxy
import imaging.ImageResult
import extensions.convertImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FaceDetectorProcessor {
    private var conversionFailed = false
    private var faceFound = false
    private var released = false
    /**
     * This starts at construction time, so no detection runs during the first 300 ms.
     */
    private var lastDetectionTime: Long = System.currentTimeMillis()
    private var listener: ((Boolean) -> Unit)? = null
    companion object {
        private const val DETECT_BODY_TIMEOUT = 300
        private const val MIN_CONFIDENCE = 0.3f
    }

    fun setListener(faceDetectionBody: (Boolean) -> Unit) {
        this.listener = faceDetectionBody
    }

    suspend fun processImageProxy(imageProxy: ImageProxy) {
        when {
            // Images can't be converted: report a face once instead of running detection
            conversionFailed && !faceFound -> {
                faceFound = true
                imageProxy.close()
                withContext(Dispatchers.Main) {
                    listener?.invoke(true)
                }
            }
            // This check comes after the conversion-failure branch, so that branch can still run
            // after release, but by then the listener is null.
            released -> return
            else -> {
                // For example, if the last detection was at 1000 and the frame arrives at 1250,
                // the gap is 250, below 300, so the frame is closed without detection.
                val conversionTimeout = System.currentTimeMillis() - lastDetectionTime >= DETECT_BODY_TIMEOUT
                if (conversionTimeout) {
                    val image = imageProxy.image ?: return
                    val imageResult = image.convertImage(imageProxy.imageInfo.rotationDegrees)
                    when (imageResult) {
                        is ImageResult.Success -> {
                            val result = imageResult.bitmap
                            val face = arrayOfNulls<android.media.FaceDetector.Face>(1)
                            val detector = android.media.FaceDetector(result.width, result.height, 1)
                            detector.findFaces(result, face)
                            // An empty face slot counts as confidence 0.
                            val confidence = face.firstOrNull()?.confidence() ?: 0.0f
                            lastDetectionTime = System.currentTimeMillis()
                            // The comparison is strict, so a confidence of exactly 0.3 counts as
                            // no face.
                            val faceDetected = confidence > MIN_CONFIDENCE
                            if (faceDetected != faceFound) {
                                faceFound = faceDetected
                                withContext(Dispatchers.Main) {
                                    listener?.invoke(faceDetected)
                                }
                            }
                        }
                        else -> {
                            // The next frame that arrives with faceFound still false takes the
                            // first branch.
                            conversionFailed = true
                        }
                    }
                }
                // Frames skipped by the throttle are closed here as well.
                imageProxy.close()
            }
        }
    }

    fun notifyFaceLost() {
        // This runs on the caller's thread and leaves faceFound unchanged.
        listener?.invoke(false)
    }

    fun release() {
        released = true
        listener = null
    }
}
