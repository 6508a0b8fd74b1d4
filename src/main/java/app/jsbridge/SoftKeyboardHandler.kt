/*
 * Opens or closes the soft keyboard through the hosting activity for two action names. Anything
 * else gets INVALID_ACTION, with the unknown action named in the message.
 */
package app.jsbridge

import app.bridge.AppContext
import app.jsbridge.params.JSCommand

class SoftKeyboardHandler(private val host: AppContext) : BaseCommandHandler() {
    private val sender = host.activity()::sendJavaScript
    fun handle(jsCommand: JSCommand) {
        val requestId = jsCommand.requestId
        // The params are never parsed, so any params string is accepted for these actions.
        when (jsCommand.action) {
            SHOW_SOFT_KEYBOARD -> showSoftKeyboard(requestId)
            HIDE_SOFT_KEYBOARD -> hideSoftKeyboard(requestId)
            else -> sendError(callback = sender, requestId = requestId, errorCode = "INVALID_ACTION", message = "Invalid action. [${jsCommand.action}]")
        }
    }

    /**
     * Show opens the soft keyboard for the page and hide closes it. Both answer with success at once.
     */
    private fun hideSoftKeyboard(requestId: String) {
        // Hiding passes false to the activity's showSoftKeyboard and showing passes true, so the
        // flag alone picks the direction.
        host.activity().showSoftKeyboard(false)
        sendSuccess(callback = sender, msgId = requestId)
    }

    private fun showSoftKeyboard(requestId: String) {
        host.activity().showSoftKeyboard(true)
        sendSuccess(callback = sender, msgId = requestId)
    }

    companion object {
        private const val SHOW_SOFT_KEYBOARD = "showSoftKeyboard"
        private const val HIDE_SOFT_KEYBOARD = "hideSoftKeyboard"
    }
}
