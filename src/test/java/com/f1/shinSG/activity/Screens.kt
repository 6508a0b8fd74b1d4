/*
 * Helpers the screen tests share. A test opens the main screen with main, sends page commands with
 * post, and takes the next started intent with started. It opens that intent with open, and once
 * the new screen finishes it passes the result back with returnResult, then reads the page's
 * answer with reply. Each step idles the paused main looper so that posted work runs before the
 * test checks anything.
 */
package com.f1.shinSG.activity

import android.app.Activity
import android.content.Intent
import app.databinding.HomeScreenBinding
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Shared setup for the screen tests: the main screen, a page command to it, and the screen it starts. */
object Screens {
    fun main(intent: Intent? = null): WebViewActivity {
        return Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
    }

    fun web(a: BaseWebViewActivity) = (a.binding as HomeScreenBinding).webView

    fun post(a: BaseWebViewActivity, service: String, action: String, params: String, id: String = "r1") {
        // params is inserted as raw text, so it must already be valid JSON, and the other fields
        // are not escaped.
        a.webAppBridge.postMessage("""{"serviceName":"$service","action":"$action","params":$params,"requestId":"$id"}""")
        idle()
    }

    /** Idles the main looper until [done] holds (IO work may need a moment). */
    fun <T> waitFor(done: () -> T?): T {
        // Gives up after 100 tries, about five seconds of sleep plus idling, and otherwise returns
        // the first non-null value.
        repeat(100) { idle(); done()?.let { return it }; Thread.sleep(50) }
        throw AssertionError("timed out")
    }

    fun idle() = ShadowLooper.idleMainLooper()

    /**
     * nextStartedActivity removes the intent it returns, so each started intent is seen only once.
     */
    fun started(a: Activity): Intent = waitFor { shadowOf(a).nextStartedActivity }

    /** Starts the screen [intent] names as the app would, and hands its result back to [caller]. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> open(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

    fun returnResult(caller: Activity, request: Intent, from: Activity) {
        val s = shadowOf(from)
        // The caller receives the finished screen's result code and data as the answer to the
        // request it started.
        shadowOf(caller).receiveResult(request, s.resultCode, s.resultIntent)
        idle()
    }

    /**
     * Returns the last script run in the screen's WebView, which is how the app answers the page;
     * earlier scripts are not kept.
     */
    fun reply(a: BaseWebViewActivity): String? = shadowOf(web(a)).lastEvaluatedJavascript
}
