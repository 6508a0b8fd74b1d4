/*
 * Covers the two ways an outside page hands a result back to the main screen. moveWithUrl opens
 * OutboundWebViewActivity on the given URL. goPrevPageWithData finishes that screen, and the main
 * screen then answers the original request id with the data. outLinkResult also finishes it, and
 * the main screen instead raises an eventListener call built from eventName, eventType and params.
 */
package com.f1.shinSG.activity

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.AppServerStandIn

@RunWith(RobolectricTestRunner::class)
class OutboundWebViewActivityTest {
    private val server = AppServerStandIn.start()

    @After fun stop() = server.stop()

    @Test
    fun partnerPageResultReturnsToMainPage() {
        val main = Screens.main()
        Screens.post(main, "Navigator", "moveWithUrl", """{"url":"http://partner.example/pay","method":"get","data":"{}"}""", "m1")
        val request = Screens.started(main)
        val out: OutboundWebViewActivity = Screens.open(request)
        assertEquals("http://partner.example/pay", shadowOf(Screens.web(out)).lastLoadedUrl)
        // The outbound screen takes page commands through the same bridge as the main screen.
        Screens.post(out, "Navigator", "goPrevPageWithData", """{"paid":"Y"}""", "p1")
        // goPrevPageWithData finishes the screen within the idle that post runs, whereas
        // outLinkResult below needs waitFor.
        assertTrue(out.isFinishing)
        Screens.returnResult(main, request, out)
        assertEquals("""callbackListener({"requestId":"m1","resultCode":"200","params":"{\"paid\":\"Y\"}"})""", Screens.reply(main))
    }

    @Test
    fun outLinkResultBecomesEventOnMainPage() {
        val main = Screens.main()
        Screens.post(main, "Navigator", "moveWithUrl", """{"url":"http://partner.example/game","method":"get"}""", "m2")
        val request = Screens.started(main)
        val out: OutboundWebViewActivity = Screens.open(request)
        Screens.post(out, "Navigator", "outLinkResult", """{"eventName":"Game","eventType":"end","params":{"score":3}}""", "o1")
        Screens.waitFor { out.isFinishing.takeIf { it } }
        Screens.returnResult(main, request, out)
        // The params object arrives in the event as a JSON string, and the event carries no
        // request id.
        assertEquals("""eventListener({"eventName":"Game","eventType":"end","params":"{\"score\":3}"})""", Screens.reply(main))
    }
}
