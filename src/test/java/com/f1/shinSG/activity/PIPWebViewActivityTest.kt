/*
 * Checks the picture-in-picture web window. launchPIPWindow opens PIPWebViewActivity on the given
 * URL with a splash dialog, and closeSplash hides that dialog. Messages pass both ways:
 * sendEventToMain from the window reaches the main page as a message event, and sendEventToPIP
 * from the main page reaches the window as messageToPIP.
 */
package com.f1.shinSG.activity

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.AppServerStandIn

@RunWith(RobolectricTestRunner::class)
class PIPWebViewActivityTest {
    private val server = AppServerStandIn.start()

    @After fun stop() = server.stop()

    @Test
    fun pipWindowOpensWithSplashAndTalksToMain() {
        val main = Screens.main()
        Screens.post(main, "PIP", "launchPIPWindow", """{"url":"http://127.0.0.1:18080/web/pip","data":"{}"}""")
        val pip: PIPWebViewActivity = Screens.open(Screens.started(main))
        assertEquals("http://127.0.0.1:18080/web/pip", shadowOf(Screens.web(pip)).lastLoadedUrl)
        // The splash is taken as the latest dialog right after the window opens, so no other
        // dialog may appear in between.
        val splash = ShadowDialog.getLatestDialog()
        assertTrue(splash.isShowing)
        Screens.post(pip, "PIP", "closeSplash", "{}")
        assertFalse(splash.isShowing)
        Screens.post(pip, "PIP", "sendEventToMain", """{"n":1}""")
        // Each reply is read from the receiving screen's own WebView, which shows which side got
        // the event.
        assertEquals("""eventListener({"eventName":"PIP","eventType":"message","params":"{\"n\":1}"})""", Screens.reply(main))
        Screens.post(main, "PIP", "sendEventToPIP", """{"n":2}""")
        assertEquals("""eventListener({"eventName":"PIP","eventType":"messageToPIP","params":"{\"n\":2}"})""", Screens.reply(pip))
    }
}
