/*
 * Maps the page's "register" and "unregister" actions to the activity's SMS receiver calls and
 * replies success after each one. params are never read, so any params string is accepted.
 */
package app.jsbridge

import app.bridge.AppContext
import app.jsbridge.params.JSCommand
import org.json.JSONObject

class SmsReceiverHandler(private val context: AppContext): BaseCommandHandler() {
  private val sender = context.activity()::sendJavaScript

  private fun register(requestId: String) {
    // The "200" reply follows as soon as this call returns.
    context.activity().registerSmsReceiver()
    sender.sendResult(requestId, JSONObject())
  }

  private fun unregister(requestId: String) {
    context.activity().unregisterSmsReceiver()
    sender.sendResult(requestId, JSONObject())
  }

  fun handleCommand(jsCommand: JSCommand) {
    val id = jsCommand.requestId
    // Every unknown action gets INVALID_ACTION with the same fixed message, which does not include
    // the action name.
    when(jsCommand.action) {
      "register" -> register(id)
      "unregister" -> unregister(id)
      else -> sender.sendError(id, "INVALID_ACTION", "Invalid input action.")
    }
  }

  companion object {

  }
}
