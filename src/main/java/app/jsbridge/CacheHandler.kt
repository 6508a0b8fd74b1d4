/*
 * Handles the page's deleteCache command. The params are decoded into DeleteCacheParams, and the
 * chosen cookie, web view and app caches are cleared in the activity's scope. The page then gets
 * one "200" reply with a boolean for each cache, while any other action gets a "500" error that
 * names it.
 */
package app.jsbridge

import android.webkit.CookieManager
import android.webkit.ValueCallback
import app.bridge.AppContext
import app.jsbridge.params.JSCommand
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import org.json.JSONObject

class CacheHandler(private val context: AppContext): BaseCommandHandler() {
    private val jsSender = context.activity::sendJavaScript
    fun handleCommand(jsCommand: JSCommand) {
        when (jsCommand.action) {
            JS_ACTION_DELETE_CACHE -> {
                val requestId = jsCommand.requestId
                // Missing flags default to false, and the PluginContext parser ignores unknown
                // keys, so {"appCache":true} clears only the app cache.
                val params = context.json.decodeFromString<DeleteCacheParams>(jsCommand.params)
                clearCache(requestId, params)
            }

            else -> {
                val data = JSONObject().put("errorCode", "INVALID_PARAMS")
                    .put("errorMessage", "Unsupported action. [${jsCommand.action}]")
                jsSender(jsCommand.requestId, "500", data)
            }
        }
    }

    private fun clearCache(requestId: String, clearCacheParams: DeleteCacheParams) {
        // The work runs in the activity's lifecycle scope, so if the activity ends first, the
        // reply is never sent.
        context.coroutineScope.launch {
            val allCookie = if (clearCacheParams.allCookie == true) {
                removeAllCookies()
            } else {
                false
            }
            val webCache = if (clearCacheParams.webViewCache == true) {
                context.activity.deleteCache()
                // deleteCache returns no result here, so a requested web view clear is always
                // reported as true.
                true
            } else {
                false
            }
            val appCache = if (clearCacheParams.appCache == true) {
                // deleteRecursively also removes the cache directory itself and returns false if
                // any file could not be deleted.
                context.activity.cacheDir.deleteRecursively()
            } else {
                false
            }
            val data = JSONObject()
                .put("allCookie", allCookie)
                .put("webViewCache", webCache)
                .put("appCache", appCache)
            jsSender(requestId, "200", data)
        }
    }

    private suspend fun removeAllCookies(): Boolean {
        // suspendCoroutine waits for CookieManager's callback and resumes with its value, which
        // tells whether any cookies were removed.
        return suspendCoroutine { continuation ->
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookies(CookieRemoveCallback(continuation))
        }
    }

    companion object {
        private const val JS_ACTION_DELETE_CACHE = "deleteCache"
    }

    private class CookieRemoveCallback(private val continuation: Continuation<Boolean>): ValueCallback<Boolean> {
        override fun onReceiveValue(value: Boolean) {
            continuation.resume(value)
        }
    }

    // Serial name kept as the web side expects it
    @Serializable
    @SerialName("com.f1.shinSG.web.plugin.CachePlugin.DeleteCacheParams")
    private data class DeleteCacheParams(
        val allCookie: Boolean = false,
        val webViewCache: Boolean = false,
        val appCache: Boolean = false,
    )
}
