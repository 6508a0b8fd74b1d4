/*
 * Serves the page's clipboard commands: handleCommand picks the action, then either stores
 * params.copyText as the primary clip or reads the first clip item back as clipText. Every path
 * answers the request's requestId once through the activity's sendJavaScript.
 */
package app.jsbridge

import android.content.ClipData
import android.content.ClipboardManager
import app.bridge.AppContext
import app.jsbridge.params.JSCommand
import org.json.JSONObject

class ClipboardHandler(private val context: AppContext): BaseCommandHandler() {
    /**
     * This is a bound reference, so context.activity is read once, when the handler is built, and
     * every reply goes to that activity.
     */
    private val clipboardSender = context.activity::sendJavaScript

    fun handleCommand(jsCommand: JSCommand) {
        val requestId = jsCommand.requestId
        // The params are parsed before the action is checked, so they must be valid JSON even for
        // getClipboardText, which ignores them.
        val params = JSONObject(jsCommand.params)
        when (jsCommand.action) {
            JS_COMMAND_SET_CLIPBOARD_TEXT -> writeClipboard(requestId, params)
            JS_COMMAND_GET_CLIPBOARD_TEXT -> readClipboard(requestId)
            else -> sendError(clipboardSender, requestId, "INVALID_ACTION", "Invalid input action.")
        }
    }

    private fun readClipboard(requestId: String) {
        val cm = context.activity.getSystemService(ClipboardManager::class.java)
        val clip = cm.primaryClip
        // When there is no clip, or the clip has no items, item stays null. A non-text item has
        // null text. Either way clipText comes back as an empty string.
        val item = if (clip != null && clip.itemCount > 0)
            clip.getItemAt(0)
        else null

        sendResult(clipboardSender, requestId) {
            put("clipText", item?.text?.toString() ?: "")
        }
    }

    private fun writeClipboard(requestId: String, params: JSONObject) {
        val copyText = params.optString("copyText", "")
        val cm = context.activity.getSystemService(ClipboardManager::class.java)
        val clip = ClipData.newPlainText("text", copyText)
        cm.setPrimaryClip(clip)
        sendResult(clipboardSender, requestId)
    }

    companion object {
        private const val JS_COMMAND_SET_CLIPBOARD_TEXT = "setClipboardText"
        private const val JS_COMMAND_GET_CLIPBOARD_TEXT = "getClipboardText"

    }
}
