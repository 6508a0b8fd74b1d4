/*
 * Lets the page report whether it is loading. The "setProgress" action writes the "isLoading" flag
 * to the activity and replies success. Other actions get a "500" reply with an error body. All
 * replies go through a JsCallback that forwards to sendJavaScript.
 */
package app.jsbridge

import app.bridge.AppContext
import app.jsbridge.params.JSCommand
import com.f1.shinSG.activity.BaseWebViewActivity
import org.json.JSONObject

class ProgressHandler(private val context: AppContext) : BaseCommandHandler() {

    private val jsDispatcher = JavaScriptSender(context.activity)

    fun handle(jsCommand: JSCommand) {
        // Lazy, so params are parsed only for "setProgress" and never for a rejected action.
        val params: JSONObject by lazy { JSONObject(jsCommand.params) }
        when (jsCommand.action) {
            "setProgress" -> reportProgress(
                requestId = jsCommand.requestId,
                params = params
            )

            else -> jsDispatcher.invoke(
                jsCommand.requestId,
                "500",
                JSONObject().put("errorCode", "INVALID_PARAMS")
                    .put("errorMessage", "Unsupported action. [${jsCommand.action}]")
            )
        }
    }

    private fun reportProgress(requestId: String, params: JSONObject) {
        // A missing "isLoading" key reads as false, so the loading flag is cleared.
        context.activity.setWebDataFlag(params.optBoolean("isLoading"))
        sendSuccess(jsDispatcher, requestId)
    }

    private class JavaScriptSender(private val activity: BaseWebViewActivity) : JsCallback {
        override fun invoke(requestId: String, code: String, result: JSONObject) {
            activity.sendJavaScript(requestId, code, result)
        }
    }
}
