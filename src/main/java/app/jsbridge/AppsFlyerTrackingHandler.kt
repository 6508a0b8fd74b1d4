/*
 * Handles a tracking command from the web page. It first tags the user with an optional "cId",
 * then hands the whole params object to AppsFlyerTracker inside the context's coroutine scope. The
 * tracker's CommandCallback result is turned into a success or error reply for the same requestId,
 * sent through a JsCallback that forwards to sendJavaScript.
 */
package app.jsbridge

import app.bridge.AppContext
import app.jsbridge.params.JSCommand
import app.security.AppsFlyerTracker
import com.f1.shinSG.activity.BaseWebViewActivity
import com.eldelia.tagworks.TagWorks
import kotlinx.coroutines.launch
import org.json.JSONObject

class AppsFlyerTrackingHandler(private val context: AppContext) : BaseCommandHandler() {

    companion object {
        private const val ACTION_APPSFLYER_TRACK = "appsFlyerEventTracking"
        private const val ERROR_INVALID_ACTION = "INVALID_ACTION"
    }

    private val jsDispatcher: JsCallback = JavaScriptSender(context.activity)

    private fun trackEvent(requestId: String, params: JSONObject) {
        context.scope.launch {
            AppsFlyerTracker.trackEvent(params, object : CommandCallback {
                override fun onResult(result: CommandResult) {
                    if (result is CommandResult.Success) {
                        sendSuccess(jsDispatcher, requestId)
                    } else if (result is CommandResult.Fail) {
                        // The numeric code becomes text, so Fail(404, desc) reaches the page with
                        // errorCode "404".
                        sendError(jsDispatcher, requestId, result.errorCode.toString(), result.errorDesc)
                    }
                }
            })
        }
    }

    fun handle(jsCommand: JSCommand) {
        val requestId = jsCommand.requestId
        // Parsed before the action is checked, so malformed params throw even for an unknown
        // action.
        val params = JSONObject(jsCommand.params)
        // An absent or JSON null "cId" is treated as empty, so no user id is set for it.
        val cId = if (params.isNull("cId")) "" else params.get("cId").toString()

        // The user id is set before the action is checked, so it is applied even when the action
        // is then rejected; a numeric cId such as 123 becomes "123".
        if (cId.isNotEmpty()) {
            TagWorks.getInstance().setUserId(cId)
        }

        when (jsCommand.action) {
            ACTION_APPSFLYER_TRACK -> trackEvent(requestId, params)
            else -> sendError(
                jsDispatcher,
                requestId,
                ERROR_INVALID_ACTION,
                "Invalid input action. [${jsCommand.action}]"
            )
        }
    }

    private class JavaScriptSender(private val activity: BaseWebViewActivity) : JsCallback {
        override fun invoke(requestId: String, code: String, result: JSONObject) {
            activity.sendJavaScript(requestId, code, result)
        }
    }
}
