/*
 * Follows the app's start chain and the main screen's first load against a local server. The chain
 * covers the launcher gate, the splash with its signing check, deep links, the splash view model's
 * server calls, the waiting room dialog, the permission notice and the main page. Most tests build
 * one screen, check the intent it starts, and open that intent by hand, because Robolectric does
 * not start activities itself. Server calls finish off the main thread, so await and result poll
 * the looper until the data arrives.
 */
package com.f1.shinSG.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.net.Uri
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import api.ApiResult
import app.databinding.HomeScreenBinding
import app.databinding.PermissionDialogBinding
import app.security.EncryptKeyHolder
import app.ui.widget.QuavifenDialog
import com.F1.ShinSG.R
import com.f1.shinSG.ShinSGApplication
import com.f1.shinSG.data.repository.remote.model.BOSplash
import com.f1.shinSG.data.repository.remote.model.QuavifenProperty
import com.f1.shinSG.data.repository.remote.model.ServerDownNotice
import com.f1.shinSG.data.repository.remote.model.VersionUpgrade
import com.f1.shinSG.viewmodel.SplashViewModel
import com.f1.shinSG.viewmodel.SplashViewModel.Step
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import server.AppServerStandIn

@RunWith(RobolectricTestRunner::class)
class StartChainTest {
    private lateinit var server: AppServerStandIn
    /**
     * A getter, so each use fetches the application of the current test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<ShinSGApplication>()

    @Before
    fun startServer() {
        server = AppServerStandIn.start()
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Tries 200 times with 20 ms pauses, about four seconds. If done never holds it returns
     * silently, and the assertions that follow then fail.
     */
    private fun await(done: () -> Boolean) {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun launcherLeadsThroughSplashToTheSigningCheck() {
        // The package is given a single signature, which the signing check is expected to reject.
        val signingInfo = Shadow.newInstanceOf(SigningInfo::class.java)
        shadowOf(signingInfo).setSignatures(arrayOf(Signature("0123456789abcdef".toByteArray())))
        // Writes the signing info into Robolectric's stored package info, which the package
        // manager then returns to the app.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo = signingInfo

        // Started with the launcher intent, the gate is expected to start SplashActivity.
        val gate = Robolectric.buildActivity(GateActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val splashIntent = shadowOf(gate).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, splashIntent.component!!.className)

        // A build not signed with the original key stops at the check's dialog; its button ends the app.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, splashIntent).setup().get()
        // The check finishes after setup, so the looper is idled before the dialog is looked up.
        ShadowLooper.idleMainLooper()
        // single fails unless there is exactly one dialog fragment.
        val dialog = splash.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        assertTrue(texts(dialog).contains(app.getString(R.string.str_different_key_msg)))
        assertNull(shadowOf(splash).nextStartedActivity)
        // The close button is found by its text among all the views of the dialog window.
        views(dialog).first { (it as? android.widget.TextView)?.text == app.getString(R.string.msg_close) }.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(splash.isFinishing)
    }

    @Test
    fun deepLinkKeepsItsAirbridgeShortIdAndPassesOn() {
        val link = Uri.parse("https://shinsg.airbridge.io/open?short_id=ab12&deep_link_value=coupon")
        val gate = Robolectric.buildActivity(GateActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        // The gate is expected to keep the short_id in EncryptKeyHolder and to pass the link on
        // unchanged as the next intent's data.
        assertEquals("ab12", EncryptKeyHolder.getAbShortId())
        val next = shadowOf(gate).nextStartedActivity
        assertEquals(link, next.data)
        // The main screen opens the link's page (its deep_link_value, a path of the web app).
        val main = Robolectric.buildActivity(WebViewActivity::class.java, Intent(app, WebViewActivity::class.java).setData(next.data)).setup().get()
        assertEquals("http://127.0.0.1:18080/web/coupon", shadowOf((main.binding as HomeScreenBinding).webView).lastLoadedUrl)
    }

    @Test
    fun appsFlyerDeepLinkOpensItsPage() {
        // ShinSGApplication keeps the value AppsFlyer's deep link subscription delivers.
        EncryptKeyHolder.setAppsFlyerDeepLink("event/3")
        // The stored link event/3 is appended to the web base on the first load.
        val main = Robolectric.buildActivity(WebViewActivity::class.java).setup().get()
        assertEquals("http://127.0.0.1:18080/web/event/3", shadowOf((main.binding as HomeScreenBinding).webView).lastLoadedUrl)
        // The main screen is expected to clear the stored link, so the link is used only once.
        assertNull(EncryptKeyHolder.getAppsFlyerDeepLink())
    }

    @Test
    fun splashStepsReadTheServersData() {
        // The server is loaded with the values that each step is checked against below.
        server.setQueue("N", "3", "5")
        server.setServerDownNotice("Y", "202601010000", "209912312359", "http://127.0.0.1:18080/web/notice")
        server.setCompulsoryVersion("11.0.0")
        server.setSplashImage("http://127.0.0.1:18080/web/splash.png")
        // The steps run behind the signing check, so they are driven here from a screen of the app.
        val host = Robolectric.buildActivity(PermissionNoticeActivity::class.java).create().get()
        val viewModel = ViewModelProvider(host)[SplashViewModel::class.java]

        // The steps' names and actions are crossed (SplashActivity.proceedToNextStep); each reads its data.
        assertEquals(Step.GET_QUAVIFEN_PROPERTIES, viewModel.nextStep())
        viewModel.fetchServerDownNotice()
        assertEquals("N", (result(viewModel.serverDownNoticeData) as QuavifenProperty).data!!.useYn)
        viewModel.fetchBoSplash()
        val notice = (result(viewModel.boSplashData) as ServerDownNotice).data!!
        assertEquals("Y" to "http://127.0.0.1:18080/web/notice", notice.displayFlag to notice.linkUrl)
        viewModel.fetchVersionUpgrade()
        assertEquals("11.0.0", (result(viewModel.versionUpgradeData) as VersionUpgrade).data!!.versionInfo!!.compulsionAppVersion)
        viewModel.fetchQuaviFenProperties(1080, 1920)
        assertEquals("http://127.0.0.1:18080/web/splash.png", (result(viewModel.quaviFenData) as BOSplash).data!!.imgUrl)
        viewModel.fetchEncryptKey()
        val key = (result(viewModel.encryptKeyData) as com.f1.shinSG.data.repository.remote.model.ApiEncryptKeyResponse).data
        // The key returned must be the last one the server issued.
        assertEquals(server.encryptKeys().last(), key)
        // After the first call, six more steps lead to GO_NEXT_ACTIVITY on the eighth call.
        repeat(6) { viewModel.nextStep() }
        assertEquals(Step.GO_NEXT_ACTIVITY, viewModel.nextStep())
    }

    @Test
    fun startQueueDialogsRewardButtonOpensAServedPage() {
        // SplashActivity's waiting room dialog ("intro") offers the reward page while the user waits.
        val host = Robolectric.buildActivity(PermissionNoticeActivity::class.java).setup().get()
        // The dialog is shown on a plain host screen with the intro argument and an empty
        // callback.
        val dialog = QuavifenDialog.display(host, true, "intro") {}
        dialog.findViewById<android.view.View>(R.id.btnQuavifenReward).performClick()
        // The reward button is expected to start an activity whose data is a URL.
        val page = shadowOf(host).nextStartedActivity.data!!
        // Fetching that URL checks that the page is actually served with a 200 response.
        val connection = java.net.URL(page.toString()).openConnection() as java.net.HttpURLConnection
        assertEquals(200, connection.responseCode)
        dialog.dismiss()
    }

    /**
     * Waits until the LiveData holds a value, then casts it to ApiResult.Success. Any other result
     * fails the test with a ClassCastException.
     */
    private fun result(data: LiveData<*>): Any? {
        await { data.value != null }
        return (data.value as ApiResult.Success<*>).data
    }

    @Test
    fun permissionNoticeIsShownOnceThenTheMainScreenOpens() {
        // Confirming the notice is expected to record it in the data store and to start
        // WebViewActivity; both are checked.
        val notice = Robolectric.buildActivity(PermissionNoticeActivity::class.java).setup().get()
        (notice.window.decorView.rootView.findViewById<android.view.View>(R.id.tvConfirm)).performClick()
        // The next screen starts later, so await only peeks, leaving the intent for the next line
        // to take.
        await { shadowOf(notice).peekNextStartedActivity() != null }
        assertEquals(WebViewActivity::class.java.name, shadowOf(notice).nextStartedActivity.component!!.className)
        // runBlocking reads the suspending data store directly on the test thread.
        assertEquals(true, runBlocking { notice.dataStoreRepository.getBoolean("shown_permission_notice") })
    }

    @Test
    fun mainScreenLoadsTheWebAppsPage() {
        val main = Robolectric.buildActivity(WebViewActivity::class.java).setup().get()
        val webView = (main.binding as HomeScreenBinding).webView
        // With no loadUrl extra, the main screen loads the web base.
        assertEquals("http://127.0.0.1:18080/web/", shadowOf(webView).lastLoadedUrl)
        // getInstance returns this screen after its setup.
        assertEquals(main, WebViewActivity.getInstance())

        val page = Intent(app, WebViewActivity::class.java).putExtra("loadUrl", "http://127.0.0.1:18080/web/event").putExtra("GET_PARAM", "?id=7")
        val other = Robolectric.buildActivity(WebViewActivity::class.java, page).setup().get()
        // loadUrl and GET_PARAM are joined as given: .../web/event followed by ?id=7.
        assertEquals("http://127.0.0.1:18080/web/event?id=7", shadowOf((other.binding as HomeScreenBinding).webView).lastLoadedUrl)
    }

    /**
     * Collects the dialog's decor view and all of its descendants, depth first, each parent before
     * its children.
     */
    private fun views(dialog: DialogFragment): List<android.view.View> {
        val out = mutableListOf<android.view.View>()
        fun walk(v: android.view.View) {
            out += v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        // The !! fails if the fragment's dialog or window is missing.
        walk(dialog.dialog!!.window!!.decorView)
        return out
    }

    /**
     * Only TextView texts are kept; buttons are included, since they extend TextView.
     */
    private fun texts(dialog: DialogFragment) = views(dialog).mapNotNull { (it as? android.widget.TextView)?.text?.toString() }
}
