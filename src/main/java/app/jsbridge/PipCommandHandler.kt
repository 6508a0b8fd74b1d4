/*
 * Routes PIP-related bridge commands from the web page to the hosting activity, chosen by action
 * name. Actions that work only inside a PIPWebViewActivity check the host type first, and on any
 * other host they just log an error. Parameters are parsed lazily, so actions that read none never
 * touch the params string. An unknown action is the only branch here that answers the request
 * itself: it sends status "500" with an error object. The other actions send no response from this
 * class, though launch hands the request id on to the activity.
 */
package app.jsbridge

import app.bridge.AppContext
import app.jsbridge.params.JSCommand
import logging.AppLog
import com.f1.shinSG.activity.PIPWebViewActivity
import org.json.JSONObject
import kotlin.reflect.KFunction3

/**
 * PIP(Picture-in-Picture) 관련 JavaScript 브리지 명령을 처리하는 핸들러
 *
 * 주요 기능:
 * - PIP 창 열기/닫기/최소화
 * - 메인 화면과 PIP 간 이벤트 전송
 * - PIP 화면 스와이프 기능 조작
 */
class PipCommandHandler(
    private val context: AppContext
) : BaseCommandHandler() {
    companion object

    // [create] JS Command 콜백함수 가져오기
    private val jsCallback: KFunction3<String, String, JSONObject, Unit> = context.activity::sendJavaScript

    // PIP 창 닫기
    private fun closeActivity() {
        context.activity.goPrevPageWithData(JSONObject())
    }

    // PIP 웹뷰 슬래쉬 화면 종료
    private fun closeSplashScreen() {
        val activity = context.activity
        // The type check lets the same command arrive from the main screen without crashing, but
        // there it does nothing beyond the log line and the page gets no reply.
        if (activity is PIPWebViewActivity) {
            activity.onPageReady()
        } else {
            AppLog.logger.error("This is not PIPWebViewActivity.")
        }
    }

    // PIP 화면 스와이프 기능 활성화/비활성화
    private fun setSwipeEnabled(json: JSONObject) {
        // optBoolean yields false when "enable" is missing or not a boolean, so a command without
        // it turns swipe off.
        val enable = json.optBoolean("enable")
        val activity = context.activity
        if (activity is PIPWebViewActivity) {
            activity.setSwipeEnabled(enable)
        } else {
            AppLog.logger.error("This is not PIPWebViewActivity.")
        }
    }

    // PIP 창 열기
    private fun launchPipWindow(reqId: String, json: JSONObject) {
        // optString and optBoolean give "" and false for missing keys, so the activity never
        // receives null here and the close button stays hidden unless requested.
        val url = json.optString("url")
        val data = json.optString("data")
        val showCloseButton = json.optBoolean("showCloseButton")
        AppLog.logger.info("launchPIPWindow url=$url, data=$data, showCloseButton=$showCloseButton")
        // The request id is passed along so the activity can answer the launch request itself.
        context.activity.launchPipWindow(reqId, url, data, showCloseButton)
    }

    // PIP 창 최소화
    private fun minimizePipWindow() {
        val activity = context.activity
        if (activity is PIPWebViewActivity) {
            activity.minimize()
        } else {
            AppLog.logger.error("This is not PIPWebViewActivity.")
        }
    }

    // PIP에서 메인 화면으로 이벤트 전송
    private fun sendEventToMain(json: JSONObject) {
        val activity = context.activity
        if (activity is PIPWebViewActivity) {
            activity.sendEventToMain(json)
        } else {
            AppLog.logger.error("This is not PIPWebViewActivity.")
        }
    }

    // 메인 화면에서 PIP로 이벤트 전송
    private fun sendEventToPip(json: JSONObject) {
        // Unlike the other direction, this is called on whatever activity hosts the bridge, with
        // no PIPWebViewActivity check.
        context.activity.sendEventToPip(json)
    }

    fun handleCommand(jsCommand: JSCommand) {
        // 파라미터는 필요한 명령에서만 파싱
        val json by lazy { JSONObject(jsCommand.params) }

        // The lazy json is built only when a branch reads it, so "minimize", "close" and
        // "closeSplash" work even if params is not valid JSON, while the other actions would throw
        // JSONException on such input.
        when (jsCommand.action) {
            "minimize" -> minimizePipWindow()
            "launchPIPWindow" -> launchPipWindow(jsCommand.requestId, json)
            "sendEventToPIP" -> sendEventToPip(json)
            "close" -> closeActivity()
            "closeSplash" -> closeSplashScreen()
            "enableSwipeEvent" -> setSwipeEnabled(json)
            "sendEventToMain" -> sendEventToMain(json)
            else -> {
                val errorMessage = "Unsupported action. [${jsCommand.action}]"
                val errData = JSONObject()
                errData.put("errorCode", "INVALID_PARAMS")
                errData.put("errorMessage", errorMessage)
                jsCallback(jsCommand.requestId, "500", errData)
            }
        }
    }
}
