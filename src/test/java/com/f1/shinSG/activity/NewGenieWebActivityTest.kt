/*
 * Opens the Genie web screen from a page command and checks what it loads and where its links
 * lead. The URL comes from the command's params, and the load carries an appVersion header. A URL
 * containing genie_main_view: is expected to be caught by the WebViewClient and turned into a
 * start of WebViewActivity on the genie_lounge_url page.
 */
package com.f1.shinSG.activity

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.AppServerStandIn

@RunWith(RobolectricTestRunner::class)
class NewGenieWebActivityTest {
    private val server = AppServerStandIn.start()

    @After fun stop() = server.stop()

    @Test
    fun geniePageOpensAndLinksBackToMain() {
        val main = Screens.main()
        Screens.post(main, "Genie", "openGeniePage", """{"url":"http://127.0.0.1:18080/genie"}""")
        val genie: NewGenieWebActivity = Screens.open(Screens.started(main))
        val web = (genie.binding as app.databinding.GenieViewBinding).genieWebView
        assertEquals("http://127.0.0.1:18080/genie", shadowOf(web).lastLoadedUrl)
        // The header map is the one passed with the last loadUrl call.
        assertEquals("10040", shadowOf(web).lastAdditionalHttpHeaders["appVersion"])
        // Calling shouldOverrideUrlLoading directly simulates a link tap inside the page.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "http://x/genie_main_view:")
        val back = shadowOf(genie).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, back.component!!.className)
        assertEquals(genie.getString(com.F1.ShinSG.R.string.genie_lounge_url), back.getStringExtra("loadUrl"))
    }
}
