/*
 * Gives JavaScript read, write and remove access to string values in the preferenceStore of the
 * AppInfo2 service. handleCommand parses the params text on the calling thread, then starts the
 * chosen action in a coroutine on context.scope. Each action catches any Exception, logs it and
 * replies "500" with an empty object. Success replies "200". The key list for get and remove comes
 * from a "keys" array, while set treats every top-level param as a key.
 */
package app.jsbridge

import app.bridge.AppContext
import app.jsbridge.params.JSCommand
import logging.AppLog
import app.storage.AppInfo2
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class LocalStorageHandler(
    private val context: AppContext
) : BaseCommandHandler() {

    private val scope = context.scope
    private val dependencies = context.viewModel
    /**
     * Resolved once at construction from the view model and reused by every action.
     */
    private val storage: AppInfo2 = dependencies.getService()

    private fun getKeys(jsonKeys: JSONArray): List<String> = jsonKeys.toStringList()

    private fun getValue(requestId: String, params: JSONObject) {
        scope.launch {
            try {
                val res = JSONObject()
                // A missing or non-array "keys" gives an empty list and a reply of {}. For keys
                // ["a","b"] with only "a"="x" stored, the reply is {"a":"x","b":null}.
                // JSONObject.NULL is used because putting a Kotlin null would leave the key out.
                val keys = params.optJSONArray("keys")?.let { getKeys(it) }.orEmpty()
                keys.forEach { key ->
                    res.put(key, storage.preferenceStore().getString(key) ?: JSONObject.NULL)
                }
                context.activity.sendJavaScript(requestId, "200", res)
            } catch (ex: java.lang.Exception) {
                AppLog.error("Exception ${ex.message}")
                context.activity.sendJavaScript(requestId, "500", JSONObject())
            }
        }
    }

    private fun removeValue(requestId: String, params: JSONObject) {
        scope.launch {
            try {
                // With no usable "keys", nothing is removed and the reply is still "200".
                params.optJSONArray("keys")?.let { getKeys(it) }.orEmpty().forEach { key ->
                    storage.preferenceStore().remove(key)
                }
                context.activity.sendJavaScript(requestId, "200", JSONObject())
            } catch (ex: java.lang.Exception) {
                AppLog.error("Exception ${ex.message}")
                context.activity.sendJavaScript(requestId, "500", JSONObject())
            }
        }
    }

    private fun setValue(requestId: String, params: JSONObject) {
        scope.launch {
            try {
                // Each top-level param name becomes a preference key. optString stores non-string
                // values as text, so {"n":5} stores "5".
                val keys = params.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val value = params.optString(key)
                    storage.preferenceStore().putString(key, value)
                }
                context.activity.sendJavaScript(requestId, "200", JSONObject())
            } catch (ex: java.lang.Exception) {
                AppLog.error("Exception ${ex.message}")
                context.activity.sendJavaScript(requestId, "500", JSONObject())
            }
        }
    }

    /**
     * Non-string elements come through as text, and nulls returned by optString are dropped by
     * mapNotNull, so [1,"a"] gives ["1","a"].
     */
    private fun JSONArray.toStringList(): List<String> =
        (0 until length()).mapNotNull { optString(it, null) }

    fun handleCommand(jsCommand: JSCommand) {
        val requestId = jsCommand.requestId
        // Malformed params throw here, outside the coroutine's try, so no "500" reply is sent for
        // them.
        val params = JSONObject(jsCommand.params)
        when (jsCommand.action) {
            "getValue" -> getValue(requestId, params)
            "setValue" -> setValue(requestId, params)
            "removeValue" -> removeValue(requestId, params)
            else -> {
                // Unknown actions get a bare "500" with no error message, unlike the other
                // handlers.
                context.activity.sendJavaScript(requestId, "500", JSONObject())
            }
        }
    }

    companion object
}
