/*
 * Robolectric test that follows one push from FingerIntentService.onMessageReceived to the page.
 * The message fields arrive percent-encoded, and the notification must show them decoded. The
 * notification's tap intent carries the push to WebViewActivity, which loads loadUrl. After
 * onPageFinished, the page receives the push as a Push/message event through eventListener.
 */
package com.f1.shinSG.ui.push

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import app.databinding.HomeScreenBinding
import com.f1.shinSG.activity.WebViewActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.AppServerStandIn

@RunWith(RobolectricTestRunner::class)
class FingerIntentServiceTest {
    /**
     * Started when JUnit builds the test instance, so before each test runs, and stopped after it.
     */
    private val server = AppServerStandIn.start()

    @After fun stop() = server.stop()

    @Test
    fun pushMessageNotifiedAndTapOpensPage() {
        val service = Robolectric.buildService(FingerIntentService::class.java).create().get()
        // The fields are form-encoded: "50%25+off" decodes to "50% off" (%25 becomes %, + becomes
        // a space), and "%7B%22id%22%3A1%7D" decodes to {"id":1}. The asserts check these decoded
        // forms.
        service.onMessageReceived(
            RemoteMessage.Builder("app@fcm").addData("title", "Sale").addData("message", "50%25+off")
                .addData("loadUrl", "http%3A%2F%2F127.0.0.1%3A18080%2Fweb%2Fevent").addData("pushData", "%7B%22id%22%3A1%7D")
                .addData("msgTag", "m7").addData("mode", "S").build()
        )
        val app = ApplicationProvider.getApplicationContext<Context>()
        val manager = app.getSystemService(NotificationManager::class.java)
        val n = shadowOf(manager).allNotifications.single()
        assertEquals("Sale", n.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("50% off", n.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        // savedIntent is the intent inside the notification's PendingIntent, which is what a tap
        // would send.
        val tap = shadowOf(n.contentIntent).savedIntent
        assertEquals("""{"id":1}""", tap.getStringExtra("pushData"))
        val page = Robolectric.buildActivity(WebViewActivity::class.java, tap).setup().get()
        val web = (page.binding as HomeScreenBinding).webView
        assertEquals("http://127.0.0.1:18080/web/event", shadowOf(web).lastLoadedUrl)
        // Once the page has loaded, the push's data reaches it as an event.
        shadowOf(web).webViewClient.onPageFinished(web, "http://127.0.0.1:18080/web/event")
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        // Strips the eventListener( ) wrapper to parse its argument as JSON. Its params field is a
        // JSON string of its own, parsed again below.
        val event = org.json.JSONObject(shadowOf(web).lastEvaluatedJavascript.removePrefix("eventListener(").removeSuffix(")"))
        assertEquals("Push" to "message", event.getString("eventName") to event.getString("eventType"))
        val push = org.json.JSONObject(event.getString("params"))
        assertEquals(listOf("""{"id":1}""", "Sale", "50% off"), listOf(push.getString("pushData"), push.getString("title"), push.getString("message")))
    }
}
