/*
 * Robolectric tests of how the app's web view client handles the special links a page can load.
 * Each test passes a URL to go(), which calls shouldOverrideUrlLoading and then runs the main
 * looper. The test then checks one of three results: the intent the bridge's activity started, the
 * script or URL the web view last received, or whether the activity is finishing. The field b
 * holds a Bridge that gives the web view, activity and server used everywhere, and it is closed
 * after each test.
 */
package com.f1.shinSG.ui

import android.content.Intent
import app.jsbridge.Bridge
import com.f1.shinSG.activity.OutboundWebViewActivity
import com.f1.shinSG.activity.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CustomWebViewSchemeTest {
    /**
     * JUnit builds a new instance for every test method, so each test gets its own Bridge, which
     * stop() closes afterwards.
     */
    private val b = Bridge()
    /**
     * Base of the app's own pages: keyword links are built by appending to it, e.g.
     * "${web}menu_refresh:".
     */
    private val web = "http://127.0.0.1:18080/web/"

    @After fun stop() = b.close()

    /** Loads [url] in the web view's client as the page would; returns whether the app took it. */
    private fun go(url: String): Boolean =
        b.webView.webViewClient.shouldOverrideUrlLoading(b.webView, url).also { ShadowLooper.idleMainLooper() }

    /**
     * nextStartedActivity removes and returns the oldest start not yet taken, so each call uses up
     * one. If nothing was started, the null fails the non-null Intent return at once rather than
     * at a later assert.
     */
    private fun started(): Intent = shadowOf(b.activity).nextStartedActivity
    /**
     * A getter, so every read gives the latest evaluated script; it is null until some script ran,
     * hence js!!.
     */
    private val js get() = shadowOf(b.webView).lastEvaluatedJavascript

    @Test
    fun shortcutSchemesOpenTheirPages() {
        assertTrue(go("inapplink:req_get:${web}event/1/schema_nor:"))
        started().let {
            assertEquals(OutboundWebViewActivity::class.java.name, it.component!!.className)
            assertEquals("${web}event/1", it.getStringExtra("loadUrl"))
            assertEquals("get", it.getStringExtra("method"))
        }
        // After "outlink:" and without "/schema_ipn:", the address goes out as an ACTION_VIEW
        // intent rather than an in-app screen.
        assertTrue(go("outlink:https://shop.example/x/schema_ipn:"))
        started().let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals("https://shop.example/x", it.dataString) }
        // The part after "::" is joined to the base with its leading slash dropped, so
        // "/bot/login" becomes "${web}bot/login".
        assertTrue(go("${web}sbot_login_new_webview:12::/bot/login"))
        assertEquals("${web}bot/login", started().getStringExtra("loadUrl"))
        // The COUPONBOX menu id maps to the page coupon/box, and the SUB_MENU_ID part leaves no
        // trace in the URL.
        assertTrue(go("${web}menuId1:COUPONBOX::SUB_MENU_ID:7"))
        assertEquals("${web}coupon/box", started().getStringExtra("loadUrl"))
        assertTrue(go("https://pay.example/wallet/my_wallet_ssg_pay:?mid=3"))
        started().let {
            assertEquals("https://pay.example/wallet", it.getStringExtra("loadUrl"))
            assertEquals("post", it.getStringExtra("method"))
            assertEquals("mid=3", it.getStringExtra("GET_PARAM"))
            assertEquals(OutboundWebViewActivity.OutboundType.MyWalletSSGPAY, it.getSerializableExtra("OUTBOUND_TYPE"))
        }
        assertTrue(go("https://pay.example/wallet/my_wallet_ssg_pay:"))
        assertEquals("https://pay.example/wallet", started().getStringExtra("loadUrl"))
        assertTrue(go("${web}open_browser:?targetUrl=https%3A%2F%2Fnews.example%2Fa"))
        assertEquals("https://news.example/a", started().dataString)
    }

    @Test
    fun barcodeSchemeChecksTheUserAndQueueSchemeWaitsItsTurn() {
        // No biometrics and no screen lock here: the page is told at once that the check failed.
        org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowBiometricManager>(b.activity.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(false)
        assertTrue(go("${web}show_barcode:card-1"))
        // The answer goes to the page as a javascript: URL through loadUrl, not
        // evaluateJavascript, so lastLoadedUrl is read rather than js. The card id is the text
        // after "show_barcode:".
        assertEquals("javascript:bioCheck('N', \"card-1\")", shadowOf(b.webView).lastLoadedUrl)

        // Sets up a waiting room on the server that the quavifen_begin link below has to pass.
        b.server.setWaitingRoom(2, 1, 1)
        assertTrue(go("${web}quavifen_begin:event"))
        // Let in after its turn, the page moves on and the key is given back (END runs in the background).
        val done = { shadowOf(b.webView).lastLoadedUrl == "javascript:moveQuavifenPage()" && b.server.grantedQueueKeys().isEmpty() }
        // The main looper runs only when idleMainLooper is called, so each round runs it and then
        // sleeps 20 ms to let background work go on, for up to 300 rounds. The asserts after the
        // loop repeat the condition so a timeout fails the test.
        for (i in 0 until 300) {
            ShadowLooper.idleMainLooper()
            if (done()) break
            Thread.sleep(20)
        }
        assertEquals("javascript:moveQuavifenPage()", shadowOf(b.webView).lastLoadedUrl)
        assertTrue(b.server.grantedQueueKeys().isEmpty())
    }

    @Test
    fun mainLinksTellThePageAndGoHome() {
        // A single link is expected to do two things: send the page a FunctionBar/home event and
        // start WebViewActivity.
        assertTrue(go("toapp:home"))
        assertTrue(js!!.contains("\"eventName\":\"FunctionBar\",\"eventType\":\"home\""))
        started().let {
            assertEquals(WebViewActivity::class.java.name, it.component!!.className)
            // FLAG_ACTIVITY_CLEAR_TOP is tested by mask because other flags may also be set.
            assertTrue(it.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        }
        assertTrue(go("${web}main_link:?screenId=S1&screenDetail=D1"))
        // contains only proves that the screenId and screenDetail values appear in the script, not
        // where they appear.
        assertTrue(js!!.contains("messageToMain") && js!!.contains("S1") && js!!.contains("D1"))
        assertEquals(WebViewActivity::class.java.name, started().component!!.className)
        // Unlike main_link, no start is checked here, only that the screen finishes.
        assertTrue(go("${web}main_link_login:?screenId=S2"))
        assertTrue(js!!.contains("messageToMainLogin") && js!!.contains("S2"))
        assertTrue(b.activity.isFinishing)
    }

    @Test
    fun menuRefreshTellsLoginAndFinishes() {
        assertTrue(go("${web}menu_refresh:"))
        assertTrue(js!!.contains("loginSuccess"))
        assertTrue(b.activity.isFinishing)
    }

    @Test
    fun toAppCloseFinishesTheScreen() {
        assertTrue(go("toapp:close"))
        assertTrue(b.activity.isFinishing)
    }

    @Test
    fun sessionFailDialogFinishesOnOk() {
        assertTrue(go("${web}chk_loginfail"))
        // single() fails when there is no MessageDialogFragment or more than one.
        val dialog = b.activity.supportFragmentManager.fragments.filterIsInstance<MessageDialogFragment>().single()
        val texts = mutableListOf<android.widget.TextView>()
        // Collects every TextView depth-first, hidden ones included, so the message and the OK
        // button are found by their text rather than by id.
        fun walk(v: android.view.View) { if (v is android.widget.TextView) texts += v; if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
        walk(dialog.dialog!!.window!!.decorView)
        assertTrue(texts.any { it.text == b.activity.getString(com.F1.ShinSG.R.string.str_session_failed_msg) })
        // first() throws if there is no OK button. The looper is idled after the click so the
        // dialog's callback can run.
        texts.first { it.text == b.activity.getString(com.F1.ShinSG.R.string.ok_button) }.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(b.activity.isFinishing)
    }

    @Test
    fun pageSwitchAndOutboundOnlySchemes() {
        assertTrue(go("${web}movepage_off:"))
        assertFalse(b.webView.ssgPayMovePageSwitch)
        assertTrue(go("${web}movepage_on:"))
        assertTrue(b.webView.ssgPayMovePageSwitch)
        // eshop_logout acts only on an outbound screen: the main one stays.
        assertTrue(go("${web}eshop_logout:?targetUrl=x"))
        assertFalse(b.activity.isFinishing)
        // A plain page URL with no keyword returns false, so the web view loads it itself.
        assertFalse(go("${web}page"))
    }

    @Test
    fun intentAndMarketLinksFallBack() {
        // The package named in the Intent syntax becomes the started intent's package, while
        // market: links are started as they are.
        assertTrue(go("intent://pay#Intent;scheme=payapp;package=com.pay.app;end"))
        assertEquals("com.pay.app", started().`package`)
        assertTrue(go("market://details?id=com.pay.app"))
        assertEquals("market://details?id=com.pay.app", started().dataString)
        // An intent URI with no package and an unknown scheme is expected to fall back to the
        // store's apps page.
        assertTrue(go("intent://x#Intent;scheme=unknownapp;end"))
        assertEquals("https://play.google.com/store/apps", started().dataString)
    }
}
