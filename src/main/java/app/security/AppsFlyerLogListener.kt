/*
 * Adapts the AppsFlyer request callback to the app's CommandCallback. After logging, success
 * becomes CommandResult.Success and an error becomes CommandResult.Fail carrying the SDK's code
 * and description.
 */
package app.security

import app.jsbridge.CommandCallback
import app.jsbridge.CommandResult
import logging.AppLog
import com.appsflyer.attribution.AppsFlyerRequestListener

class AppsFlyerLogListener(private val listener: CommandCallback) : AppsFlyerRequestListener {

    override fun onSuccess() {
        AppLog.info("AppsFlyerRequestListener onSuccess")
        listener.onResult(CommandResult.Success)
    }
    override fun onError(errorCode: Int, errorDesc: String) {
        AppLog.info("AppsFlyerRequestListener onError errorCode : $errorCode, errorDesc : $errorDesc")
        listener.onResult(CommandResult.Fail(errorCode, errorDesc))
    }
}
