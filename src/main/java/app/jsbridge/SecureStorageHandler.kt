/*
 * Routes secure-storage commands that arrive from JavaScript to the cipher store held by the view
 * model's service, and answers each request through the activity's sendJavaScript. handleCommand
 * parses the command's params into a JSONObject and picks a handler by action name. Each handler
 * checks its inputs first, then launches a coroutine in the context scope that calls the store and
 * replies with a success or error keyed by the request id. Handlers that catch CryptoException
 * turn its type into a string code and a prefixed message, log the failure, and send that pair
 * back.
 */
package app.jsbridge

import app.bridge.AppContext
import app.jsbridge.params.JSCommand
import app.util.optNonEmptyStrings
import app.util.putNullableString
import kotlinx.coroutines.launch
import crypto.CryptoErrorType
import crypto.CryptoException
import org.json.JSONObject

/**
 * SecureStorageHandler
 *
 * JS Bridge의 secure storage 관련 명령을 처리하는 핸들러.
 *
 * ## 역할
 * SecureStorageHandler는 JavaScript에서 요청한 secure storage 관련 명령을
 * 네이티브(AppInfo2 → CipherStore)에 위임하고,
 * 결과를 액티비티의 sendJavaScript를 통해 다시 JS로 응답하는 역할을 수행한다.
 *
 * ## 제공 기능
 * - encryptSplit: 평문과 dataKey로 halfCipherText 생성
 * - decryptJoin: halfCipherText + dataKey를 통해 평문 복원
 * - setValue: 값 저장
 * - getValue: 저장된 값 조회
 * - remove: 저장된 데이터 삭제
 * - contains: 특정 키 존재 여부 확인
 *
 * ## 구조
 * - AppContext의 앱스코프를 통해 비동기 실행
 * - CipherStore(내부 저장소)를 호출해 암복호화 수행
 * - 액티비티의 sendJavaScript를 통해 WebView로 결과 반환
 *
 * ## 예외 처리
 * - 필수 파라미터 누락 시 INVALID_PARAMS 유형 에러 반환
 * - CryptoException은 유형별 코드로 변환되어 sendError로 전송
 *
 * ## 비고
 * - 암복호화, 키 관리, 저장 로직은 AppInfo2 및 CipherStore에 위임
 *
 * @property context 앱 범위, 서비스, 코루틴 스코프 등을 포함한 실행 컨텍스트
 */
class SecureStorageHandler(private val context: AppContext) : BaseCommandHandler() {
    /**
     * Bound reference to the activity's sendJavaScript, captured once at construction; every
     * success and error reply in this class goes through it.
     */
    private val jsSender = context.activity::sendJavaScript
    /**
     * The service whose cipherStore does all encryption, decryption and storage; it is fetched
     * once, when the handler is created.
     */
    private val storage = context.viewModel.getService()

    // encryptSplit(dataKey, plainText): halfCipherText
    private fun handleEncryptSplit(requestId: String, params: JSONObject) {
        // optString gives an empty string when the field is absent, so the emptiness check below
        // rejects both missing and empty inputs.
        val dataKey = params.optString("dataKey")
        val plainText = params.optString("plainText")

        // Validation runs before launching, so a request missing either field gets INVALID_PARAMS
        // at once and never reaches the store.
        if (dataKey.isEmpty() || plainText.isEmpty()) {
            sendError(jsSender, requestId, "INVALID_PARAMS", "Required dataKey and plainText string value.")
            return
        }

        // The store call runs inside a coroutine on the app scope, so this method returns before
        // the result is known and the reply is sent later from the coroutine.
        context.scope.launch {
            try {
                val halfCipherText = storage.cipherStore.encryptSplit(dataKey, plainText)
                sendSuccess(jsSender, requestId) {
                    put("halfCipherText", halfCipherText)
                }
            } catch (e: CryptoException) {
                // The when covers each CryptoErrorType listed and makes the code equal to the type
                // name, with a readable prefix on the message; for example an INVALID_STATE
                // exception with message "x" becomes the pair ("INVALID_STATE", "Invalid state.
                // x").
                val (code, message) = when (e.type) {
                    CryptoErrorType.INVALID_DATA -> {
                        "INVALID_DATA" to "Invalid input data. ${e.message}"
                    }

                    CryptoErrorType.INVALID_STATE -> {
                        "INVALID_STATE" to "Invalid state. ${e.message}"
                    }

                    CryptoErrorType.UNSUPPORTED -> {
                        "UNSUPPORTED" to "Unsupported environment. ${e.message}"
                    }

                    CryptoErrorType.UNKNOWN -> {
                        "UNKNOWN" to "Unknown error. ${e.message}"
                    }
                }
                logging.AppLog.error("Failed to encrypt split. ${e.message}")
                sendError(jsSender, requestId, code, message)
            }
        }
    }

    // decryptJoin(dataKey, halfCipherText): plainText
    private fun handleDecryptJoin(requestId: String, params: JSONObject) {
        val dataKey = params.optString("dataKey")
        // The input field is named halfCipherText, the same name encryptSplit uses for its output,
        // so a JS caller can pass that result back unchanged together with the same dataKey.
        val cipherData = params.optString("halfCipherText")

        if (dataKey.isEmpty() || cipherData.isEmpty()) {
            sendError(jsSender, requestId, "INVALID_PARAMS", "Required dataKey and halfCipherText string value.")
            return
        }

        context.scope.launch {
            try {
                val plainText = storage.cipherStore.decryptJoin(dataKey, cipherData)
                sendSuccess(jsSender, requestId) {
                    // The recovered text is written under the plainText field with
                    // putNullableString rather than plain put.
                    putNullableString("plainText", plainText)
                }
            } catch (e: CryptoException) {
                val (code, message) = when (e.type) {
                    CryptoErrorType.INVALID_DATA -> {
                        "INVALID_DATA" to "Invalid input data. ${e.message}"
                    }

                    CryptoErrorType.INVALID_STATE -> {
                        "INVALID_STATE" to "Invalid state. ${e.message}"
                    }

                    CryptoErrorType.UNSUPPORTED -> {
                        "UNSUPPORTED" to "Unsupported environment. ${e.message}"
                    }

                    CryptoErrorType.UNKNOWN -> {
                        "UNKNOWN" to "Unknown error. ${e.message}"
                    }
                }
                logging.AppLog.error("Failed to decrypt join. ${e.message}")
                sendError(jsSender, requestId, code, message)
            }
        }
    }


    // setValue(key, value)
    private fun handleSetValue(requestId: String, params: JSONObject) {
        // No emptiness check is made here, so an absent key or value reaches setValue as an empty
        // string.
        val key = params.optString("key")
        val value = params.optString("value")

        context.scope.launch {
            try {
                storage.cipherStore.setValue(key, value)
                // A successful store sends a reply with no extra fields; the request id alone
                // tells the caller the write finished.
                sendSuccess(jsSender, requestId)
            } catch (e: CryptoException) {
                val (code, message) = when (e.type) {
                    CryptoErrorType.INVALID_DATA -> {
                        "INVALID_DATA" to "Invalid input data. ${e.message}"
                    }

                    CryptoErrorType.INVALID_STATE -> {
                        "INVALID_STATE" to "Invalid state. ${e.message}"
                    }

                    CryptoErrorType.UNSUPPORTED -> {
                        "UNSUPPORTED" to "Unsupported environment. ${e.message}"
                    }

                    CryptoErrorType.UNKNOWN -> {
                        "UNKNOWN" to "Unknown error. ${e.message}"
                    }
                }
                logging.AppLog.error("Failed to encrypt split. ${e.message}")
                sendError(jsSender, requestId, code, message)
            }
        }
    }


    // getValue(key): value
    private fun handleGetValue(requestId: String, params: JSONObject) {
        // As with setValue, the key is not checked, so an absent key is passed to getValue as an
        // empty string.
        val key = params.optString("key")

        context.scope.launch {
            try {
                val value = storage.cipherStore.getValue(key)
                sendSuccess(jsSender, requestId) {
                    // The stored value is returned under the value field.
                    put("value", value)
                }
            } catch (e: CryptoException) {
                val (code, message) = when (e.type) {
                    CryptoErrorType.INVALID_DATA -> {
                        "INVALID_DATA" to "Invalid input data. ${e.message}"
                    }

                    CryptoErrorType.INVALID_STATE -> {
                        "INVALID_STATE" to "Invalid state. ${e.message}"
                    }

                    CryptoErrorType.UNSUPPORTED -> {
                        "UNSUPPORTED" to "Unsupported environment. ${e.message}"
                    }

                    CryptoErrorType.UNKNOWN -> {
                        "UNKNOWN" to "Unknown error. ${e.message}"
                    }
                }
                logging.AppLog.error("Failed to encrypt split. ${e.message}")
                sendError(jsSender, requestId, code, message)
            }
        }
    }

    private fun handleRemove(requestId: String, params: JSONObject) {
        // The dataKeys field is collected with optNonEmptyStrings; when that yields an empty list
        // the request is rejected before any store call.
        val dataKeys = params.optNonEmptyStrings("dataKeys")

        if (dataKeys.isEmpty()) {
            sendError(jsSender, requestId, "INVALID_PARAMS", "Required dataKeys.")
            return
        }

        context.scope.launch {

            // The store answers with key and flag pairs for the requested keys.
            val result = storage.cipherStore.remove(dataKeys)

            sendSuccess(jsSender, requestId) {
                // Each pair becomes a top-level payload field named by its data key, so the reply
                // holds one field per returned key.
                result.forEach { (dataKey, removed) ->
                    put(dataKey, removed)
                }
            }
        }
    }


    /**
     * contains
     * - 하나의 호출로 여러 dataKey의 존재 여부를 확인한다.
     * - 각 키에 대해 저장 여부(true/false)를 반환한다.
     */
    private fun handleContains(requestId: String, params: JSONObject) {
        // Same validation as remove: an empty list from optNonEmptyStrings produces
        // INVALID_PARAMS.
        val dataKeys = params.optNonEmptyStrings("dataKeys")

        if (dataKeys.isEmpty()) {
            sendError(jsSender, requestId, "INVALID_PARAMS", "Required dataKeys.")
            return
        }

        context.scope.launch {

            // Existence for all requested keys comes back in one call, e.g. keys ["a", "b"] with
            // only "a" stored would give a payload of a set to true and b set to false.
            val result = storage.cipherStore.containsKeys(dataKeys)

            sendSuccess(jsSender, requestId) {
                result.forEach { (dataKey, exists) ->
                    put(dataKey, exists)
                }
            }
        }
    }


    /**
     * Entry point for bridge commands. cmd.params must be a JSON object string, because the
     * JSONObject constructor throws on malformed text before any action is dispatched.
     */
    fun handleCommand(cmd: JSCommand) {
        val reqId = cmd.requestId
        val params = JSONObject(cmd.params)

        // Unrecognised actions get INVALID_ACTION, and the action name is echoed in the message.
        when (cmd.action) {
            "encryptSplit" -> handleEncryptSplit(reqId, params)
            "decryptJoin" -> handleDecryptJoin(reqId, params)

            //----------------------------------------------
            // CipherStore
            //----------------------------------------------
            "setValue" -> handleSetValue(reqId, params)
            "getValue" -> handleGetValue(reqId, params)
            "remove" -> handleRemove(reqId, params)
            "contains" -> handleContains(reqId, params)

            else -> sendError(
                jsSender,
                reqId,
                "INVALID_ACTION",
                "Invalid action. (${cmd.action})"
            )
        }
    }

    companion object
}
