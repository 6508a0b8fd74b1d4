/*
 * Receives JSON messages that the web page posts through a JavaScript interface and turns each
 * action into work on the outbound web view activity. home, logout and event record action and
 * targetUrl on the activity and finish it, reset restarts the main web view in a fresh task,
 * openBrowser hands the URL to a browser, and sendSMS passes the whole message on. An empty or
 * unknown action does nothing.
 */
package app.bridge

import android.content.Intent
import android.webkit.JavascriptInterface
import androidx.lifecycle.lifecycleScope
import com.f1.shinSG.activity.OutboundWebViewActivity
import com.f1.shinSG.activity.WebViewActivity
import kotlinx.coroutines.launch
import logging.AppLog
import org.json.JSONObject
import org.json.JSONException

class EshopBridge(private val activity: OutboundWebViewActivity) {
    companion object

    private fun moveOpenBrowser(url: String){
        AppLog.broadcaster.info("moveOpenBrowser url : $url")
        // JavaScript interface calls arrive on a thread the WebView owns, so opening the browser
        // is moved into the activity's lifecycle scope, which runs on the main thread.
        activity.lifecycleScope.launch {
            activity.openWithBrowser(url)
        }
    }

    @JavascriptInterface
    fun postMessage(strParams: String) {
        AppLog.broadcaster.debug("postMessage strParams:$strParams")
        try {

            val params = JSONObject(strParams)

            val action      = params.optString("action")
            val targetUrl   = params.optString("targetUrl")

            AppLog.broadcaster.debug("action : $action, targetUrl : $targetUrl")

            if (action.isNotEmpty()) {
                when (action) {
                    "home" -> {
                        activity.action = action
                        activity.targetUrl = targetUrl
                        activity.finishWithIntent(Intent())
                    }
                    "reset" -> {
                        val intent = Intent(activity, WebViewActivity::class.java).apply {
                            // CLEAR_TASK together with NEW_TASK empties the task the main web view
                            // starts in, so it opens as that task's only activity.
                            this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        }
                        activity.startActivity(intent)
                    }
                    "logout" -> {
                        activity.action = action
                        activity.targetUrl = targetUrl
                        activity.finishWithIntent(Intent())
                    }
                    "event" -> {
                        activity.action = action
                        activity.targetUrl = targetUrl
                        activity.finishWithIntent(Intent())
                    }
                    "openBrowser" -> {
                        // 指定URLをブラウザで開く
                        moveOpenBrowser(targetUrl)
                    }
                    "sendSMS" -> {
                        activity.openSmsApp(params)
                    }
                }
            }

        } catch (ex: JSONException) {
            AppLog.broadcaster.logThrowable(ex)
        }

        return
    }
}
