/*
 * Shows a toast for the page's "makeToast" action using params.message and an optional
 * bottomOffset, then replies success. Any other action gets INVALID_ACTION.
 */
package app.jsbridge

import app.bridge.AppContext
import app.jsbridge.params.JSCommand
import org.json.JSONObject

class ToastHandler(private val context: AppContext): BaseCommandHandler() {
    private val jsSender = context.activity::sendJavaScript

    fun handleCommand(jsCommand: JSCommand) {
        val requestId = jsCommand.requestId
        // The params are parsed before dispatch, so they must be valid JSON for every action.
        val params = JSONObject(jsCommand.params)
        when (jsCommand.action) {
            JS_ACTION_MAKE_TOAST -> makeToast(requestId, params)
            else -> sendError(jsSender, requestId, "INVALID_ACTION", "Invalid input action.")
        }
    }

    private fun makeToast(requestId: String, params: JSONObject) {
        showToast(params)
        sendResult(jsSender, requestId)
    }

    private fun showToast(params: JSONObject) {
        with(params) {
            val message = optString("message")
            // Zero, negative or missing offsets become null, which leaves placement to showToast.
            // For example, bottomOffset 120 passes 120, while -5 or an absent key passes null.
            val offset = optInt("bottomOffset", 0).takeIf { it > 0 }

            context.activity.showToast(message, offset)
        }
    }


    companion object {
        private const val JS_ACTION_MAKE_TOAST = "makeToast"
    }
}
