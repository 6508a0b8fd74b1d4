/*
 * Handles the page's camera scan request. Inside the context's coroutine scope it asks for camera
 * permission, then either replies with a permission error or starts the activity's barcode scanner
 * with the requestId. Replies go through a JsCallback that forwards to sendJavaScript.
 */
package app.jsbridge

import app.bridge.AppContext
import app.jsbridge.params.JSCommand
import com.f1.shinSG.activity.BaseWebViewActivity
import kotlinx.coroutines.launch
import org.json.JSONObject

class CameraScanHandler(private val context: AppContext) : BaseCommandHandler() {

    private val jsDispatcher: JsCallback = JavaScriptSender(context.activity)

    private fun requestCameraScan(requestId: String) {
        context.scope.launch {
            val granted = context.activity.pluginPermissions.cameraPermission.requestPermissions()

            if (granted == false) {
                sendError(
                    jsDispatcher = jsDispatcher,
                    requestId = requestId,
                    errorCode = "PERMISSION_ERROR",
                    errorMessage = "Denied permission to access camera."
                )
            } else {
                // No reply is sent from here on this path; the requestId is handed to the scanner
                // instead.
                context.activity.launchBarcodeScanner(requestId)
            }
        }
    }

    fun handle(jsCommand: JSCommand) {
        val requestId = jsCommand.requestId
        // An unknown action gets a "500" reply with an empty object, with no error code or
        // message, unlike the permission error.
        when (jsCommand.action) {
            "scan" -> requestCameraScan(requestId)
            else -> jsDispatcher.invoke(requestId, "500", JSONObject())
        }
    }

    private class JavaScriptSender(private val activity: BaseWebViewActivity) : JsCallback {
        override fun invoke(requestId: String, code: String, result: JSONObject) {
            activity.sendJavaScript(requestId, code, result)
        }
    }
}
