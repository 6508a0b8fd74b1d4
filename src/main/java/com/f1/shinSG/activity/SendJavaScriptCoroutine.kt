/*
 * Lifecycle step that logs a JSON string and passes it to the page's callbackListener through
 * evaluateJavascript.
 */
package com.f1.shinSG.activity

import android.webkit.ValueCallback
import app.databinding.HomeScreenBinding
import kotlinx.coroutines.CoroutineScope
import logging.AppLog

class SendJavaScriptCoroutine(
    private val jsonString:String,
    private val activity:WebViewActivity,
):LifecycleCoroutine {
    
    /**
     * jsonString is inserted unquoted, so it must be a valid JavaScript expression, such as an
     * object literal.
     */
    override suspend fun runSuspend(scope: CoroutineScope) {
        AppLog.logger.log("sendJavaScript jsonString : ${jsonString}")
        (activity.binding as HomeScreenBinding).webView.evaluateJavascript("callbackListener($jsonString)",
            ValueCallback {  // callbackListener() is a JavaScript function.
                // The result is passed to an empty local function, so it is ignored.
                fun onJsCallbackResult(result:String?) {}
                onJsCallbackResult(it)
            })
    }

}
