/*
 * Checks that the test panel dialog of WebViewTestActivity turns a typed address into a launch of
 * WebViewActivity. The activity is built and idled, and the panel is found by its fragment tag.
 * The address is typed and the button clicked, and the intent the activity recorded as started is
 * then read back.
 */
package com.f1.shinSG.activity

import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.F1.ShinSG.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewTestActivityTest {
    @Test
    fun testPanelOpensTypedUrl() {
        val a = Robolectric.buildActivity(WebViewTestActivity::class.java).setup().get()
        Screens.idle()
        val panel = a.supportFragmentManager.findFragmentByTag("TestPanelFragment") as DialogFragment
        // The panel is a dialog, so its views sit in the dialog window's decor view and not in the
        // activity layout.
        val root = panel.dialog!!.window!!.decorView
        root.findViewById<EditText>(R.id.reactUrlEdit).setText("http://127.0.0.1:18080/web/test")
        root.findViewById<View>(R.id.webViewReactButton).performClick()
        val open = shadowOf(a).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, open.component!!.className)
        // The typed text travels unchanged as the loadUrl extra.
        assertEquals("http://127.0.0.1:18080/web/test", open.getStringExtra("loadUrl"))
    }
}
