/*
 * Routes the page's queue commands. "begin" hands requestId and actionId to the activity and sends
 * no reply here. "end" calls Quavifen.END() and then replies. Any other action gets INVALID_ACTION
 * with the action name.
 */
package app.jsbridge

import app.bridge.AppContext
import app.jsbridge.params.JSCommand
import com.quavifen.api.Quavifen
import org.json.JSONObject

/**
 * Waiting-room queue for a page action: "begin" enters the queue for params.actionId and the
 * activity answers once the turn comes ("200") or the queue fails ("500"); "end" leaves it.
 */
class QuaviFenHandler(private val context: AppContext) : BaseCommandHandler() {
    private val sender = context.activity::sendJavaScript

    fun handleCommand(jsCommand: JSCommand) {
        val requestId = jsCommand.requestId
        // The parse is lazy, so only "begin" parses params. A missing actionId reaches runAction
        // as an empty string through optString.
        val params by lazy { JSONObject(jsCommand.params) }
        when (jsCommand.action) {
            "begin" -> context.activity.runAction(requestId, params.optString("actionId"))
            "end" -> {
                Quavifen.END()
                sender.sendResult(requestId)
            }
            else -> sender.sendError(requestId, "INVALID_ACTION", "Invalid action. [${jsCommand.action}]")
        }
    }
}
