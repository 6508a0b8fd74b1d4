/*
 * Bridges web-page key/value storage to the activity. setJsonData saves the whole params object,
 * and setValue saves each top-level param as a string-or-null map entry. getJsonData returns
 * everything stored, and getValue returns only the requested keys. Unknown actions get no reply.
 */
package app.jsbridge

import app.bridge.AppContext
import app.jsbridge.params.JSCommand
import logging.AppLog
import app.util.optNonEmptyStrings
import org.json.JSONObject

class JsonStorageCommandHandler(private val context: AppContext) : BaseCommandHandler() {
    private val sender = context.activity::sendJavaScript

    fun execute(jsCommand: JSCommand) {
        val requestId = jsCommand.requestId
        val params = JSONObject(jsCommand.params)
        AppLog.info("execute requestId:$requestId, params:$params")
        when (jsCommand.action) {
            "setJsonData" -> setJsonData(requestId, params)
            "getJsonData" -> fetchData(requestId)
            "setValue" -> setValue(requestId, params)
            "getValue" -> getValue(requestId, params)
        }
    }

    private fun fetchData(requestId: String) {
        val data = context.activity.getAllWebData()
        AppLog.info("fetchData data:$data")
        success(sender, requestId, data)
    }

    private fun getValue(requestId: String, params: JSONObject) {
        val keys = params.optNonEmptyStrings("keys")
        val data = context.activity.getWebDataByKeys(keys)
        // A null value is written as JSONObject.NULL because put with null would remove the key
        // from the reply.
        success(sender, requestId) {
            data.forEach { (k, v) ->
                put(k, v ?: JSONObject.NULL)
            }
        }
    }

    private fun JSONObject.optStringValue(key: String): String? {
        val value = opt(key) ?: return null
        // Non-string values are turned into text, e.g. 42 becomes "42". An explicit JSON null
        // becomes the text "null", since opt returns null only for a missing key.
        return value as? String ?: value.toString()
    }

    private fun setJsonData(requestId: String, params: JSONObject) {
        context.activity.saveWebDataJson(params)
        success(sender, requestId)
    }

    private fun setValue(requestId: String, params: JSONObject) {
        val data = buildMap<String, String?> {
            params.keys().forEach { key ->
                put(key, params.optStringValue(key))
            }
        }
        context.activity.saveWebDataMap(data)
        success(sender, requestId)
    }
}
