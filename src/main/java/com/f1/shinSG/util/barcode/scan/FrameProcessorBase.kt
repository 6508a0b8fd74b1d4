/*
 * Base for detectors fed with camera preview frames. Each frame is wrapped as an ML Kit InputImage
 * and passed to the subclass's detectInImage. Results come back through onDetected and errors
 * through onFailure. The busy flag allows only one detection at a time, and stopped silences
 * callbacks that arrive after stop().
 */
package com.f1.shinSG.util.barcode.scan

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage

/**
 * Runs a detector on camera frames, one at a time: frames that arrive while a detection is still
 * running are dropped. Results and failures reach the subclass until stop().
 */
abstract class FrameProcessorBase(context: Context) {
    private var busy = false
    private var stopped = false

    protected abstract fun detectInImage(image: InputImage): Task<out Any?>

    abstract fun onDetected(results: Any, graphicOverlay: GraphicOverlay)

    abstract fun onFailure(e: Exception)

    /** [data] is an NV21 preview frame; [rotation] is the degrees that turn it upright. */
    fun processFrame(data: ByteArray, width: Int, height: Int, rotation: Int, graphicOverlay: GraphicOverlay) {
        if (busy || stopped) return
        busy = true
        // busy goes back to false only in the complete listener, which runs after either success
        // or failure, so every frame that arrives before then returns at the check above. A null
        // result skips onDetected but still frees busy.
        detectInImage(InputImage.fromByteArray(data, width, height, rotation, InputImage.IMAGE_FORMAT_NV21))
            .addOnSuccessListener { results -> if (!stopped && results != null) onDetected(results, graphicOverlay) }
            .addOnFailureListener { e -> if (!stopped) onFailure(e) }
            .addOnCompleteListener { busy = false }
    }

    open fun stop() {
        stopped = true
    }
}
