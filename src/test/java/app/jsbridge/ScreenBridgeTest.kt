/*
 * Exercises the bridge services that lead away from the page: navigation, sharing, SMS, popups,
 * picture in picture, the Genie page, barcodes, file and contact pickers, permission requests and
 * image editing. A request that opens another activity does not answer at once. So send() expects
 * post() to time out and hands back the started intent, and result() then feeds an activity result
 * for that intent to the activity and waits for the reply it produces. Home screen views are read
 * through the binding, and slow updates are polled by idling the main looper.
 */
package app.jsbridge

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import com.f1.shinSG.activity.BarcodeDetectActivity
import com.f1.shinSG.activity.BarcodeViewActivity
import com.f1.shinSG.activity.NewGenieWebActivity
import com.f1.shinSG.activity.OutboundWebViewActivity
import com.f1.shinSG.activity.PIPWebViewActivity
import app.barcode.WebViewDialog2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** Services that open screens, pickers and other apps, and answer when they come back. */
@RunWith(RobolectricTestRunner::class)
class ScreenBridgeTest {
    private val b = Bridge()
    /**
     * Prefix for the page URLs passed to the services; the tests compare URLs built from it.
     */
    private val web = "http://127.0.0.1:18080/web/"
    /**
     * A getter, so each use reads the shadow of the current activity.
     */
    private val shadow get() = shadowOf(b.activity)

    @After fun stop() = b.close()

    /**
     * A null from post() within 300 ms shows the service is waiting on the started activity. The
     * next intent started for result is then returned, and the test fails if none was started.
     */
    private fun send(service: String, action: String, params: String = "{}"): Intent {
        assertNull(b.post(service, action, params, 300))
        return shadow.nextStartedActivityForResult.intent
    }

    /**
     * Delivers the result as if the started activity had returned with code and data, then waits
     * for the reply to the last posted request.
     */
    private fun result(intent: Intent, data: Intent?, code: Int = Activity.RESULT_OK): org.json.JSONObject {
        shadow.receiveResult(intent, code, data)
        return b.reply()!!
    }

    @Test
    fun navigatorLoadsOpensAndMoves() {
        b.ok("Navigator", "loadUrl", """{"url":"${web}event"}""")
        assertEquals("${web}event", shadowOf(b.webView).lastLoadedUrl)
        b.ok("Navigator", "openWithBrowser", """{"url":"https://news.example/"}""")
        assertEquals("https://news.example/", shadow.nextStartedActivity.dataString)
        val move = send("Navigator", "moveWithUrl", """{"url":"https://partner.example/","method":"get","data":"d"}""")
        assertEquals(OutboundWebViewActivity::class.java.name, move.component!!.className)
        assertEquals("https://partner.example/", move.getStringExtra("loadUrl"))
        // outLinkResult is only accepted inside OutboundWebViewActivity, so here it answers 500
        // with that message.
        assertEquals("This Activity is Not OutboundWebViewActivity", b.ok("Navigator", "outLinkResult", code = "500").getString("errorMessage"))
        b.ok("Navigator", "goPrevPageWithData", """{"back":1}""")
        // goPrevPageWithData puts the params as JSON text in the result extra EXTRA_DATA and
        // finishes the activity.
        assertEquals("""{"back":1}""", shadow.resultIntent.getStringExtra("EXTRA_DATA"))
        assertTrue(b.activity.isFinishing)
    }

    @Test
    fun shareAndSmsAnswerWhenTheOtherAppReturns() {
        // sendText starts a chooser whose wrapped intent carries the text.
        val share = send("Share", "sendText", """{"title":"t","text":"hello"}""")
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals("hello", (share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("200", result(share, null).getString("resultCode"))
        // sendImage without params answers 500 at once.
        assertEquals("500", b.post("Share", "sendImage", "{}")!!.getString("resultCode"))

        val sms = send("SMS", "sendSMS", """{"phoneNum":"010-1234 5678","message":"hi"}""")
        // Hyphens and spaces are stripped from the number, so 010-1234 5678 becomes
        // sms:01012345678.
        assertEquals("sms:01012345678", sms.dataString)
        assertEquals("hi", sms.getStringExtra("sms_body"))
        // Even a cancelled result from the SMS app is answered with 200.
        assertEquals("200", result(sms, null, Activity.RESULT_CANCELED).getString("resultCode"))
        // No app takes a plain text share here.
        assertEquals("SMS_SHARING_FAILED", b.ok("SMS", "sendSMSWithCaptureImage", """{"message":"hi"}""", "500").getString("errorCode"))
    }

    @Test
    fun popupsOpenAnswerAndClose() {
        // openPopup answers only when a button is pressed, so post() returns null and the reply
        // comes after the click.
        assertNull(b.post("WebPopup", "openPopup", """{"url":"${web}notice","confirmText":"OK","cancelText":"No"}""", 300))
        val popup = b.activity.supportFragmentManager.fragments.filterIsInstance<WebViewDialog2>().single()
        // findText walks the dialog's view tree for the button labelled with confirmText.
        val ok = findText(popup.dialog!!.window!!.decorView, "OK")
        ok.performClick()
        assertEquals("confirm", b.reply()!!.getJSONObject("params").getString("clicked"))
        b.ok("WebPopup", "closePopup")
        // The dialog leaves the fragment manager only after the looper runs the dismissal.
        ShadowLooper.idleMainLooper()
        assertTrue(b.activity.supportFragmentManager.fragments.none { it is WebViewDialog2 })

        // ImageViewer opens the same dialog type but answers at once.
        b.ok("ImageViewer", "openPopup", """{"url":"${web}image"}""")
        assertEquals(1, b.activity.supportFragmentManager.fragments.count { it is WebViewDialog2 })
        b.ok("ImageViewer", "closePopup")
        ShadowLooper.idleMainLooper()
        assertTrue(b.activity.supportFragmentManager.fragments.none { it is WebViewDialog2 })
    }

    /**
     * Depth-first search for the first TextView whose text equals text. Branches without a match
     * throw and are skipped by runCatching, and a group with no match, or no children, throws
     * NoSuchElementException from firstNotNullOf.
     */
    private fun findText(v: android.view.View, text: String): android.view.View = when {
        v is android.widget.TextView && v.text.toString() == text -> v
        v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOf { runCatching { findText(v.getChildAt(it), text) }.getOrNull() }
        else -> throw NoSuchElementException(text)
    }

    @Test
    fun pipGenieBarcodeAndOtherAppsStart() {
        // launchPIPWindow starts PIPWebViewActivity without a result and gives no reply within the
        // wait.
        assertNull(b.post("PIP", "launchPIPWindow", """{"url":"${web}pip","data":"x","showCloseButton":true}""", 300))
        shadow.nextStartedActivity.let {
            assertEquals(PIPWebViewActivity::class.java.name, it.component!!.className)
            assertEquals("${web}pip", it.getStringExtra("loadUrl"))
            assertTrue(it.getBooleanExtra("SHOW_CLOSE_BUTTON", false))
        }
        // PIP rejects unknown actions such as resize with INVALID_PARAMS.
        assertEquals("INVALID_PARAMS", b.ok("PIP", "resize", code = "500").getString("errorCode"))
        val genie = send("Genie", "openGeniePage")
        assertEquals(NewGenieWebActivity::class.java.name, genie.component!!.className)
        // The Genie page's URL comes from the genie_lounge_url string resource.
        assertEquals(b.activity.getString(com.F1.ShinSG.R.string.genie_lounge_url), genie.getStringExtra("loadUrl"))
        // ean8 is rejected as a barcode type with UNSUPPORTED_FORMAT.
        assertEquals("UNSUPPORTED_FORMAT", b.ok("Barcode", "viewBarcode", """{"type":"ean8"}""", "500").getString("errorCode"))
        assertNull(b.post("ExternalInterface", "openApp", """{"aosAppId":"com.other.app"}""", 300))
        // Here openApp ends with a market details URI built from aosAppId.
        assertEquals("market://details?id=com.other.app", shadow.nextStartedActivity.dataString)
        b.ok("Permission", "goAppSettings")
        // goAppSettings opens the application details settings screen for result.
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadow.nextStartedActivityForResult.intent.action)
    }

    @Test
    fun barcodeSheetShowsThePagesCodes() {
        val s = b.activity.binding as app.databinding.HomeScreenBinding
        // Polls up to 100 times, 20 ms apart, until textView2 shows want. It then returns the text
        // either way, so a failing assertion shows what the view held.
        val code = { want: String -> repeat(100) { if (s.textView2.text.toString() != want) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }; s.textView2.text.toString() }
        // Opens the barcode sheet on the reward-only tab with point 12345 and reward point 3.
        b.ok("Barcode", "viewBarcode", """{"type":"code128","data":"1234567890","point":12345,"isVip":true,"isLogin":true,
            "tab":"rewardOnly","useReward":true,"rewardData":"99887766","rewardPoint":3}""")
        assertEquals(android.view.View.VISIBLE, s.constraintLayout1.visibility)
        // Points are shown with grouping, so 12345 becomes 12,345, and rewardPoint 3 shows as
        // Reward 3.
        assertEquals("12,345" to "Reward 3", s.textView9.text.toString() to s.textView10.text.toString())
        // A reward-only tab opens on the reward code once the reward biometric check passes, and its tab no longer switches.
        repeat(50) { if (b.activity.supportFragmentManager.fragments.none { it.javaClass.simpleName == "BiometricFragment" }) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        // Before the biometric check passes, no code text is shown.
        assertEquals("", s.textView2.text.toString())
        org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        // After authentication, the reward data 99887766 is shown in groups of four as 9988 7766.
        assertEquals("9988 7766", code("9988 7766"))
        assertTrue(s.textView10.isSelected && !s.textView10.hasOnClickListeners())
        s.textView11.performClick()
        // Switching to the other tab shows the member code 1234567890 grouped as 1234 5678 90.
        assertEquals("1234 5678 90", code("1234 5678 90"))
        // imageView5 opens BarcodeViewActivity with the raw, ungrouped value.
        s.imageView5.performClick()
        assertEquals("1234567890", shadow.nextStartedActivity.getStringExtra(BarcodeViewActivity.EXTRA_BARCODE_VALUE))
        // A coupon barcode is shown in linearLayout4, with its data as the text of textView6.
        b.ok("Barcode", "viewCouponBarcode", """{"type":"code128","data":"C-1"}""")
        repeat(100) { if (s.textView6.text.isEmpty()) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        assertEquals(android.view.View.VISIBLE to "C-1", s.linearLayout4.visibility to s.textView6.text.toString())
        b.ok("Barcode", "hideBarcode")
        // hideBarcode hides the sheet and clears the shown code.
        assertEquals(android.view.View.GONE to "", s.constraintLayout1.visibility to s.textView2.text.toString())
    }

    @Test
    fun splashesOpenAndClose() {
        val s = b.activity.binding as app.databinding.HomeScreenBinding
        // The launch splash layer starts out visible.
        assertEquals(android.view.View.VISIBLE, s.constraintLayout2.visibility)
        b.ok("Navigator", "vipRoomSplash", """{"imgUrl":"${web}vip.png"}""")
        assertEquals(android.view.View.VISIBLE to android.view.View.VISIBLE, s.relativeLayout1.visibility to s.relativeLayout2.visibility)
        // closeSplashPopup is posted directly, and its effect is checked after one looper pass.
        b.activity.webAppBridge.postMessage("""{"serviceName":"Navigator","action":"closeSplashPopup","params":{},"requestId":"c"}""")
        ShadowLooper.idleMainLooper()
        assertEquals(android.view.View.GONE to android.view.View.GONE, s.relativeLayout1.visibility to s.constraintLayout2.visibility)
        assertTrue(!b.activity.isFinishing)

        // The splash image the start stored replaces the logo; the server-down notice has no splash.
        kotlinx.coroutines.runBlocking { b.activity.dataStoreRepository.putString("splash_img_url", "${web}splash.png") }
        // A second activity reads the stored splash_img_url when it starts; once it is set,
        // imageView7 ends up hidden.
        val next = org.robolectric.Robolectric.buildActivity(com.f1.shinSG.activity.WebViewActivity::class.java).setup().get()
        val n = next.binding as app.databinding.HomeScreenBinding
        repeat(100) { if (n.imageView7.visibility != android.view.View.GONE) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        assertEquals(android.view.View.GONE, n.imageView7.visibility)
        // IS_SERVER_DOWN_NOTICE set to Y with a loadUrl opens the notice without the launch splash
        // layer.
        val notice = android.content.Intent().putExtra("loadUrl", "${web}notice").putExtra("IS_SERVER_DOWN_NOTICE", "Y")
        val down = org.robolectric.Robolectric.buildActivity(com.f1.shinSG.activity.WebViewActivity::class.java, notice).setup().get()
        assertEquals(android.view.View.GONE, (down.binding as app.databinding.HomeScreenBinding).constraintLayout2.visibility)
    }

    @Test
    fun pickersReturnWhatWasPicked() {
        // A text file in the cache dir, returned as the picked content.
        val file = File(b.activity.cacheDir, "a.txt").apply { writeText("abc") }
        val pick = send("FileSelect", "selectWithMimeTypes", """{"mimeTypes":["text/plain"]}""")
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        val got = result(pick, Intent().setData(Uri.fromFile(file))).getJSONObject("params")
        // The picked file comes back Base64 encoded; flag 0 is Base64.DEFAULT, and decoding gives
        // abc.
        assertEquals("abc", String(android.util.Base64.decode(got.getString("file"), 0)))

        // Without READ_CONTACTS the permission check answers 500.
        assertEquals("500", b.post("Contact", "isPermissionForContact")!!.getString("resultCode"))
        shadowOf(b.activity.application).grantPermissions(Manifest.permission.READ_CONTACTS)
        b.ok("Contact", "isPermissionForContact")
        val contact = Uri.parse("content://com.android.contacts/data/7")
        // Registers a cursor for the picked contact's URI, so the query after picking returns the
        // name Lee and the number 010-1.
        shadowOf(b.activity.contentResolver).setCursor(contact, org.robolectric.fakes.RoboCursor().apply {
            setColumnNames(listOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER))
            setResults(arrayOf(arrayOf<Any>("Lee", "010-1")))
        })
        val pickContact = send("Contact", "showContacts")
        assertEquals(Intent.ACTION_PICK, pickContact.action)
        val person = result(pickContact, Intent().setData(contact)).getJSONObject("params")
        assertEquals("Lee", person.getString("name"))
        assertEquals("010-1", person.getString("phoneNumber"))
    }

    @Test
    fun barcodeScanAndImageEditNeedTheCamera() {
        val ask = send("BarcodeDetect", "scan")
        // Without camera permission, scan first starts the system permission request, recognised
        // by its permission names extra.
        assertTrue(ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!.contains(Manifest.permission.CAMERA))
        // A cancelled permission request counts as denied.
        assertEquals("PERMISSION_ERROR", result(ask, null, Activity.RESULT_CANCELED).getJSONObject("params").getString("errorCode"))
        // denied where the system would now explain why: an error too
        val denied = send("BarcodeDetect", "scan")
        shadowOf(b.activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        // With the rationale flag set, a result of -1, which is PackageManager.PERMISSION_DENIED,
        // still leads to PERMISSION_ERROR.
        val no = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(Manifest.permission.CAMERA))
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(-1))
        assertEquals("PERMISSION_ERROR", result(denied, no).getJSONObject("params").getString("errorCode"))
        // Resets the flag so the granted case below is not affected by it.
        shadowOf(b.activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false)

        // Once the permission is granted, scan starts BarcodeDetectActivity directly.
        shadowOf(b.activity.application).grantPermissions(Manifest.permission.CAMERA)
        val scan = send("BarcodeDetect", "scan")
        assertEquals(BarcodeDetectActivity::class.java.name, scan.component!!.className)
        // The scanner's result carries the requestId it was started with and the scanned value
        // under BARCODE_VALUE.
        val got = result(scan, Intent().putExtra("requestId", scan.getStringExtra("requestId")).putExtra("BARCODE_VALUE", "8801"))
        assertEquals("8801", got.getJSONObject("params").getString("barcodeValue"))

        val edit = send("ImageEdit", "editFromCamera", """{"maxSize":640}""")
        // The editor learns which action started it from extra.ACTION_TYPE.
        assertEquals("editFromCamera", edit.getStringExtra("extra.ACTION_TYPE"))
        val bmp = android.graphics.Bitmap.createBitmap(200, 100, android.graphics.Bitmap.Config.ARGB_8888)
        // A 200 by 100 JPEG written at quality 90 to the cache; its byte length is the fileSize
        // expected back.
        val file = File(b.activity.cacheDir, "edit.jpg").apply { outputStream().use { bmp.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) } }
        val size = file.length().toInt()
        // The editor's file URI is returned under RESULT_BYTE_ARRAY, and the reply gives its name,
        // its size and a non-empty thumbnail.
        val image = result(edit, Intent().putExtra("RESULT_BYTE_ARRAY", Uri.fromFile(file))).getJSONObject("params")
        assertEquals("edit.jpg", image.getString("fileName"))
        assertEquals(size, image.getInt("fileSize"))
        assertTrue(image.getString("thumbnail").isNotEmpty())
    }
}
