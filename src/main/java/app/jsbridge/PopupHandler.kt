/*
 * Lets JavaScript open and close a WebView popup dialog. openPopup builds the dialog from the
 * params, shows it on the activity's fragment manager and keeps it in popupDialog. The confirm and
 * cancel buttons reply with the same requestId. closePopup dismisses whatever dialog was last
 * stored and always replies. Opening again overwrites the reference, so only the newest dialog can
 * be closed this way.
 */
package app.jsbridge

import app.barcode.WebViewDialog2
import app.bridge.AppContext
import app.jsbridge.params.JSCommand
import logging.AppLog
import org.json.JSONObject

class PopupHandler(
    private val context: AppContext
) : BaseCommandHandler() {

    /**
     * Never reset to null, so a later closePopup calls dismiss on the same instance again.
     */
    private var popupDialog: WebViewDialog2? = null
    private val dispatcher = context.activity::sendJavaScript

    private fun closePopup(requestId: String) {
        try {
            popupDialog?.dismiss()
        } catch (ex: java.lang.IllegalArgumentException) {
            ex.printStackTrace()
        }
        // Sent even when no popup exists or dismiss threw.
        respond(dispatcher, requestId)
    }

    private fun openPopup(requestId: String, params: JSONObject) {
        // optString yields "" for missing keys, so an absent title or url reaches the builder as
        // an empty string.
        val title = params.optString("title")
        val url = params.optString("url")

        AppLog.info("openPopup() url =${url}")

        // No reply is sent when the dialog opens. The request is answered only by a button click.
        popupDialog = WebViewDialog2.WebViewDialogBuilder()
            .setTitle(title)
            .setUrl(url)
            .setPositiveButton(params.optString("confirmText")) {
                // Both buttons use status "200", and the caller tells them apart by the "clicked"
                // value.
                dispatcher(requestId, "200", JSONObject().put("clicked", "confirm"))
            }
            .setNegativeButton(params.optString("cancelText")) {
                dispatcher(requestId, "200", JSONObject().put("clicked", "cancel"))
            }
            .setShowCloseButton(params.optBoolean("showCloseButton"))
            .show(context.activity.supportFragmentManager)
    }

    fun handleCommand(jsCommand: JSCommand) {
        val requestId = jsCommand.requestId
        // Parsed for every action, so malformed params throw even for closePopup, which ignores
        // them.
        val params = JSONObject(jsCommand.params)
        when (jsCommand.action) {
            "openPopup" -> openPopup(requestId, params)
            "closePopup" -> {
                closePopup(requestId)
            }

            else -> {
                respond(
                    dispatcher, requestId,
                    "INVALID_ACTION",
                    "Invalid input action."
                )
            }
        }
    }

    companion object
}
