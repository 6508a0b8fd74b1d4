/*
 * Checks the barcode display flow. A viewBarcode command stores the code and replies at once, and
 * a tap on the main screen's barcode image opens the full-screen view. That view draws the code,
 * groups its digits and counts down. The countdown runs on the paused main looper, so time only
 * moves when the test idles it.
 */
package com.f1.shinSG.activity

import android.graphics.drawable.BitmapDrawable
import android.view.WindowManager
import app.databinding.ScanDialogBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import server.AppServerStandIn
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BarcodeViewActivityTest {
    private val server = AppServerStandIn.start()

    @After fun stop() = server.stop()

    @Test
    fun barcodeShownAndCountsDown() {
        val main = Screens.main()
        Screens.post(main, "Barcode", "viewBarcode", """{"type":"code128","data":"1234567890123","isVip":true}""", "b1")
        assertEquals("""callbackListener({"requestId":"b1","resultCode":"200","params":"{}"})""", Screens.reply(main))
        // A tap on the code in the main screen's barcode sheet shows it full-screen.
        (main.binding as app.databinding.HomeScreenBinding).imageView5.performClick()
        val view: BarcodeViewActivity = Screens.open(Screens.started(main))
        Screens.idle()
        val b = view.binding as ScanDialogBinding
        // The view is expected to set FLAG_SECURE, which keeps the window out of screenshots.
        assertTrue(view.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
        assertNotNull((b.barcodeImage.drawable as BitmapDrawable).bitmap)
        // Digits are shown in groups of four, each followed by a space, so 13 digits give "1234
        // 5678 9012 3 " with a trailing space.
        assertEquals("1234 5678 9012 3 ", b.barcodeText.text.toString())
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // One second in, the timer reads 01:5x, so the count starts between 01:51 and 02:00.
        assertTrue(b.timerText.text.startsWith("01:5"))
        // 126 seconds in total is past any start the check above allows. The timer is expected to
        // stop at 00:00 rather than go negative.
        ShadowLooper.idleMainLooper(125, TimeUnit.SECONDS)
        assertEquals("00:00", b.timerText.text.toString())
    }
}
