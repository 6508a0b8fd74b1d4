package app.jsbridge

import app.bridge.AppContext
import app.jsbridge.params.JSCommand
import org.json.JSONObject
import kotlin.reflect.KFunction3

/**
 * 권한 관련 JavaScript 브리지 명령을 처리하는 핸들러
 *
 * 주요 기능:
 * - 권한 목록 조회
 * - 권한 요청 화면으로 이동
 */
class PermissionCommandHandler(
    private val context: AppContext
) : BaseCommandHandler() {
    companion object

    // [create] JS Command 콜백함수 가져오기
    private val jsCallback: KFunction3<String, String, JSONObject, Unit> = context.activity::sendJavaScript

    // 권한 목록 조회
    private fun sendPermissions(reqId: String) {
        val res = context.activity.getPermissionStatusArray()
        val json = JSONObject().apply {
            put("permissions", res)
        }
        // Sends whatever getPermissionStatusArray returns under the "permissions" key.
        jsCallback.sendResponse(reqId, json)
    }

    // 권한 요청 화면으로 이동
    private fun openAppSettings(reqId: String) {
        context.activity.openAppSettings()
        // The response goes out as soon as the request call returns and carries no result of the
        // user's choice.
        jsCallback.sendResponse(reqId)
    }

    fun handleCommand(jsCommand: JSCommand) {
        when (jsCommand.action) {
            "getPermissions" -> sendPermissions(jsCommand.requestId)
            "goAppSettings" -> openAppSettings(jsCommand.requestId)
            else -> {
                // Same error shape as PipCommandHandler: status "500" with errorCode
                // INVALID_PARAMS.
                val errorMessage = "Unsupported action. [${jsCommand.action}]"
                val errData = JSONObject()
                errData.put("errorCode", "INVALID_PARAMS")
                errData.put("errorMessage", errorMessage)
                jsCallback(jsCommand.requestId, "500", errData)
            }
        }
    }
}
