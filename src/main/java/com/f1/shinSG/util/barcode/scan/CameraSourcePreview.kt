/*
 * Hosts the camera preview surface as the bottom child of a frame layout. It starts the barcode
 * frame source only once two things have happened: start() was called with a source, and the
 * surface was created. Either event may come first, and whichever comes second calls startIfReady
 * and starts the source. surfaceDestroyed clears the surface flag, so a later start() waits for a
 * new surface. stop() only stops the source and keeps the reference to it.
 */
package com.f1.shinSG.util.barcode.scan

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.FrameLayout
import camera.BarcodeFrameProcessor
import java.io.IOException
import logging.AppLog

/**
 * Shows the camera preview of a [BarcodeFrameProcessor] on a surface under its other children
 * (the graphic overlay). The camera starts once both start() was called and the surface exists.
 */
class CameraSourcePreview(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val surfaceView = SurfaceView(context)
    private var source: BarcodeFrameProcessor? = null
    private var startRequested = false
    private var surfaceAvailable = false

    init {
        surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                surfaceAvailable = true
                try {
                    startIfReady()
                } catch (e: IOException) {
                    // Kotlin lets the IOException escape the surface callback, so it is caught and
                    // logged here. It is not reported to whoever called start().
                    AppLog.broadcaster.error("Could not start camera source.", e)
                }
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                surfaceAvailable = false
            }
        })
        // Index 0 puts the surface under the overlay children added from layout, so their graphics
        // draw on top of the preview.
        addView(surfaceView, 0)
    }

    /** A null [source] stops the preview. Throws IOException when the camera cannot be opened. */
    @Throws(IOException::class)
    fun start(source: BarcodeFrameProcessor?, overlay: GraphicOverlay?) {
        if (source == null) {
            stop()
            return
        }
        this.source = source
        startRequested = true
        startIfReady()
    }

    fun stop() {
        source?.stop()
    }

    private fun startIfReady() {
        if (startRequested && surfaceAvailable) {
            source?.start(surfaceView.holder)
            // The request is cleared after starting, so a later surfaceCreated (for example when
            // the view is shown again) does not restart the source without a new start() call.
            startRequested = false
        }
    }
}
