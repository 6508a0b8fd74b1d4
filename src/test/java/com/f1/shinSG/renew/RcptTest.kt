package com.F1.ShinSG.renew

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.F1.ShinSG.R
import com.F1.ShinSG.renew.dialog.ConfirmDialog2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RcptTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun <T : Activity> open(c: Class<T>, intent: Intent = Intent(app, c)) = Robolectric.buildActivity(c, intent).setup().get()

    /** Idles the main looper until a dialog of the given type shows (replies come on a worker thread). */
    private fun <T : Dialog> awaitDialog(c: Class<T>): T {
        repeat(100) {
            ShadowLooper.idleMainLooper()
            val d = ShadowDialog.getLatestDialog()
            if (c.isInstance(d) && d.isShowing) return c.cast(d)!!
            Thread.sleep(50)
        }
        throw AssertionError("no ${c.simpleName} shown")
    }

    @Test
    fun receiptTestScreenAsksForDateAndCountThenReportsAFailedRequest() {
        val screen = open(NewReceiptTestActivity::class.java)
        screen.findViewById<View>(R.id.btnReceiptTestNext).performClick()
        assertEquals("Empty Date", ShadowToast.getTextOfLatestToast())
        screen.findViewById<EditText>(R.id.etDate).setText("20240101")
        screen.findViewById<View>(R.id.btnReceiptTestNext).performClick()
        assertEquals("Empty Count", ShadowToast.getTextOfLatestToast())
        screen.findViewById<EditText>(R.id.etCount).setText("5")
        screen.findViewById<View>(R.id.btnReceiptTestNext).performClick()
        // No receipt server answers here: the request's error path shows the confirm popup.
        val dialog = awaitDialog(ConfirmDialog2::class.java)
        val ok = dialog.findViewById<TextView>(R.id.message_dialog2_left)
        assertEquals(app.getString(R.string.ok), ok.text.toString())
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.message_dialog2_right).visibility)
        ok.performClick()
        assertFalse(dialog.isShowing)
    }
}
