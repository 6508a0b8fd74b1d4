/*
 * Serves the page's share commands: handleCommand dispatches sendText, sendImage and saveFile, and
 * each one replies through the sender bound to the activity. Text and image shares answer from the
 * activity's share callback, so the reply waits for the share flow to finish. saveFile checks the
 * name and decodes the base64 data on the calling thread, then saves in a coroutine on
 * context.scope().
 */
package app.jsbridge

import android.util.Base64
import app.bridge.AppContext
import app.jsbridge.params.JSCommand
import kotlinx.coroutines.launch
import logging.AppLog
import org.json.JSONObject
import java.io.File

class ShareHandler(private val context: AppContext): BaseCommandHandler() {
  /**
   * The sender is bound once, at construction, so replies go to the activity current at that time.
   * shareImage and shareText call context.activity() again on each use.
   */
  private val sender = context.activity()::sendJavaScript
  private val fileService = context.entryPoint
  private val mediaStore = fileService.webViewPluginUseCase()

  private fun saveFile(requestId: String, inputJson: JSONObject) {
    // Only the last path segment is kept, so "a/b.png" becomes "b.png".
    val fileName = File(inputJson.getString("fileName")).name
    // For example, "" or "/" yield an empty name and ".." stays "..". These are refused before any
    // data is decoded.
    if (fileName.isEmpty() || fileName == "." || fileName == "..") {
      sender.sendError(requestId, "INVALID_FILE_NAME", "Invalid file name.")
      return
    }
    // A data URL keeps only what follows its first comma, so "data:image/png;base64,AAAA" becomes
    // "AAAA". Plain base64 passes through unchanged.
    val data = inputJson.getString("data")
      .let { if (it.startsWith("data:") && it.contains(",")) {
        it.substringAfter(",")
      } else {
        it
      }
    }
    // Decoding runs on the caller's thread; only the save runs in the coroutine.
    val byteData = Base64.decode(data, Base64.DEFAULT)
    context.scope().launch {
      mediaStore.mediaSaver().saveToPublicPictures(byteData, "picture", fileName)
      // The reply is sent only after save returns inside the coroutine.
      sender(requestId, "200", JSONObject())
    }
  }

  private fun sendImage(requestId: String, inputJson: JSONObject) {
    AppLog.verbose("sendImage()")

    val imageUrl = inputJson.optString("imageUrl")
    // optString returns "" for a missing key, so this rejects an absent imageUrl with a bare
    // "500".
    if (imageUrl.isNullOrEmpty()) {
      sender(requestId, "500", JSONObject())
      return
    }

    context.activity().shareImage(
      inputJson.optString("imageUrl"),
      inputJson.optString("chooserTitle")
    ) {
      AppLog.verbose("shareImageRequest > onResult it=" + it)
      // The reply status follows the share result.
      sender(requestId, if (it) "200" else "500", JSONObject())
    }
  }

  private fun sendText(requestId: String, inputJson: JSONObject) {
    context.activity().shareText(
      inputJson.optString("title"),
      inputJson.optString("text"),
      inputJson.optString("chooserTitle")
    ) {
      sender.sendResult(requestId)
    }
  }

  fun handleCommand(jsCommand: JSCommand) {
    // Parsed lazily, so an unknown action gets its error even when params are not valid JSON.
    val inputJson by lazy { JSONObject(jsCommand.params) }
    val id = jsCommand.requestId

    when(jsCommand.action) {
      "sendText" -> sendText(id, inputJson)
      "sendImage" -> sendImage(id, inputJson)
      "saveFile" -> saveFile(id, inputJson)
      else -> sender.sendError(id, "INVALID_ACTION","Invalid action. [${jsCommand.action}]")
    }
  }

  companion object {

  }
}
