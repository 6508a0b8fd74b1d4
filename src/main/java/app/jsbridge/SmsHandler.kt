/*
 * Forwards two SMS commands from the page to the activity: one sends a captured image by SMS, the
 * other opens the SMS app. Both pass on the page's params with the requestId added. Unknown
 * actions get an INVALID_ACTION error reply through a JsCallback that forwards to sendJavaScript.
 */
package app.jsbridge

import app.bridge.AppContext
import app.jsbridge.params.JSCommand
import com.f1.shinSG.activity.BaseWebViewActivity
import org.json.JSONObject

class SmsHandler(private val context: AppContext) : BaseCommandHandler() {

    private val jsDispatcher = JavaScriptSender(context.activity)

    fun handle(jsCommand: JSCommand) {
        val requestId = jsCommand.requestId
        // Lazy, so an unknown action is answered without parsing the params.
        val params: JSONObject by lazy { JSONObject(jsCommand.params) }
        when (jsCommand.action) {
            "sendSMSWithCaptureImage" -> sendSmsWithCaptureImage(requestId, params)
            "sendSMS" -> sendSms(requestId, params)
            else -> sendError(
                jsDispatcher = jsDispatcher,
                requestId = requestId,
                errorCode = "INVALID_ACTION",
                errorMessage = "Invalid action. [${jsCommand.action}]"
            )
        }
    }

    private fun sendSmsWithCaptureImage(requestId: String, params: JSONObject) {
        // The requestId is put into params so the activity can reply later; this handler sends no
        // reply itself for either action.
        params.put("requestId", requestId)
        context.activity.sendSmsWithCaptureImage(params)
    }

    private fun sendSms(requestId: String, params: JSONObject) {
        // put replaces any "requestId" the page already sent in params, so the bridge's own id is
        // the one the activity sees.
        params.put("requestId", requestId)
        context.activity.openSmsApp(params)
    }

    private class JavaScriptSender(private val activity: BaseWebViewActivity) : JsCallback {
        override fun invoke(requestId: String, code: String, result: JSONObject) {
            activity.sendJavaScript(requestId, code, result)
        }
    }
}
