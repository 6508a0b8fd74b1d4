/*
 * Handles the web page's login result. A sendLoginResult command whose result field equals
 * "success" passes the whole parsed params to the activity's sendLoginResultToMain and then
 * finishes the activity.
 */
package app.jsbridge

import com.f1.shinSG.activity.OutboundWebViewActivity
import app.bridge.AppContext
import app.jsbridge.params.JSCommand
import org.json.JSONObject
import logging.AppLog

class LoginResultHandler(private val context: AppContext) : BaseCommandHandler() {

    private val callback = this.context.activity::sendJavaScript

    companion object {
        private const val SEND_LOGIN_RESULT = "sendLoginResult"
    }

    fun handleCommand(jsCommand: JSCommand) {
        val requestId = jsCommand.requestId
        val json = JSONObject(jsCommand.params)
        when (jsCommand.action) {
            SEND_LOGIN_RESULT -> {
                // getString throws if result is missing; any value other than "success" is only
                // logged, and no reply is sent.
                val result = json.getString("result")
                if (result == "success") {
                    finishWithResult(json)
                } else {
                    AppLog.log("$result is not success.")
                }
            }

            else -> {
                // Unknown actions are answered with code "500" and an INVALID_PARAMS error object.
                callback(
                    requestId,
                    "500",
                    JSONObject().put("errorCode", "INVALID_PARAMS")
                        .put("errorMessage", "Unsupported action. [${jsCommand.action}]")
                )
            }
        }
    }

    private fun finishWithResult(resultJson: JSONObject) {
        val activity = this.context.activity
        when (activity) {
            is OutboundWebViewActivity -> {
                activity.sendLoginResultToMain(resultJson)
            }

            else -> {
                activity.sendLoginResultToMain(resultJson)
            }
        }
        // finish runs only after the params have been passed to sendLoginResultToMain.
        this.context.activity.finish()
    }

}
