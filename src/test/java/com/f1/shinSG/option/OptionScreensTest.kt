/*
 * Opens two option screens with Robolectric and checks what they show. For the notice detail
 * screen that is its title and the page loaded in its WebView. For the version screen it is the
 * installed and server versions and the store link its update button starts.
 */
package com.F1.ShinSG.option

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.F1.ShinSG.R
import com.eltevia.core.manager.ApplicationManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OptionScreensTest {
    @Test
    fun noticeDetailShowsTheEventPage() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val a = Robolectric.buildActivity(OptionNoticeDetailActivity::class.java, Intent(app, OptionNoticeDetailActivity::class.java)
            .putExtra("mainTitle", "E").putExtra("urlData", "http://127.0.0.1:18080/web/event")).setup().get()
        // The title comes from the event string resource, not from the passed mainTitle E.
        assertEquals(app.getString(R.string.msg_option_event), a.findViewById<TextView>(R.id.text_main_title).text.toString())
        assertEquals("http://127.0.0.1:18080/web/event", shadowOf(a.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }

    @Test
    fun versionInfoShowsBothVersionsAndOpensTheStorePage() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The server version lives on the ApplicationManager singleton and is set before the
        // screen is built, since the screen shows it as soon as setup returns.
        ApplicationManager.getInstance().setServerVersionName("9.9.9")
        val a = Robolectric.buildActivity(OptionVersionInfoActivity::class.java).setup().get()
        // The current version is the installed package's versionName.
        assertEquals("현재 버전 " + app.packageManager.getPackageInfo(app.packageName, 0).versionName,
            a.findViewById<TextView>(R.id.tv_current_version_name).text.toString())
        assertEquals("최신 버전 9.9.9", a.findViewById<TextView>(R.id.tv_recency_version_name).text.toString())
        a.findViewById<android.view.View>(R.id.btn_recency_version_update).performClick()
        // The update button starts a market details URI for the app's own package.
        assertEquals("market://details?id=" + app.packageName, shadowOf(a).nextStartedActivity.dataString)
    }
}
