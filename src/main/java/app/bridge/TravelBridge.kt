/*
 * Receives JSON messages that the web page posts through a JavaScript interface and acts on the
 * outbound web view activity. home, logout and event store the action and the message's targetUrl
 * on the activity and finish it, reset restarts the main web view in a fresh task, sendMore opens
 * a text share with the given title, text and chooser title, and sendSMS passes the whole message
 * on. An empty or unknown action does nothing.
 */
package app.bridge

import android.content.Intent
import android.webkit.JavascriptInterface
import com.f1.shinSG.activity.OutboundWebViewActivity
import com.f1.shinSG.activity.WebViewActivity
import logging.AppLog
import org.json.JSONObject
import org.json.JSONException

class TravelBridge(private val activity: OutboundWebViewActivity) {
    companion object

    @JavascriptInterface
    fun postMessage(strParams: String) {
        AppLog.broadcaster.debug("postMessage strParams:$strParams")
        // Only JSONException is caught, so a message that is not a JSON object is logged and
        // dropped without a reply.
        try {

            val params = JSONObject(strParams)

            val action      = params.optString("action")
            AppLog.broadcaster.debug("action : $action")

            if (action.isNotEmpty()) {
                when (action) {
                    "home" -> {
                        activity.action = action
                        activity.targetUrl = params.optString("targetUrl")
                        activity.finishWithIntent(Intent())
                    }
                    "reset" -> {
                        // NEW_TASK with CLEAR_TASK empties the task the main web view starts in,
                        // so it opens as that task's only activity.
                        val intent = Intent(activity, WebViewActivity::class.java).apply {
                            this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        }
                        activity.startActivity(intent)
                    }
                    "logout" -> {
                        activity.action = action
                        activity.targetUrl = params.optString("targetUrl")
                        activity.finishWithIntent(Intent())
                    }
                    "event" -> {
                        activity.action = action
                        activity.targetUrl = params.optString("targetUrl")
                        activity.finishWithIntent(Intent())
                    }
                    "sendMore" -> {
                        val title = params.optString("title")
                        val text = params.optString("text")
                        val dialogTitle = params.optString("chooserTitle")
                        activity.shareText(title, text, dialogTitle, ::onShareResult)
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

private fun onShareResult(shared: Boolean) {
    // 共有結果は使用しない
}
