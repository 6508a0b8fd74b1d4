/*
 * Opens and closes one web view dialog for the page. openPopup builds a dialog with a title, a url
 * and a close button, shows it on the activity's fragment manager and keeps it in popup, and
 * closePopup dismisses whatever popup holds. Both reply with success after their step, and other
 * actions get INVALID_ACTION.
 */
package app.jsbridge

import app.barcode.WebViewDialog2
import app.bridge.AppContext
import app.jsbridge.params.JSCommand
import logging.AppLog
import org.json.JSONObject

class PopupHandler2(private val host: AppContext) : BaseCommandHandler() {
    private val sender = host.activity()::sendJavaScript

    /**
     * Holds the most recently opened dialog. Opening again replaces the reference, so closePopup
     * can reach only the latest one.
     */
    private var popup: WebViewDialog2? = null

    fun handle(jsCommand: JSCommand) {
        val requestId = jsCommand.requestId
        val params = JSONObject(jsCommand.params)
        when (jsCommand.action) {
            ACTION_OPEN_POPUPPAGE -> openPopup(
                requestId = requestId,
                jsonObject = params
            )
            ACTION_CLOSE_POPUP -> closePopup(
                requestId = requestId
            )
            else -> sendError(
                callback = sender,
                requestId = requestId,
                errorCode = "INVALID_ACTION",
                message = "Invalid input action."
            )
        }
    }

    /**
     * Shows a web view dialog with the given title and url and keeps it for closing later.
     * */
    private fun openPopup(requestId: String, jsonObject: JSONObject) {
        val title = jsonObject.optString("title")
        val url   = jsonObject.optString("url")
        AppLog.debug("openPopup() url =$url")

        val popUpWebView = WebViewDialog2.WebViewDialogBuilder()
            .setTitle(title)
            .setUrl(url)
            .setShowCloseButton(true)
            .show(host.activity().supportFragmentManager)
        popup = popUpWebView
        sendSuccess(callback = sender, msgId = requestId)
    }

    private fun closePopup(requestId: String) {
        // If no popup has been opened yet, nothing is dismissed, and an IllegalArgumentException
        // from dismiss is printed. Success is sent in every case.
        try {
            popup?.dismiss()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        sendSuccess(callback = sender, msgId = requestId)
    }

    companion object {
        private const val ACTION_OPEN_POPUPPAGE = "openPopup"
        private const val ACTION_CLOSE_POPUP = "closePopup"
    }
}
