/*
 * Opens the Genie lounge page in the hosting activity for one action, using the url from the
 * params or a string resource as the default. Any other action is answered with INVALID_ACTION.
 */
package app.jsbridge

import app.bridge.AppContext
import app.jsbridge.params.JSCommand
import com.F1.ShinSG.R
import org.json.JSONObject

class GenieLoungeHandler(private val host: AppContext) : BaseCommandHandler() {
    private val sender = host.activity()::sendJavaScript

    fun handle(jsCommand: JSCommand) {
        val requestId = jsCommand.requestId
        // The params are parsed only when the open action needs them, so an unknown action gets
        // its error even when the params are not valid JSON.
        val params = lazy<JSONObject> {
            JSONObject(jsCommand.params)
        }
        when (jsCommand.action) {
            ACTION_GENIE_OPEN -> {
                openUrl(
                    requestId = requestId,
                    params = unwrapLazyJson(params)
                )
            }

            else -> sendError(
                callback = sender,
                requestId = requestId,
                errorCode = "INVALID_ACTION",
                message = "Invalid action. (${jsCommand.action})"
            )
        }
    }

    private fun unwrapLazyJson(jsonLazy: Lazy<JSONObject>): JSONObject {
        return jsonLazy.value
    }

    private fun openUrl(params: JSONObject, requestId: String) {
        host.activity().let { webViewActivity ->
            // optString returns "" for a missing url, so fall back on empty
            val url = params.optString("url").ifEmpty { webViewActivity.getString(R.string.genie_lounge_url) }
            // boolClose is always false here, and any reply for the request id comes from
            // openGenieLounge rather than from this handler.
            webViewActivity.openGenieLounge(
                requestId = requestId,
                url = url,
                boolClose = false
            )
        }
    }

    companion object {
        private const val ACTION_GENIE_OPEN = "openGeniePage"
    }
}
