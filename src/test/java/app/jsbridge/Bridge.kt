/*
 * Drives WebViewActivity from tests the way a page would. post() hands a JSON request to the
 * activity's web app bridge, and reply() pumps the main looper until the web view has evaluated
 * the matching callbackListener script, then parses it. Each Bridge starts its own server in the
 * constructor, so close() must run after each test to stop it. Request ids are r1, r2, and so on
 * in posting order, and tests rely on this when they ask reply() for an earlier id.
 */
package app.jsbridge

import android.content.Intent
import app.databinding.HomeScreenBinding
import com.f1.shinSG.activity.WebViewActivity
import com.f1.shinSG.ui.CustomWebView
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import server.AppServerStandIn

/** WebViewActivity on the server stand-in; post() sends a page message and waits for its reply. */
class Bridge(intent: Intent? = null) {
    val server: AppServerStandIn = AppServerStandIn.start()
    val activity: WebViewActivity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
    val webView: CustomWebView get() = (activity.binding as HomeScreenBinding).webView

    /**
     * Counter behind the request ids; post() increments it before use, so the first request is r1.
     */
    private var n = 0

    /** The reply as {"requestId":..., "resultCode":..., "params":{...}}, or null when none came. */
    fun post(service: String, action: String, params: String = "{}", waitMs: Int = 3000): JSONObject? {
        activity.webAppBridge.postMessage("""{"serviceName":"$service","action":"$action","params":$params,"requestId":"r${++n}"}""")
        return reply(waitMs)
    }

    /** Waits for the reply to request [id] (the last one by default). */
    fun reply(waitMs: Int = 3000, id: String = "r$n"): JSONObject? {
        val end = System.currentTimeMillis() + waitMs
        while (true) {
            ShadowLooper.idleMainLooper()
            val js = shadowOf(webView).lastEvaluatedJavascript
            // Only the most recent evaluated script is examined, and matching the prefix on the
            // request id keeps replies to other requests from being taken.
            if (js?.startsWith("callbackListener({\"requestId\":\"$id\"") == true) {
                val o = JSONObject(js.removePrefix("callbackListener(").removeSuffix(")"))
                // The reply's params arrive as a JSON string inside the object, so they are parsed
                // and put back as an object for callers.
                return o.put("params", JSONObject(o.getString("params")))
            }
            if (System.currentTimeMillis() > end) return null
            Thread.sleep(20)
        }
    }

    /** The reply's params, after checking its result code. */
    fun ok(service: String, action: String, params: String = "{}", code: String = "200"): JSONObject {
        val r = requireNotNull(post(service, action, params)) { "no reply to $service.$action" }
        check(r.getString("resultCode") == code) { "$service.$action: $r" }
        return r.getJSONObject("params")
    }

    val js: String? get() = shadowOf(webView).lastEvaluatedJavascript

    fun close() = server.stop()
}
