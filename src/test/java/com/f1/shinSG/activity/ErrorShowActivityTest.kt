/*
 * Opens the error screen in its three cases, chosen by the ERROR_CODE extra: none, 404 and -2,
 * each with a loadUrl to go back to. errorPage builds the intent and opens it through
 * Screens.open. Each case is checked by the button it offers: a retry that reopens WebViewActivity
 * with the same URL, a home link, and an exit.
 */
package com.f1.shinSG.activity

import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.F1.ShinSG.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ErrorShowActivityTest {
    private fun errorPage(code: Int?): ErrorShowActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ErrorShowActivity::class.java)
            .putExtra("loadUrl", "http://127.0.0.1:18080/web/event")
        // Without a code the extra is left out entirely, not set to a default; this is the case
        // the test calls a server error.
        code?.let { intent.putExtra("ERROR_CODE", it) }
        return Screens.open(intent)
    }

    @Test
    fun errorPagesLeadBackToWebView() {
        val serverError = errorPage(null)
        // The retry button is expected to start WebViewActivity with the same loadUrl and to
        // finish the error screen.
        serverError.findViewById<TextView>(R.id.btn_box).performClick()
        val reload = shadowOf(serverError).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, reload.component!!.className)
        assertEquals("http://127.0.0.1:18080/web/event", reload.getStringExtra("loadUrl"))
        assertTrue(serverError.isFinishing)

        val notFound = errorPage(404)
        notFound.findViewById<TextView>(R.id.tvHome).performClick()
        assertEquals(WebViewActivity::class.java.name, shadowOf(notFound).nextStartedActivity.component!!.className)

        // With code -2, the exit button only finishes the screen.
        val offline = errorPage(-2)
        offline.findViewById<TextView>(R.id.tvExit).performClick()
        assertTrue(offline.isFinishing)
    }
}
