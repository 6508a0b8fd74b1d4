/*
 * For the openApp action, opens the Android app named by the aosAppId param. Any other action gets
 * status "500" and an INVALID_PARAMS error object built here rather than through sendError.
 */
package app.jsbridge

import app.bridge.AppContext
import app.jsbridge.params.JSCommand
import org.json.JSONObject

class OpenAppCommandHandler(private val context: AppContext) : BaseCommandHandler() {
    private val sender = context.activity::sendJavaScript

    fun execute(jsCommand: JSCommand) {
        val params = JSONObject(jsCommand.params)
        when (jsCommand.action) {
            "openApp" -> {
                context.activity.openApp(
                    packageName = params.getString("aosAppId")
                )
            }

            else -> {
                val errorResult = JSONObject()
                    .put("errorCode", "INVALID_PARAMS")
                    .put("errorMessage", "Unsupported action. [${jsCommand.action}]")
                sender(jsCommand.requestId, "500", errorResult)
            }
        }
    }
}
