package com.F1.ShinSG.renew.swarranty

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.F1.ShinSG.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SWarrantyScreensTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun warrantyZoomTakesItsImageAndCompleteReportsDone() {
        val zoom = Robolectric.buildActivity(SWarrantyZoomActivity::class.java, Intent(app, SWarrantyZoomActivity::class.java)
            .putExtra("zoom_img_url", "http://127.0.0.1:18080/img/w.png")).setup().get()
        assertEquals("http://127.0.0.1:18080/img/w.png", zoom.findViewById<View>(R.id.img_zoom).tag)

        val done = Robolectric.buildActivity(SWarrantyCompleteActivity::class.java).setup().get()
        done.findViewById<View>(R.id.swarranty_complete_ok).performClick()
        assertTrue(done.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(done).resultCode)
    }
}
