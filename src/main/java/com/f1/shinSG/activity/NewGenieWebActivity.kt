/*
 * Hosts a WebView that loads the URL from the launching intent with device and version headers,
 * and intercepts two markers in navigation requests. A "/genie_music_play:" link has its marker
 * removed and opens in a WebViewDialog built on a WebView kept in the companion, so that player
 * can outlive this activity. If that shared WebView already exists, a ConfirmDialog asks the user
 * first. A "/genie_main_view:" link brings WebViewActivity forward with a configured lounge URL.
 * Page loads drive the common loading indicator, and Back walks the page history before finishing.
 */
package com.f1.shinSG.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.F1.ShinSG.R
import app.storage.AppInfo2
import dagger.hilt.android.AndroidEntryPoint
import app.di.module.ServiceProvider
import app.barcode.ConfirmDialog
import app.barcode.WebViewDialog
import logging.AppLog
import app.databinding.GenieViewBinding
import dagger.hilt.android.EntryPointAccessors

@AndroidEntryPoint
class NewGenieWebActivity : NewGenieWebHiltBase() {
    /**
     * Holds the player WebView across activity instances; it is public and mutable, this file only
     * ever assigns it, and its being non-null is exactly what isGeniePlayerShowing reports.
     */
    companion object GenieWebViewHolder {
        var activityWebView: WebView? = null
    }


    /**
     * Resolved from this activity through Hilt on first access; appInfo is obtained through it.
     */
    private val viewModel: ServiceProvider by lazy {
        EntryPointAccessors.fromActivity(this, ServiceProvider::class.java)
    }

    override val layoutId: Int
        get() = R.layout.activity_new_genie

    /**
     * Casts the base class's binding; it throws ClassCastException unless that binding really is a
     * GenieViewBinding.
     */
    private val genieBinding: GenieViewBinding
        get() = binding as GenieViewBinding

    /**
     * Lazy, so the service lookup happens on first use, which is when initWebView builds the
     * request headers.
     */
    private val appInfo: AppInfo2 by lazy {
        viewModel.getService()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(url: String?) {
        // A null or empty URL leaves the WebView with no client, settings or load; onCreate passes
        // "" when both extras are missing, which ends here.
        if (url.isNullOrEmpty()) {
            AppLog.logger.warn("WebView URL is null or empty")
            return
        }
        AppLog.logger.info("initWebView - URL: $url")

        genieBinding.genieWebView.apply {
            webViewClient = object : WebViewClient() {
                // API 24+ entry point. A null request gives request?.url as null, and toString()
                // on that yields the text "null", which matches neither marker, so the result is
                // false.
                override fun
                        shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?
                ): Boolean = handleUrl(request?.url.toString())

                // Pre-API-24 entry point, routed to the same handler so both paths behave alike.
                @Deprecated("API < 24")
                override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        url: String?
                ): Boolean = handleUrl(url)

                // Returning true tells WebView the app took the navigation and it must not load
                // it; false lets it load normally. Empty URLs load normally, while every other URL
                // is swallowed once the activity is finishing, so no dialog or activity is started
                // from a closing screen.
                private fun handleUrl(url: String?): Boolean {
                    if (url.isNullOrEmpty()) return false
                    if (isFinishing) return true
                    AppLog.logger.info("shouldOverrideUrlLoading startSchemeIntent() url: $url")
                    // Both checks use contains, so a marker anywhere in the URL matches. The play
                    // marker is tested first, so a URL holding both markers goes to the player.
                    return when {
                        url.contains("/genie_music_play:") -> {
                            // Removes every occurrence of the marker and keeps the text on both
                            // sides; for example, "a/genie_music_play:b" becomes "ab".
                            val loadGenieUrl = url.replace("/genie_music_play:", "")
                            AppLog.logger.info("genie_music_play url = $loadGenieUrl")

                            // An existing shared WebView counts as a player already playing, so
                            // the user chooses between just closing the prompt and replacing the
                            // playlist.
                            if (isGeniePlayerShowing()) {
                                val popupDlg = ConfirmDialog(this@NewGenieWebActivity, true)
                                popupDlg.setMessageAndButtons(
                                        getString(R.string.genie_play_stop_while_changing),
                                        getString(R.string.msg_close), { view ->
                                            dismissPopup(this@NewGenieWebActivity, popupDlg, view)
                                        },
                                        getString(R.string.genie_go_to_playlist),
                                        View.OnClickListener { view ->
                                            openGenieWebView(
                                                    this@NewGenieWebActivity,
                                                    popupDlg,
                                                    loadGenieUrl,
                                                    view
                                            )
                                        }
                                )
                                popupDlg.show()
                            } else {
                                // The first play creates the shared WebView with this activity as
                                // its context, and later plays from any instance reuse it.
                                if (activityWebView == null) {
                                    activityWebView = WebView(this@NewGenieWebActivity)
                                }
                                val webView =
                                        WebViewDialog(
                                                this@NewGenieWebActivity,
                                                activityWebView!!
                                        )
                                webView.loadUrl(loadGenieUrl)
                                webView.show()
                            }
                            // Consumes the navigation, so the current page stays where it is while
                            // the player opens.
                            true
                        }
                        url.contains("/genie_main_view:") -> {
                            AppLog.logger.info("NewGenieWebActivity::goGenieWebView")
                            val intent =
                                    Intent(
                                            this@NewGenieWebActivity,
                                            WebViewActivity::class.java
                                    )
                            // REORDER_TO_FRONT brings an existing WebViewActivity to the front
                            // rather than stacking a new one. The URL comes from resources, not
                            // from the clicked link.
                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                            intent.putExtra("loadUrl", getString(R.string.genie_lounge_url))
                            startActivity(intent)
                            true
                        }
                        else -> false
                    }
                }

                // Dismisses only while the activity is alive and the dialog is still up.
                // IllegalArgumentException is caught and printed so that a dialog whose window is
                // already detached cannot crash the click.
                private fun dismissPopup(
                        activity: NewGenieWebActivity,
                        popupDlg: ConfirmDialog,
                        view: View
                ) {
                    try {
                        if (!activity.isFinishing &&
                                        !activity.isDestroyed &&
                                        popupDlg.isShowing
                        ) {
                            popupDlg.dismiss()
                        }
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                    }
                }

                // Applies the same dismissal guard, then always opens the player whether or not a
                // dismiss happened. It recreates the shared WebView if it became null while the
                // prompt was showing.
                private fun openGenieWebView(
                        activity: NewGenieWebActivity,
                        popupDlg: ConfirmDialog,
                        loadGenieUrl: String,
                        view: View
                ) {
                    try {
                        if (!activity.isFinishing &&
                                        !activity.isDestroyed &&
                                        popupDlg.isShowing
                        ) {
                            popupDlg.dismiss()
                        }
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                    }

                    if (activityWebView == null) {
                        activityWebView = WebView(activity)
                    }
                    val webView =
                            WebViewDialog(activity, activityWebView!!)
                    webView.loadUrl(loadGenieUrl)
                    webView.show()
                }

                // Calls the page's pageFinished() on the activity's own WebView, not on the view
                // argument, after the loading indicator is hidden.
                override fun onPageFinished(view: WebView?, url: String?) {
                    hideCommonLoading()
                    genieBinding.genieWebView.loadUrl("javascript:pageFinished()")
                    super.onPageFinished(view, url)
                }

                override fun onPageStarted(
                        view: WebView?,
                        url: String?,
                        favicon: android.graphics.Bitmap?
                ) {
                    // Paired with onPageFinished, so the indicator is shown for each page load and
                    // hidden when that load completes.
                    showCommonLoading()
                    super.onPageStarted(view, url, favicon)
                }

                // HTTP errors are only logged; the WebView still shows whatever response the
                // server returned.
                override fun onReceivedHttpError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        errorResponse: WebResourceResponse?
                ) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    AppLog.logger.info(
                            "onReceivedHttpError url: ${request?.url} statusCode: ${errorResponse?.statusCode}"
                    )
                }
            }

            // Uses the chrome client that supplies the small blank video poster.
            webChromeClient = GenieWebChromeClient()

            scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            isFocusable = true
            isFocusableInTouchMode = true
            // Taking focus lets the WebView receive key and keyboard input as soon as it is shown.
            requestFocus(View.FOCUS_DOWN)

            // Enables JavaScript and DOM storage, pinch zoom without on-screen controls, and text
            // zoom fixed at 100 percent. Media may autoplay without a user gesture, so players on
            // the page can start on load.
            with(settings) {
                javaScriptEnabled = true
                loadsImagesAutomatically = true
                allowFileAccess = true
                setGeolocationEnabled(true)
                databaseEnabled = true
                domStorageEnabled = true
                setSupportMultipleWindows(true)
                useWideViewPort = true
                loadWithOverviewMode = true
                textZoom = 100
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false
                javaScriptCanOpenWindowsAutomatically = true
                mediaPlaybackRequiresUserGesture = false
            }
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

            val version = appInfo.deviceInfo.getVersionName()
            val headerParam = HashMap<String, String>()
            headerParam["Ssg-Device"] = "ssg.android"
            // Drops the dots from the version name; for example, "3.12.0" becomes "3120". Headers
            // passed to loadUrl go with this first request only, not with later navigations.
            headerParam["appVersion"] = version.replace(".", "")
            loadUrl(url!!,headerParam)
        }
    }

    /**
     * Reports only whether the shared player WebView exists, not whether its dialog is visible.
     */
    fun isGeniePlayerShowing(): Boolean {
        AppLog.logger.info("checkGeniePlayer() genieWebView = $activityWebView")
        return activityWebView != null
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val loadUrl = intent?.getStringExtra("loadUrl") ?: ""
        val loadData = intent?.getStringExtra("LOAD_DATA") ?: ""
        val loadUrlFull = loadUrl + loadData


        genieBinding.ivGenieTitle.setOnClickListener(this::onCloseClicked)

        initWebView(loadUrlFull)
    }

    // Consumes the click without further action.
    private fun onCloseClicked(view: View) {}

    @SuppressLint("GestureBackNavigation")
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed in both branches: it first steps back through WebView history and
        // finishes the activity only when no history remains.
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (genieBinding.genieWebView.canGoBack()) {
                genieBinding.genieWebView.goBack()
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
