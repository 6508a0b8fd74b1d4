/*
 * Runs the barcode scan flow, from a page command on the main screen to the JSON reply the page
 * receives. The test opens the scanner and creates its preview surface so the camera starts
 * previewing. It then feeds a built Barcode straight into the activity's result processor, which
 * it reaches by reflection. The scanner's result is handed back to the main screen, which is
 * expected to call callbackListener with the value and byTyping set to false.
 */
package com.f1.shinSG.activity

import android.Manifest
import android.hardware.Camera
import android.view.SurfaceView
import com.F1.ShinSG.R
import com.f1.shinSG.util.barcode.scan.CameraSourcePreview
import com.f1.shinSG.util.barcode.scan.GraphicOverlay
import com.google.mlkit.common.internal.MlKitInitProvider
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import server.AppServerStandIn
import java.lang.reflect.Proxy

/** ML Kit's detector is a Play services module that cannot run on the JVM: the test starts from the value it detects. */
@RunWith(RobolectricTestRunner::class)
class BarcodeDetectActivityTest {
    /**
     * A local server is started for each test instance and stopped after each test by stop.
     */
    private val server = AppServerStandIn.start()

    @After fun stop() = server.stop()

    /**
     * Reads a private field by reflection; the !! fails the test if the field is null.
     */
    private fun field(o: Any, name: String) = o.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(o)!!

    @Test
    fun scannedValueReturnsToPage() {
        try { Robolectric.setupContentProvider(MlKitInitProvider::class.java) } catch (e: IllegalStateException) { } // started once per process
        // Registers camera 0 as back-facing so the scanner has a camera to open.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        val main = Screens.main()
        // The camera permission is granted before the command is posted.
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)
        Screens.post(main, "BarcodeDetect", "scan", "{}", "s1")
        val request = Screens.started(main)
        val scan: BarcodeDetectActivity = Screens.open(request)
        val surface = scan.findViewById<CameraSourcePreview>(R.id.preview_view).getChildAt(0) as SurfaceView
        val holder = shadowOf(surface).fakeSurfaceHolder
        // Calling surfaceCreated on each registered callback is what starts the camera preview
        // that is checked below.
        holder.callbacks.forEach { it.surfaceCreated(holder) }
        val source = field(scan, "frameProcessor")
        assertTrue(shadowOf(field(source, "camera") as Camera).isPreviewing)

        // The proxy answers getRawValue with the test value, any method returning int with 0, and
        // every other method with null.
        val barcode = Barcode(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BarcodeSource::class.java)) { _, m, _ ->
            if (m.name == "getRawValue") "8801234567890" else if (m.returnType == Int::class.java) 0 else null
        } as BarcodeSource)
        val processor = field(source, "processor") as BarcodeDetectActivity.BarcodeResultProcessor
        // Passing a single barcode is expected to finish the scanner, with the value as its
        // result.
        processor.onDetected(listOf(barcode), scan.findViewById<GraphicOverlay>(R.id.graphic_overlay))
        assertTrue(scan.isFinishing)
        Screens.returnResult(main, request, scan)
        assertEquals("""callbackListener({"requestId":"s1","resultCode":"200","params":"{\"barcodeValue\":\"8801234567890\",\"byTyping\":false}"})""", Screens.reply(main))
    }
}
