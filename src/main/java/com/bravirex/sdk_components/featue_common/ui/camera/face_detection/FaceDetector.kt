/*
 * Receives CameraX frames and passes each one to a FaceDetectorProcessor, which reports whether a
 * face is present. Frames arrive on the main executor and each is processed in a new coroutine on
 * the Default dispatcher. Because createImageAnalysis swaps in a fresh processor,
 * setOnFaceDetected and release only reach the processor created by the latest call.
 */
package com.bravirex.sdk_components.featue_common.ui.camera.face_detection

import android.app.Application
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FaceDetector(
    private val application: Application,
) {
    private val scope = CoroutineScope(Dispatchers.Default)
    private var processor: FaceDetectorProcessor? = null

    private fun handleImageProxy(imageProxy: ImageProxy) {
        // Each frame gets its own coroutine, so several frames can be in the processor at the same
        // time.
        scope.launch {
            processor?.processImageProxy(imageProxy)
        }
    }

    fun createImageAnalysis(): ImageAnalysis {
        // The previous processor's listener gets false before that processor is dropped.
        processor?.notifyFaceLost()
        processor = FaceDetectorProcessor()
        return ImageAnalysis.Builder().build().apply {
            setAnalyzer(ContextCompat.getMainExecutor(application)) { imageProxy ->
                handleImageProxy(imageProxy)
            }
        }
    }

    fun setOnFaceDetected(faceDetectionBody: (Boolean) -> Unit) {
        processor?.setListener(faceDetectionBody)
    }

    fun release() {
        processor?.release()
    }
}
