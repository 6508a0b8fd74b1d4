/*
 * Shows or hides the page's function bar through the hosting activity for two action names. Each
 * replies with success right after the activity call, anything else gets INVALID_ACTION, and the
 * command params are never read.
 */
package app.jsbridge

import app.bridge.AppContext
import app.jsbridge.params.JSCommand
import com.f1.shinSG.activity.BaseWebViewActivity.MenuType

class FunctionBarHandler(private val host: AppContext) : BaseCommandHandler() {
    private val sender = host.activity()::sendJavaScript

    fun handle(jsCommand: JSCommand) {
        val requestId = jsCommand.requestId
        when (jsCommand.action) {
            "show" -> showFunctionBar(requestId)
            "hide" -> hideFunctionBar(requestId)
            else -> sendError(
                callback = sender,
                requestId = requestId,
                errorCode = "INVALID_ACTION",
                message = "Invalid action. (${jsCommand.action})"
            )
        }
    }
    private fun hideFunctionBar(requestId: String) {
        // Hiding goes through handleMenu with the function bar type, while showing uses showMenu.
        host.activity().handleMenu(type = MenuType.FUNCTION_BAR)
        sendSuccess(sender, msgId = requestId)
    }

    private fun showFunctionBar(requestId: String) {
        host.activity().showMenu(type = MenuType.FUNCTION_BAR)
        sendSuccess(sender, msgId = requestId)
    }

    companion object
}
