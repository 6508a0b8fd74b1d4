/*
 * Handles the encryptAES and decryptAES bridge actions. Each reads one string field from the
 * command's JSON params, runs it through AesCipher and replies with a JSON object holding the
 * result field. Empty input, a null or empty cipher result and a thrown exception each end in an
 * error reply instead of success.
 */
package app.jsbridge

import app.bridge.AppContext
import app.jsbridge.params.JSCommand
import logging.AppLog
import app.security.AesCipher
import org.json.JSONObject

class CryptoCommandHandler(private val context: AppContext) : BaseCommandHandler() {
    private val sender = context.activity::sendJavaScript

    fun execute(jsCommand: JSCommand) {
        val requestId = jsCommand.requestId
        // Lazy, so an unknown action never parses the params string, and a malformed params string
        // throws only when encrypt or decrypt first reads it.
        val params by lazy { JSONObject(jsCommand.params) }
        when (jsCommand.action) {
            "encryptAES" -> encrypt(requestId, params)
            "decryptAES" -> decrypt(requestId, params)
            else -> sendError(sender, requestId, "INVALID_ACTION", "Invalid action. [${jsCommand.action}]")
        }
    }

    private fun decrypt(requestId: String, params: JSONObject) {
        // optString returns an empty string for a missing key, so a missing field and an empty one
        // both take the INVALID_PARAM branch.
        val cipherText = params.optString("CipherText")

        if (cipherText.isEmpty()) {
            sendError(sender, requestId, "INVALID_PARAM", "입력 값이 없습니다.")
            return
        }

        try {
            // strip the "?tTime" marker before decrypting
            var txt = cipherText
            if (txt.contains("?tTime")) txt = txt.replace("?tTime", "")

            val decryptedStr = AesCipher.decrypt(txt)
            if (decryptedStr.isNullOrEmpty()) {
                sendError(sender, requestId, "DECRYPT_FAIL", "복호화에 실패했습니다.")
                return
            }

            AppLog.info("decryptAES() : cipherText=[$txt]")
            val result = JSONObject()
            result.put("PlainText", decryptedStr)
            success(sender, requestId, result)
        } catch (e: Exception) {
            sendError(sender, requestId, "DECRYPT_FAIL", "복호화에 실패했습니다.")
        }
    }

    private fun encrypt(requestId: String, params: JSONObject) {
        val plainText = params.optString("PlainText")

        if (plainText.isEmpty()) {
            sendError(sender, requestId, "INVALID_PARAM", "입력 값이 없습니다.")
            return
        }

        try {
            // An exception from AesCipher gets the same ENCRYPT_FAIL reply as a null or empty
            // result.
            val encryptedStr = AesCipher.encrypt(plainText)
            if (encryptedStr.isNullOrEmpty()) {
                sendError(sender, requestId, "ENCRYPT_FAIL", "암호화에 실패했습니다.")
                return
            }

            val result = JSONObject()
            result.put("CipherText", encryptedStr)
            AppLog.info("cipherText=[$encryptedStr]")
            success(sender, requestId, result)
        } catch (e: Exception) {
            sendError(sender, requestId, "ENCRYPT_FAIL", "암호화에 실패했습니다.")
        }
    }
}
