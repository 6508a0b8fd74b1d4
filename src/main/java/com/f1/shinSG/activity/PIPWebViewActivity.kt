/*
 * Runs a web view screen that turns into picture-in-picture whenever it pauses, and forwards
 * navigation and messages to WebViewActivity.activity. onCreate shows a full-screen splash that
 * onPageReady dismisses, and a 3-second timer also calls onPageReady. The companion publishes the
 * live instance and the current PIP state to other screens. minimize builds PIP parameters from
 * the display size and the root view's on-screen rect, and an 800 ms flag suppresses repeated
 * entries.
 */
package com.f1.shinSG.activity

import android.app.PictureInPictureParams
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Rational
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import app.jsbridge.params.EventState
import app.jsbridge.params.EventTarget
import com.F1.ShinSG.R
import dagger.hilt.android.AndroidEntryPoint
import app.barcode.SimpleFullScreenDialog
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.AppLog
import org.json.JSONObject

@AndroidEntryPoint
class PIPWebViewActivity : PIPWebViewBase() {
    /**
     * The instance is set in onCreate and cleared in onDestroy, so pipActivity is null whenever no
     * instance has been created or the tracked one has been destroyed.
     */
    companion object PipCompanion {
        private var instance: PIPWebViewActivity? = null
        val pipActivity: PIPWebViewActivity?
            get() = instance

        /**
         * Reset to false on create and destroy; between those it mirrors
         * onPictureInPictureModeChanged.
         */
        private var inPictureInPictureMode = false
        val isPipActive: Boolean
            get() = inPictureInPictureMode

        // BaseWebViewActivity reads the same state under this name too.
        val isInPIPMode: Boolean
            get() = inPictureInPictureMode
    }

    private var splashDialog: SimpleFullScreenDialog? = null
    /**
     * Readable from outside but written only through setSwipeEnabled.
     */
    var swipeEnabled = true
        private set
    /**
     * Set by every minimize call and cleared by a delayed post, so calls that come close together
     * enter PIP only once.
     */
    private var isMinimizing = false

    /**
     * Passes all arguments except hasBridge and backFunction to the main WebViewActivity. When
     * that activity is null, the call is only logged.
     */
    override fun moveWithUrl(
            requestId: String,
            url: String,
            method: String,
            data: String,
            getParam: String,
            isCloseHeader: Boolean,
            isUseCookie: Boolean,
            hasBridge: Boolean,
            backFunction: String
    ) {
        AppLog.logger.info(
                "[PIPWebViewActivity] moveWithUrl requestId : $requestId / url : $url / data : $data"
        )

        if (WebViewActivity.activity != null) {
            WebViewActivity.activity?.let {
                it.moveWithUrl(
                        requestId,
                        url,
                        method,
                        data,
                        getParam,
                        isCloseHeader,
                        isUseCookie
                )
            }
        } else {
            AppLog.logger.info("baseActivity is null")
        }
    }

    fun setSwipeEnabled(enable: Boolean) {
        AppLog.logger.info("enableSwipeEvent($enable)")
        swipeEnabled = enable
    }

    fun minimize() {
        AppLog.logger.info("minimize()")
        // A call made while the flag is set enters nothing, but it still sets the flag and posts
        // another reset.
        if (!isMinimizing) {
            val version = Build.VERSION.SDK_INT
            if (version >= Build.VERSION_CODES.O) {
                buildPictureInPictureParams()?.let {
                    AppLog.logger.info("enterPictureInPictureMode()")
                    enterPictureInPictureMode(it)
                }
            } else {
                AppLog.logger.warn("This version($version) does not support PIP.")
            }
        }

        // Each call posts its own reset, so an earlier timer can clear the flag early. With calls
        // at 0 and 500 ms, the flag clears at 800 ms, so a call at 900 ms enters PIP again.
        isMinimizing = true
        Handler(Looper.getMainLooper()).postDelayed({ isMinimizing = false }, 800)
    }

    fun sendEventToMain(params: JSONObject) {
        AppLog.logger.info("sendEventToMain()")

        if (WebViewActivity.activity != null) {
            WebViewActivity.activity?.sendEvent(EventTarget.PIP, EventState.MESSAGE, params)
        } else {
            AppLog.logger.info("baseActivity is null")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLog.logger.info("PIPWebViewActivity onCreate")

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Show the splash dialog.
        splashDialog =
                SimpleFullScreenDialog(
                                this,
                                R.layout.dialog_pip_splash_popup,
                        )
                        .apply { show() }

        instance = this
        inPictureInPictureMode = false

        // After 3000 ms onPageReady runs in lifecycleScope; that scope is cancelled on destroy, so
        // a launch made after the activity is gone does nothing.
        Handler(Looper.getMainLooper()).postDelayed({ lifecycleScope.launch { onPageReady() } }, 3000)


        drawScreen()
    }

    /**
     * The aspect ratio is the full display in pixels, so a 1080×2340 screen gives Rational(1080,
     * 2340).
     */
    private fun buildPictureInPictureParams(): PictureInPictureParams? {
        val metrics =DisplayMetrics();
        windowManager.defaultDisplay.getMetrics(metrics);

        val w = metrics.widthPixels;
        val h = metrics.heightPixels;
        val ratio = Rational(w, h);
        val rect = Rect()
        // The root view's visible rect on screen becomes the source-rect hint the system animates
        // from when entering PIP.
        binding.root.getGlobalVisibleRect(rect)

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val params =
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    // On API 31+, auto-enter lets the system enter PIP by itself when the user
                    // leaves the app. setPictureInPictureParams stores the parameters on the
                    // activity so that path uses them too.
                    PictureInPictureParams.Builder().setAspectRatio(ratio).setSourceRectHint(rect).setAutoEnterEnabled(true).build()
                    else PictureInPictureParams.Builder().setAspectRatio(ratio).setSourceRectHint(rect).build()

            setPictureInPictureParams(params)
            params

        } else {
            AppLog.logger.warn(
                    "This version(${Build.VERSION.SDK_INT}) does not support PIP."
            )
            null
        }
    }

    override fun onPageReady() {
        try {
            // Dismisses only while the activity is alive and the splash is showing. The caught
            // IllegalArgumentException covers a splash whose window is already detached.
            if (!isFinishing && !isDestroyed) {
                if (splashDialog?.isShowing == true) {
                    splashDialog?.dismiss()
                }
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        AppLog.logger.info("onDestroy()")
        instance = null
        inPictureInPictureMode = false
        super.onDestroy()
    }

    override fun onPause() {
        AppLog.logger.info("onPause()")
        // runBlocking runs minimize to completion on this thread, so the PIP request is made
        // before super.onPause.
        runBlocking { minimize() }
        super.onPause()
    }

    override fun onPictureInPictureModeChanged(isInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureMode, newConfig)
        AppLog.logger.info(
                "isInPictureInPictureMode=${isInPictureMode}, lifecycle.currentState=${lifecycle.currentState}"
        )
        // Keeps the companion flag in step with what the system reports.
        inPictureInPictureMode = isInPictureMode
    }
}
