/*
 * Robolectric tests of the push SDK as the app uses it. AppReceiver, a PushReceiver subclass,
 * records every callback it gets. A layer message opens EQPushPopup, and PushClientHelper starts
 * MnPushService, which registers the device with a LegacyServerStandIn. ReportReceiver handles the
 * click report of an opened push. Work on other threads is awaited with waitFor, and only the
 * tests that need the server create it.
 */
package ib.push

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import ib.ngm.report.ReportReceiver
import ib.ngm.report.constants.ReportKeys
import ib.push.helper.IntentConstants
import ib.push.helper.PushClientHelper
import ib.push.helper.PushReceiver
import ib.push.service.MnPushService
import ib.push.view.EQPushPopup
import lib.protocol.message.AppAccessToken
import lib.push.sdk.config.TokenStore
import lib.push.sdk.constants.PushKeys
import lib.push.sdk.util.DeviceInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import server.LegacyServerStandIn
import java.io.File
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class PushSdkTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Null in tests that need no server, which is why stop() uses ?.
     */
    private var server: LegacyServerStandIn? = null

    @After
    fun stop() {
        server?.stop()
    }

    /** The app's receiver of the SDK's broadcasts: it notes what it was told. */
    private class AppReceiver : PushReceiver() {
        /**
         * Each callback adds one line, so comparing the whole list shows which callbacks ran, in
         * what order, and that no others did.
         */
        val told = mutableListOf<String>()
        override fun onRegistered(context: Context, deviceId: String) { told += "registered $deviceId" }
        override fun onUnregistered(context: Context, deviceId: String?) { told += "unregistered" }
        override fun onMessage(context: Context, intent: Intent) { told += "message ${intent.getStringExtra(PushKeys.MESSAGE)}" }
        override fun onError(context: Context, errorCode: String) { told += "error $errorCode" }
    }

    /**
     * Polls for up to 10 seconds. Each round runs the main looper and sleeps 20 ms so other
     * threads can progress. After the deadline it idles once more and asserts, so a condition that
     * never holds fails the test.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        ShadowLooper.idleMainLooper()
        assertTrue(what())
    }

    @Test
    fun pushedLayerMessageOpensThePopupWithItsImageAndTextAndItsCloseButtonEndsIt() {
        // Writes a real 20×10 PNG to the cache dir so the popup has a file to decode; the test
        // only needs a drawable to exist.
        val image = File(app.cacheDir, "push.png").apply {
            outputStream().use { Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val receiver = AppReceiver()
        // Called directly with the SDK's message action and this app's package. With popupType
        // "2", both onMessage and the start of EQPushPopup are expected.
        receiver.onReceive(app, Intent(IntentConstants.RECEIVER_MESSAGE)
            .putExtra(IntentConstants.EXTRA_PEA_PACKAGE_NAME, app.packageName)
            .putExtra(PushKeys.popupType, "2").putExtra(PushKeys.MESSAGE, "Sale today")
            .putExtra(EQPushPopup.imagePathExtra, image.path))
        assertEquals(listOf("message Sale today"), receiver.told)

        val started = shadowOf(app).nextStartedActivity
        assertEquals(EQPushPopup::class.java.name, started.component!!.className)
        val popup = Robolectric.buildActivity(EQPushPopup::class.java, started).setup().get()
        // The layout is read by position: the content view's first child is a group whose children
        // 0, 1 and 2 must be the image, the text and the close button. Reordering the layout
        // breaks these casts.
        val layer = (popup.window.decorView.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0) as ViewGroup
        assertNotNull((layer.getChildAt(0) as ImageView).drawable)
        assertEquals("Sale today", (layer.getChildAt(1) as TextView).text.toString())
        layer.getChildAt(2).performClick()
        assertTrue(popup.isFinishing)
    }

    @Test
    fun serviceStartedByTheHelperRegistersTheAppWithThePushServerAndTellsTheAppReceiver() {
        server = LegacyServerStandIn.start()
        // Two service starts are expected in this order, START_SERVICE then REGISTER, and
        // nextStartedService hands them back in that order.
        PushClientHelper.startPushService(app, "app-1", "secret-1")
        assertEquals("ib.push.service.START_SERVICE", shadowOf(app).nextStartedService.action)
        val register = shadowOf(app).nextStartedService
        assertEquals("ib.push.service.REGISTER", register.action)

        // Only the REGISTER intent is run, through a service built by hand; startCommand(0, 1)
        // passes flags 0 and start id 1.
        Robolectric.buildService(MnPushService::class.java, register).create().startCommand(0, 1)
        val deviceId = DeviceInfo.getDeviceId(app)
        // Registration happens off the main thread. The test first waits for the server to hold
        // this device with app_id "app-1", then for the registration broadcast.
        waitFor { server!!.pushDevice(deviceId)?.get("app_id") == "app-1" }
        waitFor { shadowOf(app).broadcastIntents.any { it.action == IntentConstants.RECEIVER_REGISTRATION } }

        val receiver = AppReceiver()
        // AppReceiver is not registered, so the broadcast reaches it only by being handed in; last
        // picks the newest registration broadcast.
        receiver.onReceive(app, shadowOf(app).broadcastIntents.last { it.action == IntentConstants.RECEIVER_REGISTRATION })
        assertEquals(listOf("registered $deviceId"), receiver.told)
        // After registration, getPushUuid returns the same id that DeviceInfo.getDeviceId gives.
        assertEquals(deviceId, PushClientHelper.getPushUuid(app))
    }

    @Test
    fun openedPushOpensTheAppAndIsReportedToThePushServer() {
        server = LegacyServerStandIn.start()
        // Stores the app id and secret without starting any service, and stores a token under the
        // device id before the click is reported.
        PushClientHelper.setAppInfo(app, "app-1", "secret-1")
        val deviceId = DeviceInfo.getDeviceId(app)
        TokenStore.storeToken(AppAccessToken(UUID.fromString(deviceId), true), deviceId)

        // A click report for message key "msg-7" is expected to start an activity with that key.
        // Away from the main thread, it should also give the server a receipt with that MSG_ID and
        // this DEVICE_ID.
        ReportReceiver().onReceive(app, Intent(ReportKeys.ACTION_REPORT_CLICK)
            .putExtra(IntentConstants.EXTRA_PEA_PACKAGE_NAME, app.packageName)
            .putExtra(IntentConstants.EXTRA_PUSH_MESSAGE_KEY, "msg-7"))
        val opened = shadowOf(app).nextStartedActivity
        assertEquals("msg-7", opened.getStringExtra(IntentConstants.EXTRA_PUSH_MESSAGE_KEY))
        waitFor { server!!.pushReceipts().any { it["MSG_ID"] == "msg-7" && it["DEVICE_ID"] == deviceId } }
    }
}
