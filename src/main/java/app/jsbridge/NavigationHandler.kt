/*
 * Routes navigation commands from the web page to the hosting activity: loading URLs, moving to
 * new pages, going back with data, opening a browser, and closing the splash or the whole app.
 * handleCommand picks a private method by the action string. Most of those methods call one
 * activity method and then reply with success for the requestId. Params are parsed lazily, so only
 * actions that use them parse the JSON, and some actions send no reply at all.
 */
package app.jsbridge

import com.f1.shinSG.activity.OutboundWebViewActivity
import app.bridge.AppContext
import app.jsbridge.params.JSCommand
import org.json.JSONObject
import logging.AppLog

class NavigationHandler(private val context: AppContext) : BaseCommandHandler() {

    companion object {
        private const val GO_PREV_PAGE_WITH_DATA = "goPrevPageWithData"
        private const val LOAD_URL = "loadUrl"
        private const val CLOSE_APP = "closeApp"
        private const val MOVE_WITH_URL = "moveWithUrl"
        private const val OPEN_WITH_BROWSER = "openWithBrowser"
        private const val OPEN_WITH_OUT_BROWSER = "openWithOutBrowser"
        private const val OUT_LINK_RESULT = "outLinkResult"
        private const val VIP_ROOM_SPLASH = "vipRoomSplash"
        private const val CLOSE_SPLASH = "closeSplashPopup"
    }

    private val callback = this.context.activity::sendJavaScript

    fun handleCommand(jsCommand: JSCommand) {
        val requestId = jsCommand.requestId
        // Parsed on first access only; closeApp and closeSplash never touch it, so their params
        // are never parsed.
        val json by lazy {
            JSONObject(jsCommand.params)
        }
        when (jsCommand.action) {
            NavigationHandler.GO_PREV_PAGE_WITH_DATA -> goPrevPage(requestId, json)
            NavigationHandler.LOAD_URL -> loadUrl(requestId, json)
            NavigationHandler.CLOSE_APP -> closeApp()
            NavigationHandler.MOVE_WITH_URL -> moveWithUrl(requestId, json)
            // Both action names lead to the same method.
            NavigationHandler.OPEN_WITH_BROWSER, NavigationHandler.OPEN_WITH_OUT_BROWSER -> openWithBrowser(
                requestId,
                json
            )

            NavigationHandler.OUT_LINK_RESULT -> outLinkResult(requestId, json)
            NavigationHandler.VIP_ROOM_SPLASH -> vipRoomSplash(requestId, json)
            NavigationHandler.CLOSE_SPLASH -> closeSplash()
            else -> {
                this.callback.sendError(
                    requestId,
                    /* errorCode = */ "INVALID_ACTION",
                    /* message = */ "Invalid action. (${jsCommand.action})"
                )
            }
        }
    }

    /**
     * onPageReady is called before closeWebView; no reply is sent.
     */
    private fun closeSplash() {
        this.context.activity.onPageReady()
        this.context.activity.closeWebView()
    }

    private fun closeApp() {
        // finishAffinity finishes this activity and those below it in the task that share its
        // affinity; no reply is sent.
        this.context.activity.finishAffinity()
    }

    private fun goPrevPage(requestId: String, params: JSONObject) {
        AppLog.log("goPrevPageWithData")
        this.context.activity.goPrevPageWithData(params)
        this.callback.success(requestId)
    }

    private fun loadUrl(requestId: String, params: JSONObject) {
        // optString yields an empty string when url is absent.
        val url = params.optString("url")
        AppLog.log("loadUrl url=$url")
        // Always loads with the "get" method, whatever the params say.
        this.context.activity.loadUrl(url, "get")
        this.callback.success(requestId)
    }

    private fun moveWithUrl(requestId: String, params: JSONObject) {
        val url = params.optString("url")
        val method = params.optString("method")
        val data = params.optString("data")
        val backFunction = params.optString("backFunction")
        val showCloseButton = params.optBoolean("showCloseButton")
        AppLog.log("moveWithUrl url=$url, method=$method, data=$data, backFunction=$backFunction, showCloseButton=$showCloseButton")
        // An absent or empty backFunction selects the short overload, which passes
        // showCloseButton. Otherwise showCloseButton is ignored, fixed false, false and true flags
        // are passed, and backFunction is appended. Neither path replies here; the requestId is
        // handed to the activity instead.
        if (backFunction.isEmpty()) {
            this.context.activity.moveWithUrl(requestId, url, method, data, "", showCloseButton)
        } else {
            this.context.activity.moveWithUrl(
                requestId,
                url,
                method,
                data,
                "",
                false,
                false,
                true,
                backFunction
            )
        }
    }

    private fun openWithBrowser(requestId: String, params: JSONObject) {
        val url = params.optString("url")
        AppLog.log("openWithBrowser url=$url")
        this.context.activity.openWithBrowser(url)
        this.callback.success(requestId)
    }

    private fun outLinkResult(
        requestId: String,
        params: JSONObject,
    ) {
        // Only an OutboundWebViewActivity accepts the event; any other host gets an error reply.
        when (val activity = this.context.activity) {
            is OutboundWebViewActivity -> {
                activity.onEventRequest(params)
                this.callback.success(requestId)
            }
            else ->
                this.callback.sendError(
                    requestId,
                    /* errorCode = */ "Invalid input action.",
                    /* message = */ "This Activity is Not OutboundWebViewActivity"
                )
        }
    }

    private fun vipRoomSplash(
        requestId: String,
        params: JSONObject,
    ) {
        // Passes the params on unchanged as a JSON event.
        this.context.activity.sendJsonEvent(params)
        this.callback.success(requestId)
    }
}
