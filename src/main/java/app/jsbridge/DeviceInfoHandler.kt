package app.jsbridge

import android.os.Build
import app.bridge.AppContext
import app.jsbridge.params.JSCommand
import app.security.EncryptKeyHolder
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Locale
import kotlin.reflect.KFunction3

/**
 * 디바이스 정보 조회 관련 JavaScript 브리지 명령을 처리하는 핸들러
 *
 * 주요 기능:
 * - 디바이스 하드웨어 정보 제공 (제조사, 모델, 운영체제 등)
 * - 앱 버전 및 빌드 정보 제공
 * - 통신사 정보 제공
 * - 푸시 토큰 및 고유 디바이스 식별자 제공
 * - 사용자 설정 (언어, 국가) 정보 제공
 * - 광고 ID 정보 제공
 * - 서버 모드 정보 제공
 */
class DeviceInfoHandler(
    private val context: AppContext
) : BaseCommandHandler() {
    companion object

    // [create] JS Command 콜백함수 가져오기
    private val jsCallback: KFunction3<String, String, JSONObject, Unit> = context.activity::sendJavaScript
    // [create] Device 서비스 가져오기
    private val deviceServices = context.viewModel.getService()

    // 네이티브 앱 디바이스 정보 요청
    private fun fetchDeviceInfo(reqId: String, json: JSONObject) {
        // Runs in the context scope; the response is sent from the coroutine, after this method
        // has already returned.
        context.scope.launch {
            val resultData = JSONObject()
            resultData.put("BUILD_DATE", "2025.09.09")
            resultData.put("DEVICE_ID", deviceServices.deviceInfo.deviceId())
            resultData.put("APP_VERSION", deviceServices.deviceInfo.appVersion())
            // Fixed value for this platform.
            resultData.put("OS_TYPE", "A")
            resultData.put("PHONE_OS", Build.VERSION.RELEASE)
            resultData.put("PHONE_COM", deviceServices.deviceInfo.carrier())
            resultData.put("PHONE_MODEL", Build.MODEL)
            resultData.put("PUSH_TOKEN", deviceServices.deviceInfo.pushToken())
            // Always sent as an empty string; the key is kept so the response shape stays the
            // same.
            resultData.put("PHONE_NO", "")
            resultData.put("SERVER_MODE", EncryptKeyHolder.serverMode())
            resultData.put("MANUFACTURER", Build.MANUFACTURER)
            resultData.put("LANGUAGE", Locale.getDefault().language)
            resultData.put("COUNTRY", Locale.getDefault().country)
            resultData.put("AD_ID", deviceServices.adIdProvider.getString("ad_id"))
            jsCallback.sendResponse(reqId, resultData)
        }
    }

    fun handleCommand(jsCommand: JSCommand) {
        val reqId = jsCommand.requestId
        // Parsed eagerly, so params that are not valid JSON throw here, even for an unsupported
        // action.
        val json = JSONObject(jsCommand.params)
        when (jsCommand.action) {
            "getDeviceInfo" -> {
                fetchDeviceInfo(reqId, json)
            }
            else -> {
                val errorMessage = "Invalid input action. [${jsCommand.action}]"
                // Unlike the PIP and permission handlers, the error goes through sendError with
                // code INVALID_ACTION.
                jsCallback.sendError(reqId, "INVALID_ACTION", errorMessage)
            }
        }
    }
}
