/*
 * Serves the selectWithMimeTypes action by asking the activity to open a file picker filtered by
 * the given MIME types. In the callback it reads each chosen file into memory and returns it
 * Base64-encoded with status "200". A single choice arrives in the intent's data and is sent as
 * "file". Several choices arrive in clipData and are numbered from "file_1".
 */
package app.jsbridge

import android.util.Base64
import app.bridge.AppContext
import app.jsbridge.params.JSCommand
import logging.AppLog
import app.util.toStringList
import org.json.JSONObject

class FileSelectCommandHandler(private val context: AppContext) : BaseCommandHandler() {
    private val sender = context.activity::sendJavaScript

    fun execute(jsCommand: JSCommand) {
        val requestId = jsCommand.requestId
        val params by lazy { JSONObject(jsCommand.params) }
        when (jsCommand.action) {
            "selectWithMimeTypes" -> selectFiles(requestId, params)
            else -> {
                sendError(sender, requestId, "INVALID_ACTION", "Invalid action. [${jsCommand.action}]")
            }
        }
    }

    private fun selectFiles(requestId: String, params: JSONObject) {
        // getJSONArray throws if "mimeTypes" is absent, while optBoolean lets "multiple" default
        // to false.
        val mimeTypes = params.getJSONArray("mimeTypes").toStringList()
        val multiselectable = params.optBoolean("multiple")
        context.activity.selectFiles(mimeTypes, multiselectable) { intent ->
            when  {
                // 결과 파일이 없는 경우
                intent == null -> return@selectFiles
                // 하나만 선택
                intent.data != null -> {
                    val inStream = intent.data?.let {
                        AppLog.info("uri=$it")
                        context.activity.contentResolver.openInputStream(it)
                    }
                    // readBytes loads the whole file into one array before it is encoded.
                    val bytes = inStream?.readBytes()
                    val result = JSONObject().put("file", Base64.encodeToString(bytes, Base64.DEFAULT))
                    sender(requestId, "200", result)
                }
                // n개는 선택
                intent.clipData != null -> {
                    val result = JSONObject()
                    // Keys are one-based: with three items, i runs 0 to 2 and the keys are file_1,
                    // file_2 and file_3.
                    for (i in 0 until (intent.clipData?.itemCount?:0)) {
                        val inStream = intent.clipData?.getItemAt(i)?.uri?.let {
                            AppLog.info("add uri: $it")
                            context.activity.contentResolver.openInputStream(it)
                        }
                        val bytes = inStream?.readBytes()
                        result.put("file_${i+1}", Base64.encodeToString(bytes, Base64.DEFAULT))
                    }
                    sender(requestId, "200", result)
                }
                else -> {
                    AppLog.warn("Unhandled case.")
                }
            }
        }
    }
}
