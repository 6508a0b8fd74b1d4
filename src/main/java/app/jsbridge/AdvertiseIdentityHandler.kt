/*
 * Serves two page commands: one switches advertising push on the activity, the other stores an
 * identity string there. Each supported branch calls the activity and then replies "200" with an
 * empty object; an unknown action gets a "500" reply with an error body. Every reply goes through
 * a JsCallback that forwards to sendJavaScript.
 */
package app.jsbridge

import app.bridge.AppContext
import app.jsbridge.params.JSCommand
import com.f1.shinSG.activity.BaseWebViewActivity
import org.json.JSONObject

class AdvertiseIdentityHandler(private val context: AppContext) : BaseCommandHandler() {

    private val jsDispatcher = JavaScriptSender(context.activity)

    fun handle(jsCommand: JSCommand) {
        // Lazy, so the params text is parsed only by branches that read it; an unsupported action
        // is answered even when its params are not valid JSON.
        val params: JSONObject by lazy { JSONObject(jsCommand.params) }
        when (jsCommand.action) {
            "advertise" -> setAdvertising(jsCommand.requestId, params)
            "setIdentity" -> setIdentity(jsCommand.requestId, params)
            else -> jsDispatcher.invoke(
                jsCommand.requestId,
                "500",
                JSONObject().put("errorCode", "INVALID_PARAMS")
                    .put("errorMessage", "Unsupported action. [${jsCommand.action}]")
            )
        }
    }
    private fun setAdvertising(requestId: String, params: JSONObject) {
        // A missing "enable" key reads as false, which switches the push off.
        val isEnable = params.optBoolean("enable")
        context.activity.enableAdvertisePush(isEnable)
        jsDispatcher.invoke(requestId, "200", JSONObject())
    }

    private fun setIdentity(requestId: String, params: JSONObject) {
        // A missing "identity" key yields an empty string, and that empty value is still passed to
        // the activity.
        val uniqueIdentity = params.optString("identity")
        context.activity.setUniqueIdentity(uniqueIdentity)
        jsDispatcher.invoke(requestId, "200", JSONObject())
    }

    private class JavaScriptSender(private val activity: BaseWebViewActivity) : JsCallback {
        override fun invoke(requestId: String, code: String, result: JSONObject) {
            activity.sendJavaScript(requestId, code, result)
        }
    }
}
