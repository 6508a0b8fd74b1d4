/*
 * Drives a scanning session. start opens the first back camera, sets its display rotation and
 * focus, and streams each preview frame to the current processor together with the preview size
 * and that rotation. The camera and the processor are the only state. stop frees the camera, and
 * release also ends the processor.
 */
package camera

import android.app.Activity
import android.hardware.Camera
import android.view.Surface
import android.view.SurfaceHolder
import com.f1.shinSG.util.barcode.scan.FrameProcessorBase
import com.f1.shinSG.util.barcode.scan.GraphicOverlay
import java.io.IOException

/**
 * The back camera as a frame source for barcode scanning: shows its preview on a surface and hands
 * every preview frame, with the rotation that turns it upright, to the current processor.
 */
@Suppress("DEPRECATION")
class BarcodeFrameProcessor(private val activity: Activity, private val graphicOverlay: GraphicOverlay?) {
    private var camera: Camera? = null
    /**
     * Read on every frame, so a processor set while the preview runs takes over from the next
     * frame.
     */
    private var processor: FrameProcessorBase? = null

    /** Replaces the frame processor; the previous one is stopped. */
    fun setProcessor(processor: FrameProcessorBase) {
        this.processor?.stop()
        this.processor = processor
    }

    /** Opens the back camera and starts its preview on [holder]; does nothing while it runs. */
    @Throws(IOException::class)
    fun start(holder: SurfaceHolder) {
        // A second start while the camera is open is ignored. stop clears camera, so start can run
        // again afterwards.
        if (camera != null) return
        // Picks the lowest-numbered back-facing camera; a device without one gets an IOException.
        val cameraId = (0 until Camera.getNumberOfCameras()).firstOrNull { id ->
            Camera.CameraInfo().also { Camera.getCameraInfo(id, it) }.facing == Camera.CameraInfo.CAMERA_FACING_BACK
        } ?: throw IOException("No back camera")
        // Camera.open reports failure with a RuntimeException, which is rethrown as IOException so
        // that start has a single failure type.
        val opened = try {
            Camera.open(cameraId)
        } catch (e: RuntimeException) {
            throw IOException("Could not open camera $cameraId", e)
        }
        camera = opened
        val info = Camera.CameraInfo().also { Camera.getCameraInfo(cameraId, it) }
        // Sensor orientation minus display rotation, kept within 0..359. For example, sensor 90
        // with display 270 gives (90-270+360)%360 = 180.
        val rotation = (info.orientation - displayDegrees() + 360) % 360
        opened.setDisplayOrientation(rotation)
        val params = opened.parameters
        if (params.supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            params.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
            opened.parameters = params
        }
        // Read once, so every frame is reported with this size.
        val size = opened.parameters.previewSize
        opened.setPreviewCallback { data, _ ->
            val overlay = graphicOverlay ?: return@setPreviewCallback
            processor?.processFrame(data, size.width, size.height, rotation, overlay)
        }
        opened.setPreviewDisplay(holder)
        opened.startPreview()
    }

    /** Stops the preview and frees the camera. */
    fun stop() {
        camera?.let {
            // The callback is cleared first, so no frame reaches the processor during teardown.
            it.setPreviewCallback(null)
            it.stopPreview()
            it.release()
        }
        camera = null
    }

    /** Frees the camera and stops the processor. */
    fun release() {
        stop()
        processor?.stop()
        processor = null
    }

    private fun displayDegrees(): Int = when (activity.windowManager.defaultDisplay.rotation) {
        Surface.ROTATION_90 -> 90
        Surface.ROTATION_180 -> 180
        Surface.ROTATION_270 -> 270
        else -> 0
    }
}
