/*
 * Stand-in for the Airbridge attribution SDK entry point (io.airbridge:sdk-android is not served).
 * An ad/attribution service: plain stand-in with no attribution server. handleDeeplink accepts
 * links on the app's Airbridge domains (<app name>.airbridge.io, <app name>.abr.ge) and hands them
 * back as they are; handleDeferredDeeplink answers once per install, with no deferred link.
 */
package co.ab180.airbridge

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

object Airbridge {
    private const val TAG = "Airbridge"
    private const val PREFS = "airbridge_stand_in"
    private const val KEY_DEFERRED_DONE = "deferred_deeplink_handled"

    private var application: Application? = null
    private var option: AirbridgeOption? = null

    /**
     * Only stores the application and option and logs a line; the Airbridge SDK itself also starts
     * its tracking and contacts its servers when initialized.
     */
    fun initializeSDK(application: Application, option: AirbridgeOption) {
        this.application = application
        this.option = option
        Log.println(option.logLevel.androidLogLevel, TAG, "initialized for app ${option.name}")
    }

    /**
     * True when the intent carries a link of this app's Airbridge domains; the link is then
     * passed to onSuccess. Before initializeSDK nothing is handled.
     */
    fun handleDeeplink(intent: Intent, onSuccess: (Uri) -> Unit): Boolean {
        val name = option?.name ?: return false
        val uri = intent.data ?: return false
        val host = uri.host ?: return false
        if (host != "$name.airbridge.io" && host != "$name.abr.ge") return false
        onSuccess(uri)
        return true
    }

    /**
     * True only on the first call after install, when onSuccess gets the deferred link; the
     * stand-in has no attribution server, so that link is null.
     */
    fun handleDeferredDeeplink(onSuccess: (Uri?) -> Unit): Boolean {
        val prefs = application?.getSharedPreferences(PREFS, Context.MODE_PRIVATE) ?: return false
        if (prefs.getBoolean(KEY_DEFERRED_DONE, false)) return false
        prefs.edit().putBoolean(KEY_DEFERRED_DONE, true).apply()
        onSuccess(null)
        return true
    }
}
