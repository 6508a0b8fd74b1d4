/*
 * Scans barcodes from the live camera preview with ML Kit and hands the first result back to the
 * launching activity. The launching intent's requestId is kept and echoed in each result intent
 * this activity builds. BarcodeFrameProcessor receives a BarcodeResultProcessor, whose
 * detectInImage runs the scanner and whose reportResults sets the result and finishes the
 * activity. Camera and processor are started in onCreate and again in onResume, stopped in onPause
 * and released in onDestroy. Tapping the overlay returns a type-it-in result; the close button
 * finishes with no result set.
 */
package com.f1.shinSG.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import camera.BarcodeFrameProcessor
import com.F1.ShinSG.R
import com.f1.shinSG.util.barcode.scan.CameraSourcePreview
import com.f1.shinSG.util.barcode.scan.FrameProcessorBase
import com.f1.shinSG.util.barcode.scan.GraphicOverlay
import com.google.android.gms.common.annotation.KeepName
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import logging.AppLog
import java.io.IOException

@KeepName
class BarcodeDetectActivity : AppCompatActivity() {

    private var frameProcessor: BarcodeFrameProcessor? = null

    private var preview: CameraSourcePreview? = null
    private var graphicOverlay: GraphicOverlay? = null

    /**
     * Stays empty when the launching intent has no requestId extra.
     */
    var requestId = ""
        private set

    class BarcodeResultProcessor(context: Context) : FrameProcessorBase(context) {
        override fun onDetected(results: Any, graphicOverlay: GraphicOverlay) {
            reportResults(results as List<Barcode>, graphicOverlay)
        }

        override fun onFailure(e: Exception) {
            AppLog.broadcaster.error("Barcode detection failed $e")
        }

        /**
         * The context passed in must be a BarcodeDetectActivity, or construction throws
         * ClassCastException.
         */
        private val activity = context as BarcodeDetectActivity

        private val scanner: BarcodeScanner = BarcodeScanning.getClient()

        override fun detectInImage(image: InputImage): Task<List<Barcode>> {
            return scanner.process(image)
        }

        /**
         * Closes the ML Kit scanner only after the base class has stopped.
         */
        override fun stop() {
            super.stop()
            scanner.close()
        }

        protected fun reportResults(
            results: List<Barcode>,
            graphicOverlay: GraphicOverlay
        ) {
            // An empty list reports nothing, so the activity stays open and scanning continues.
            if (results.isEmpty())
                return

            // Only the first detected barcode is returned to the caller
            val barcode = results[0]
            AppLog.broadcaster.debug("onSuccess() requestId=" + activity.requestId + ", barcode.rawValue=" + barcode.rawValue)

            // The caller reads BARCODE_VALUE and requestId; rawValue may be null for barcodes ML
            // Kit cannot decode as text.
            val resultIntent = Intent().putExtra("BARCODE_VALUE", barcode.rawValue).putExtra("requestId", activity.requestId)
            activity.setResult(Activity.RESULT_OK, resultIntent)
            activity.finish()
        }
    }

    private fun handleCloseClick(view: View) {
        finish()
    }

    private fun handleTypeInClick(view: View) {
        // Returns RESULT_OK without BARCODE_VALUE, so the caller tells this case apart only by
        // BARCODE_BY_TYPING.
        val resultIntent = Intent().putExtra("requestId", requestId).putExtra("BARCODE_BY_TYPING", true)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)

        AppLog.broadcaster.debug("onCreate")

        setContentView(R.layout.activity_barcode_detect)
        
        val intent = getIntent()
        if (intent != null) {
            val extraRequestId = intent.getStringExtra("requestId")
            if (extraRequestId != null) {
                requestId = extraRequestId
            }
        }

        preview = findViewById(R.id.preview_view)
        graphicOverlay = findViewById(R.id.graphic_overlay)

        findViewById<ImageView>(R.id.closeBtn).setOnClickListener {
            handleCloseClick(it)
        }

        // Tapping the overlay lets the user type the barcode instead
        graphicOverlay?.setOnClickListener {
            handleTypeInClick(it)
        }

        // On first launch onResume runs both calls again; startProcessor reuses the existing frame
        // processor but installs a new BarcodeResultProcessor each time.
        startProcessor()

        startCamera()
    }

    override fun onDestroy() {
        frameProcessor?.release()
        super.onDestroy()
    }

    override fun onPause() {
        // Stops camera frames while paused; onResume restarts them.
        preview?.stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        AppLog.broadcaster.debug("onResume")

        startProcessor()

        startCamera()
    }

    private fun startCamera() {
        // Skips the camera when no processor exists, for example after a failed start.
        if (frameProcessor == null)
            return

        try {
            if (preview == null) {
                AppLog.broadcaster.debug("resume: Preview is null")
            }
            if (graphicOverlay == null) {
                AppLog.broadcaster.debug("resume: graphOverlay is null")
            }
            // The null checks above only log; they do not stop this call.
            preview!!.start(frameProcessor, graphicOverlay)
        } catch (e: IOException) {
            AppLog.broadcaster.error("Unable to start camera source.", e)
            // Dropping the processor makes the next startProcessor, on resume, build a fresh one.
            frameProcessor!!.release()
            frameProcessor = null
        }

    }

    private fun startProcessor() {
        if (frameProcessor == null) {
            frameProcessor = BarcodeFrameProcessor(this, graphicOverlay)
        }
        try {
            AppLog.broadcaster.info("Using Barcode Detector Processor");
            frameProcessor!!.setProcessor(BarcodeResultProcessor(this))
        } catch (e: Exception) {
            AppLog.broadcaster.error("Can not create image processor: ", e)
        }
    }
}
