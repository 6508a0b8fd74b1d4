/*
 * Runs a hybrid app's web pages inside a WebView and turns special URLs, JS dialogs, popups,
 * fullscreen video and file picks into app actions. The constructor installs a
 * SchemeWebViewClient, which decides for every navigation whether the app handles it, and an
 * anonymous WebChromeClient, which handles alert, confirm, popups, video and the file chooser.
 * Both clients reach the host screen only through webViewActivity, so the owner must set it before
 * pages load. A file pick passes through two steps: onShowFileChooser stores the callback on the
 * activity, and the activity's result comes back through forwardFileChooserResult. The client
 * writes loadedUrl and ssgPayMovePageSwitch, and the outbound page checks read them.
 */
package com.f1.shinSG.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope

import com.F1.ShinSG.R
import com.f1.shinSG.activity.BaseWebViewActivity.MediaType
import com.f1.shinSG.activity.WebViewActivity
import com.f1.shinSG.viewmodel.CustomWebViewModel

import http.HttpUtil

import java.util.ArrayList

import kotlinx.coroutines.launch

import logging.AppLog

import org.json.JSONException
import org.json.JSONObject
import android.content.ActivityNotFoundException
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebViewClient
import app.jsbridge.params.EventState
import app.jsbridge.params.EventTarget
import app.security.DeviceLockChecker
import payment.PayAppChecker
import com.f1.shinSG.activity.BaseWebViewActivity
import com.f1.shinSG.activity.OutboundWebViewActivity
import com.f1.shinSG.activity.PIPWebViewActivity
import com.quavifen.api.Code
import com.quavifen.api.ContinueData
import com.quavifen.api.Quavifen
import app.ui.widget.QuavifenDialog
import java.net.URISyntaxException

/**
 * WebView that customizes JS dialogs, popup windows, fullscreen video and file choosing.
 */
@SuppressLint("SetJavaScriptEnabled")
class CustomWebView : WebView {

    /**
     * Needs the view to be attached to a tree with a ViewModelStoreOwner; reading it before that
     * throws on the !! check.
     */
    private val customWebViewModel by lazy {
        ViewModelProvider(findViewTreeViewModelStoreOwner()!!).get(CustomWebViewModel::class.java)
    }

    /**
     * Host screen used by nearly every callback. Calls through it use ?., so while it is null most
     * routes do nothing. The alert and confirm dialogs use !!, so they throw while it is null.
     */
    var webViewActivity: WebViewActivity? = null

    /**
     * Set from the accept types on each onShowFileChooser call. Because it is lateinit with no
     * default, reading it before the first chooser has run throws.
     */
    lateinit var uploadMediaType: MediaType

    /**
     * Written by SchemeWebViewClient on both page start and page finish, so during a load it
     * already holds the new URL. It is empty before the first page starts and whenever WebView
     * passes a null URL.
     */
    var loadedUrl: String = ""

    /**
     * Turned on by /movepage_on: and off by /movepage_off: URLs. While it is false,
     * outboundPageStarted stops loads to hosts that isAllowedHost rejects. It starts as true, so
     * every load is allowed until a page turns it off.
     */
    var ssgPayMovePageSwitch: Boolean = true

    /**
     * Taken from instanceCount in the constructor. In this class it appears only in the log line.
     */
    var name: String? = null

    /**
     * Inflation constructor: passes 0 for both the style attribute and the style resource, so no
     * default style is applied.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        AppLog.d("init()")

        // Each instance gets a name from a shared counter, such as CustomWebView_0 then
        // CustomWebView_1; the counter is not synchronized and is meant for UI-thread use.
        name = "CustomWebView_$instanceCount"
        AppLog.d("The name was set to $name")
        instanceCount++

        val webView = this

        // The client gets this view, for its activity and flags, and the view's context, which it
        // uses to start outside intents.
        webViewClient = SchemeWebViewClient(webView, context)

        // The anonymous client keeps its own customView field, so each CustomWebView tracks its
        // fullscreen video separately.
        webChromeClient = object : WebChromeClient() {
            // Customize webview dialog.
            // Click back button to dismiss dialog.
            private fun dismissOnBack(
                newWebView: WebView,
                dialog: DialogInterface?,
                keyCode: Int,
                keyEvent: KeyEvent?
            ): Boolean {
                // Only KEYCODE_BACK is consumed; all other keys return false and reach the
                // dialog's normal handling.
                var used = false
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // With a null dialog the Back key is still reported as used, but nothing is
                    // closed.
                    if (dialog != null) {
                        newWebView.visibility = View.GONE
                        // The child is destroyed before dismiss, so its page is released even if
                        // dismiss throws below.
                        newWebView.destroy()
                        try {
                            dialog.dismiss()
                        } catch (e: IllegalArgumentException) {
                            e.printStackTrace()
                        }
                    }
                    used = true
                }
                return used
            }

            override fun onCreateWindow(
                view: WebView,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message
            ): Boolean {
                // The popup URL comes from the last hit test, so it is set only when the user
                // tapped a link; script-opened windows give null and always take the dialog path.
                val url = view.hitTestResult.extra
                AppLog.d("onCreateWindow() url = $url")
                // YouTube links are not shown in a child WebView; they go to the activity as a new
                // page, and returning true claims the window request without ever sending
                // resultMsg.
                if (!TextUtils.isEmpty(url) && (url!!.startsWith("https://www.youtube.com") ||
                            url.startsWith("http://www.youtube.com") )) {
                    // With no host activity the link is simply dropped, yet the window request is
                    // still reported as handled.
                    webViewActivity?.let {
                        it.openPage("1", url, "get")
                    }
                    return true
                } else {
                    // The child copies the parent's script, popup and autoplay settings so nested
                    // popups and media behave as in the main view.
                    val newWebView = WebView(view.context)
                    newWebView.isFocusable = true
                    newWebView.isFocusableInTouchMode = true
                    newWebView.requestFocus(View.FOCUS_DOWN)
                    newWebView.settings.javaScriptEnabled = true
                    newWebView.settings.javaScriptCanOpenWindowsAutomatically =
                        true
                    newWebView.settings.mediaPlaybackRequiresUserGesture =
                        false
                    newWebView.settings.setSupportMultipleWindows(true)
                    // The popup is shown before its clients and transport are set. Its page only
                    // starts loading after sendToTarget, so the clients are in place for the first
                    // load.
                    val dialog =
                        Dialog(view.context, R.style.SimpleFullScreenDialog)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(newWebView)
                    // Back closes the popup: the child WebView is hidden and destroyed before the
                    // dialog is dismissed, and the key counts as used even when no dialog is
                    // given.
                    dialog.setOnKeyListener { dialog, keyCode, keyEvent ->
                        dismissOnBack(newWebView, dialog, keyCode, keyEvent)
                    }
                    dialog.show()
                    newWebView.webViewClient = ChildWebViewClient(webView)
                    newWebView.webChromeClient = ChildWebChromeClient(dialog)
                    // WebView hands the popup in a WebViewTransport inside resultMsg; the child
                    // must be set on it before sendToTarget, or the page's window.open gets no
                    // window and the load is lost.
                    val transport = resultMsg.obj as WebViewTransport
                    transport.webView = newWebView
                    resultMsg.sendToTarget()
                    return true
                }
            }

            // Hides and destroys the window it is given. A destroyed WebView cannot load again, so
            // the owner must not reuse it afterwards.
            override fun onCloseWindow(window: WebView) {
                window.visibility = View.GONE
                window.destroy()
                super.onCloseWindow(window)
            }

            // Fullscreen view shown while a video plays.
            private var customView: View? = null

            // A non-null poster keeps WebView from drawing its default placeholder before video
            // starts; 10x10 ARGB_8888 takes 400 bytes.
            override fun getDefaultVideoPoster(): Bitmap {
                // Small blank poster bitmap.
                val bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
                return bitmap
            }

            // The video view is put on the activity's decor view, over the whole window, while
            // this WebView is hidden; an older custom view is removed first so two never stack.
            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                // webView is this CustomWebView, captured in the constructor.
                webView.visibility = GONE
                if (customView != null) {
                    (webViewActivity?.window?.decorView as FrameLayout).removeView(customView)
                }
                customView = view
                // The value is the height of the first display-cutout rectangle, and 0 below API
                // 28 or when there is no cutout. For example, a 90-pixel notch makes the video
                // view 90 pixels taller than the binding root.
                val statusBarHeight =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        val rootView = webViewActivity?.window?.decorView
                        val insets = rootView?.rootWindowInsets
                        // Here the count of cutout rectangles only tells whether a notch exists;
                        // the height used is that of the first rectangle.
                        val cutOutHeight = insets?.displayCutout?.boundingRects?.size ?: 0

                        if (cutOutHeight > 0) {
                            //notch
                            val boundingRect =
                                insets?.displayCutout?.boundingRects?.get(0)
                            val height = boundingRect?.height() ?: 0
                            AppLog.d("notch height in pixels=$height")
                            height
                        } else {
                            0
                        }
                    } else {
                        //not notch
                        AppLog.d("There is no safe area(notch area).")
                        0
                    }
                // Size matches the binding root, plus the notch height so the video also covers
                // the cutout strip; with no binding both sides fall back to -1, which is
                // MATCH_PARENT.
                val rootWebView: FrameLayout = webViewActivity?.window?.decorView as FrameLayout
                val rootWebViewHeight: Int =
                    (webViewActivity?.binding as? ViewDataBinding)?.root?.height?: -1
                val rootWebViewWidth: Int =
                    (webViewActivity?.binding as? ViewDataBinding)?.root?.width?: -1
                // The video view is added straight to the activity's decor view, so it sits above
                // the whole layout, not inside this WebView.
                rootWebView.addView(
                    customView, FrameLayout.LayoutParams(rootWebViewWidth, rootWebViewHeight + statusBarHeight))

                customView!!.visibility = VISIBLE
            }

            // The custom view is hidden but stays in the decor view until the next
            // onShowCustomView replaces it.
            override fun onHideCustomView() {
                // Shows the main WebView again, which onShowCustomView hid.
                customView!!.visibility = GONE
                this@CustomWebView.visibility = VISIBLE
            }

            override fun onJsAlert(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                // Returning true tells WebView the app shows the dialog and will finish the
                // JsResult itself. The dialog is built for this view, not for the view argument.
                showAlert(webView, message, result)
                return true
            }

            override fun onJsConfirm(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                // Same contract as onJsAlert: WebView blocks the page's confirm() until the
                // dialog's action confirms or cancels the result.
                showConfirm(webView, message, result)
                return true
            }

            // Only one chooser may be pending: an older callback is answered with null first,
            // since WebView opens no new chooser until the last one gets a result.
            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
                AppLog.d("onShowFileChooser() called. fileChooserParams=$fileChooserParams, mode=${fileChooserParams?.mode}")
                if (this@CustomWebView.webViewActivity?.fileChooserCallback != null) {
                    this@CustomWebView.webViewActivity?.fileChooserCallback!!.onReceiveValue(null)
                    this@CustomWebView.webViewActivity?.fileChooserCallback = null
                }
                this@CustomWebView.webViewActivity?.fileChooserCallback = filePathCallback
                val acceptTypes = fileChooserParams!!.acceptTypes
                // The first image or video type wins and stops the scan; if none matches, the mode
                // stays FILE. With no accept types uploadMediaType is never set, and the read
                // below throws.
                mainLoop@ for (item in acceptTypes) {
                    AppLog.d("fileChooserParams!!.acceptTypes : $item")
                    // mediaType is reset for each item. For example, ["application/pdf",
                    // "image/png"] first sets FILE and then PICTURE, and the loop stops there.
                    // Matching is exact, so "image/gif" or "IMAGE/PNG" leaves FILE.
                    var mediaType : MediaType? = null
                    when (item) {
                        "image/*", "image/jpeg", "image/png", "image/jpg"
                        , ".png", ".jpg", ".jpeg", ".gif" -> { // Image.
                            mediaType = MediaType.PICTURE
                        }
                        "video/*", "video/mp4", "video/mov"
                        , ".mp4", ".mov" -> { // Video.
                            mediaType = MediaType.VIDEO
                        }
                    }
                    if (mediaType == null) {
                        uploadMediaType = MediaType.FILE
                    } else {
                        uploadMediaType = mediaType
                        break@mainLoop
                    }
                }

                AppLog.d("uploadMediaType=$uploadMediaType, isCaptureEnabled=${fileChooserParams.isCaptureEnabled}")
                // Plain files go to the activity's picker, which allows several when the page
                // asked for MODE_OPEN_MULTIPLE; media go to the upload block once permission is
                // requested.
                if (uploadMediaType == MediaType.FILE) {
                    // For example, a page input with the multiple attribute sends
                    // MODE_OPEN_MULTIPLE, so isMultiple is true. Every accept type is passed on,
                    // not only the first one.
                    val isMultiple = fileChooserParams.mode ==
                            FileChooserParams.MODE_OPEN_MULTIPLE
                    webViewActivity?.let {
                        webViewActivity?.selectFiles(
                            fileChooserParams.acceptTypes.toList(), isMultiple,
                            UploadResultCallback(this@CustomWebView)
                        )
                    }
                } else {
                    // Both launches run on lifecycleScope's main dispatcher. Because this callback
                    // runs on the main thread, the upload block is built before the permission
                    // request starts. With no activity, neither runs.
                    webViewActivity?.lifecycleScope?.launch {
                        FileChooserUploadBlock(this@CustomWebView, fileChooserParams)
                    }
                    webViewActivity?.lifecycleScope?.launch { webViewActivity?.pluginPermissions?.cameraPermission?.requestPermissions() }
                }
                // Returning true means the app now owns the callback. The callback must get
                // exactly one onReceiveValue, which handleFileChooserResult or the upload path
                // provides.
                return true
            }
        }

        settings.javaScriptEnabled = true// 设置WebView支持JavaScript,否则看不到网页效果
        settings.domStorageEnabled = true// H5 localStorage 生效
        // 设置可以访问文件
        settings.allowFileAccess = true
        // A fixed 100 percent keeps page text from scaling with the system font size setting.
        settings.textZoom = 100
        // LOAD_DEFAULT follows the HTTP cache headers and uses the network when a cached copy has
        // expired.
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.javaScriptCanOpenWindowsAutomatically = true
        //H5视频播放不用用户手势
        settings.mediaPlaybackRequiresUserGesture = false

        // Together with javaScriptCanOpenWindowsAutomatically, this makes window.open and
        // target=_blank reach onCreateWindow. Without it, the new page would load in this same
        // view.
        settings.setSupportMultipleWindows(true)       // support multi windows
        // The suffix is added to the system agent, so the server sees both the default string and
        // this app version marker.
        settings.userAgentString += ";Mobile;AppVer_10.0.40"
    }

    /**
     * For "get" param is glued straight onto url, so it must carry its own "?" or "&"; for "post"
     * it is encoded as UTF-8 body bytes; any other method loads url and drops param.
     */
    fun loadWithMethod(url: String, method: String, param: String) {
        if (method == "get") {
            val s = "$url$param"
            super.loadUrl(s)
            AppLog.d("loadUrl: $s")
        } else if (method == "post") {
            super.postUrl(url, HttpUtil.paramString(param, "UTF-8"))
            // The body is encoded a second time here only so the log can show it.
            AppLog.d("postUrl: $url, postData org.=$param, postData=${HttpUtil.paramString(param, "UTF-8")}")
        } else { // Default: method=get.
            super.loadUrl(url)
            AppLog.d("default loadUrl: $url")
        }
    }

    /**
     * Every path ends with the callback cleared, so each chooser is answered at most once; a null
     * intent means cancel and returns null.
     */
    private fun handleFileChooserResult(intent: Intent?) {
        if (intent == null) {
            webViewActivity?.fileChooserCallback?.onReceiveValue(null)
            webViewActivity?.fileChooserCallback = null
            return
        }

        // A single pick in data wins over clipData; clipData holds several picks and each item's
        // URI is passed on in order.
        if (null != intent.data) { // An activity was selected, retrieve the returned resulting uri.
            val uri = intent.data
            AppLog.d("uri=$uri")
            // parseResult with RESULT_OK turns the intent's data URI into a one-element array for
            // the page.
            webViewActivity?.fileChooserCallback?.onReceiveValue(
                WebChromeClient.FileChooserParams.parseResult(
                    Activity.RESULT_OK, intent))
        } else if (null != intent.clipData) { // Multiple: choose multiple files.
            val uris: MutableList<Uri> = ArrayList()
            // For example, three photos picked at once give three URIs in clip order. A missing
            // clipData count counts as 0.
            for (i in 0 until (intent.clipData?.itemCount ?: 0)) {
                AppLog.d(
                    "add uri: %s", intent.clipData?.getItemAt(i)?.uri
                )
                intent.clipData?.getItemAt(i)?.let { uris.add(it.uri) }
            }
            webViewActivity?.fileChooserCallback?.onReceiveValue(uris.toTypedArray())
        } else {
            // Here no file was returned, so null is sent before the callback is cleared below.
            AppLog.e("Unhandled case.")
            webViewActivity?.fileChooserCallback?.onReceiveValue(null)
        }
        webViewActivity?.fileChooserCallback = null
    }

    /**
     * The dialog cannot be cancelled, so the JsResult is only finished by the OK action, and the
     * page waits until then.
     */
    private fun showAlertDialog(message: String?, result: JsResult?) {
        MessageDialogFragment.Builder()
            .setMessage(message?:"")
            .setSecondaryButton(
                context.getString(R.string.ok_button),
                AlertOkAction(result)
            )
            .setCancelable(false)
            .buildAndShow(webViewActivity!!.supportFragmentManager)
    }

    /**
     * The message may be JSON with title, message, confirmText and cancelText; missing keys become
     * empty strings. Text that is not JSON shows as is with default OK and Cancel.
     */
    private fun showConfirmDialog(message: String?, result: JsResult?) {
        val builder = MessageDialogFragment.Builder()
        try {
            // For example, {"title":"Delete","message":"Sure?"} sets the title and message but
            // leaves both buttons with empty labels. Plain text such as "Sure?" or "123" is not a
            // JSON object, so it throws and takes the fallback. A null message becomes "null",
            // which also throws and then shows as empty text.
            val jSonObject = JSONObject(message.toString())
            val strJsonTitle = jSonObject.optString("title")
            builder.setTitle(strJsonTitle)
            val strJsonMessage = jSonObject.optString("message")
            builder.setMessage(strJsonMessage)
            val strJsonConfirmText = jSonObject.optString("confirmText")
            // The confirm action goes on the secondary button and the cancel action on the primary
            // button; the fallback branch keeps the same layout.
            builder.setSecondaryButton(strJsonConfirmText,
                ConfirmOkAction(result))
            val strJsonCancelText = jSonObject.optString("cancelText")
            builder.setPrimaryButton(strJsonCancelText,
                ConfirmCancelAction(result))
        } catch (e: Exception) {
            builder.setMessage(message?:"")
            builder.setSecondaryButton(
                context.getString(R.string.ok_button),
                FallbackOkAction(result)
            )
            builder.setPrimaryButton(
                context.getString(R.string.cancel_button),
                FallbackCancelAction(result)
            )
        }
        // Making the dialog non-cancelable means Back or an outside tap cannot close it and leave
        // the page's confirm() with no answer.
        builder.setCancelable(false)
            .buildAndShow(webViewActivity!!.supportFragmentManager)
    }

    /**
     * Sends every navigation through startSchemeIntent and tracks page start and finish. For
     * outbound and PIP screens it also drives the shared loading indicator. As an inner class it
     * also reads the outer view's webViewActivity and calls its loadUrl. The webView parameter is
     * the same view, passed in by the constructor.
     */
    inner class SchemeWebViewClient(private val webView: CustomWebView, private val hostContext: Context) : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Both overloads go through the same routing. The request form is the one WebView uses
            // from API 24; the String form serves older versions.
            return startSchemeIntent(request?.url.toString())
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return startSchemeIntent(url)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            loadedUrl = url?:""
            AppLog.logger.debug("onPageFinished() loadedUrl=$loadedUrl")

            // 아웃바운드 페이지 진행바 구분
            if (webView.webViewActivity is OutboundWebViewActivity || webView.webViewActivity is PIPWebViewActivity) {
                // Only outbound and PIP screens show the common loading indicator; other hosts
                // never see it hidden here.
                webView.webViewActivity?.hideCommonLoading()
            }

            if(webView.webViewActivity is OutboundWebViewActivity){
                // Runs in a coroutine on the activity's scope; with no activity it is skipped.
                webViewActivity?.lifecycleScope?.launch {
                    outboundPageFinished(this@CustomWebView, this@SchemeWebViewClient, webView)
                }
            }
            // A push tap's data reaches the page once it has loaded.
            webView.webViewActivity?.sendPendingPush()

            super.onPageFinished(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, bitmap: Bitmap?) {
            loadedUrl = url?:""

            // 아웃바운드 페이지 진행바 구분
            if (webView.webViewActivity is OutboundWebViewActivity || webView.webViewActivity is PIPWebViewActivity) {
                webView.webViewActivity?.showCommonLoading()
            }

            if(webView.webViewActivity is OutboundWebViewActivity){
                // The page-move check runs as the page starts, so stopLoading can cut off a load
                // to a host that is not allowed before it commits.
                webViewActivity?.lifecycleScope?.launch {
                    outboundPageStarted(this@SchemeWebViewClient, this@CustomWebView, url, webView)
                }
            }
            super.onPageStarted(view, url, bitmap)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            // Errors are only logged; the client shows no error page of its own.
            super.onReceivedError(view, request, error)
            AppLog.logger.debug("onReceivedError: ${error?.errorCode}, ${error?.description}")
        }

        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
            super.onReceivedHttpError(view, request, errorResponse)
            AppLog.logger.debug("onReceivedHttpError url: ${request?.url} statusCode: ${errorResponse?.statusCode} isForMainFrame: ${request?.isForMainFrame}")
        }

        /**
         * Returns true when the app takes the URL, so WebView does not load it, and false when
         * WebView should load it itself. The markers are tested in a fixed order and the first
         * match wins. Most are matched anywhere in the lowercased URL. Anything no marker catches
         * goes to the intent handling at the end.
         */
        private fun startSchemeIntent(url: String?): Boolean {
            AppLog.logger.debug("startSchemeIntent url=" + url)

            // Null or empty URLs are left to WebView.
            if (url == null || url.isEmpty()) {
                return false
            }

            // These URLs are swallowed with no action.
            if (url.startsWith("af-event://")) {
                return true;
            }

            if (url.lowercase().contains("/movepage_on:")) {
                ssgPayMovePageSwitch = true
                return true
            } else if (url.lowercase().contains("/movepage_off:")) {
                ssgPayMovePageSwitch = false
                return true
            }

            try {
                // If no dialer or mail app exists, false lets WebView try the URL itself.
                if (url.startsWith("tel:")) {
                    hostContext.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url)))
                    return true
                } else if (url.startsWith("mailto:")) {
                    hostContext.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(url)))
                    return true
                }
            } catch (e: ActivityNotFoundException) {
                AppLog.logger.warn("ActivityNotFoundException")
                return false
            }

            if (url.lowercase().contains("/show_barcode:")) {
                AppLog.logger.debug("/show_barcode : $url")
                val barcode = url.substring(url.indexOf("/show_barcode:"))
                val id = barcode.replace("/show_barcode:", "")
                AppLog.logger.debug("/show_barcode : id = $id")

                val status = DeviceLockChecker.getBiometricStatus(webView.context)
                // When the biometric status is nonzero and no PIN or password lock is set, the
                // page is answered at once with bioCheck('N', id). Otherwise the activity's
                // biometric prompt is shown for that id.
                if ((status != 0) && !DeviceLockChecker.isPasswordPinLockSet(webView.context)) {
                    AppLog.logger.info("The device doesn't have BiometricFeatures, and FingerPrint function.")
                    // The id goes in as a quoted JS string literal, so quotes and percent signs
                    // inside it cannot end the script.
                    loadUrl("javascript:bioCheck('N', ${toJsStringLiteral(id)})")
                }else{
                    webViewActivity?.showBiometricPrompt(id, BaseWebViewActivity.BioAuthRequest.FROM_SCHEME)
                }
                return true
            }
            else if (url.lowercase().contains("/schema_nor:")) {
                AppLog.logger.debug("/schema_nor : $url")
                // The marker is removed and the rest of the text goes to routeSchemeUrl as NOR.
                // This runs in a coroutine on the activity's scope, so nothing happens without an
                // activity.
                val tmpSeq = url.replace("/schema_nor:", "")
                webViewActivity?.lifecycleScope?.launch {
                    sendSchemeNor(this@SchemeWebViewClient, tmpSeq)
                }
                return true
            } else if (url.lowercase().contains("/schema_ipn:")) {
                AppLog.logger.debug("/schema_ipn : $url")
                val tmpNewUrl = url.replace("/schema_ipn:", "")
                webViewActivity?.lifecycleScope?.launch {
                    sendSchemeIpn(this@SchemeWebViewClient, tmpNewUrl)
                }
                return true
            } else if (url.lowercase().contains("toapp:close")) {
                AppLog.logger.debug("toapp:close")
                // History, the cache with its disk files, and the current load are all cleared
                // before the code decides how the screen closes.
                webView.clearHistory()
                webView.clearCache(true)
                webView.stopLoading()

                // 결제 화면에서 WebView를 종료하기 위한 처리
                if (webView.webViewActivity is OutboundWebViewActivity
                    && (webView.webViewActivity as OutboundWebViewActivity).outboundType == OutboundWebViewActivity.OutboundType.MyWalletSSGPAY
                    && url.let { Uri.parse(it) }.getQueryParameter("returnUrl") != null
                    && url.let { Uri.parse(it) }.getQueryParameter("returnUrl") != "") {

                    var tmpUrl = url
                    tmpUrl = tmpUrl.replace("/toapp:close", "")
                    tmpUrl = tmpUrl.replace("&", "%26")
                    val returnUrl = tmpUrl.let { Uri.parse(it) }.getQueryParameter("returnUrl")

                    (webView.webViewActivity as OutboundWebViewActivity).returnUrl = (
                        returnUrl.let { Uri.parse(it) }.scheme + "://" + Uri.parse(returnUrl).host + Uri.parse(
                            returnUrl
                        ).path
                    )
                    (webView.webViewActivity as OutboundWebViewActivity).returnParam = (
                        Uri.parse(returnUrl).query
                    )
                    webView.webViewActivity?.finish()
                    return true
                }else if (webView.webViewActivity is OutboundWebViewActivity) {
                    var tmpUrl = url

                    // The parameter is read once unescaped, only to test whether it is present.
                    // The value that is actually used comes from the escaped copy below, so any &
                    // inside the JSON survives.
                    val outLinkParam = url.let { Uri.parse(it) }.getQueryParameter("returnOutLinkParams")

                    if(outLinkParam != null && outLinkParam.isNotEmpty()){
                        tmpUrl = tmpUrl.replace("/toapp:close", "")
                        tmpUrl = tmpUrl.replace("&", "%26")
                        val returnOutLinkParams = tmpUrl.let { Uri.parse(it) }.getQueryParameter("returnOutLinkParams")

                        AppLog.logger.warn("returnOutLinkParams : $returnOutLinkParams")
                        val getJsonObject = try {
                            JSONObject(returnOutLinkParams)
                        } catch (e: JSONException) {
                            AppLog.logger.warn("returnOutLinkParams is not JSON")
                            webView.webViewActivity?.finish()
                            return true
                        }
                        (webView.webViewActivity as OutboundWebViewActivity).onEventRequest(getJsonObject)
                        return true
                    }else{
                        // This case then reaches the shared return true below, like the
                        // non-outbound case.
                        webView.webViewActivity?.finish()
                    }
                } else {
                    webView.webViewActivity?.finish()
                }
                return true
            } else if (url.lowercase().contains("toapp:home")) {
                AppLog.logger.debug("toapp:home")
                // The HOME event goes to the main WebViewActivity instance through getInstance
                // before that screen is brought to the front.
                WebViewActivity.getInstance()?.sendEvent(EventTarget.FUNCTION_BAR, EventState.HOME, JSONObject())
                openMainActivity()
                return true
            } else if (url.lowercase().contains("/menuid1")) {
                AppLog.logger.debug("/menuid1 : $url")
                // See goMenuScheme for how the key and value pairs after the last slash are read.
                goMenuScheme(url)
                return true
            } else if (url.lowercase().contains("/chk_loginfail")) {
                AppLog.logger.debug("/chk_loginfail : $url")
                showLoginFailDialog()
                return true
            } else if (url.lowercase().contains("/open_login:") || url.lowercase().contains("/islogin_loadurl:")) {
                AppLog.logger.debug("/open_login or islogin_loadurl: $url")
                // Login markers are consumed with no action.
                return true
            } else if (url.lowercase().contains("/my_wallet_ssg_pay:")) {
                AppLog.logger.debug("/my_wallet_ssg_pay: $url")
                val newUrl = url.replace("/my_wallet_ssg_pay:", "")
                AppLog.logger.debug("newUrl : $newUrl")

                val param = newUrl.substringAfter("?", "")
                var ssgPayUrl = newUrl.substringBefore("?")

                AppLog.logger.debug("param : $param, ssgPayUrl : $ssgPayUrl")

                webView.webViewActivity?.openPage("1", ssgPayUrl, "post", "", param, false, false, true)
                return true
            } else if (url.lowercase().contains("toapp:gonormalvoucher")) {
                AppLog.logger.debug("toapp:gonormalvoucher")
                return true
            } else if (url.lowercase().contains("/sbot_login_new_webview:")) {
                var sendSeq = ""
                var strBmpUrl = ""

                val mList = url.split("/sbot_login_new_webview:".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (mList.size == 2) {
                    val tmpSeq: String = mList[1]
                    if (tmpSeq.contains("::")) {
                        sendSeq = tmpSeq.substring(0, tmpSeq.indexOf("::"))
                    } else {
                        sendSeq = tmpSeq
                    }
                    AppLog.logger.debug("sbot_login_new_webview seq : $sendSeq")
                }

                if (url.contains("::")) {
                    // From the first "::" onward, with every "::" removed, "/chat/login" is left.
                    // A relative path loses its leading slash and is joined to the base URL, as in
                    // base + "chat/login".
                    strBmpUrl = url.substring(url.indexOf("::"), url.length)
                    strBmpUrl = strBmpUrl.replace("::", "")
                }
                if (!strBmpUrl.startsWith("http")) {
                    if (strBmpUrl.startsWith("/")) {
                        strBmpUrl = strBmpUrl.substring(1, strBmpUrl.length)
                    }
                    strBmpUrl = webViewActivity?.getBaseUrl()+strBmpUrl
                }

                AppLog.logger.debug("sbot_login_new_webview strBmpUrl : $strBmpUrl")

                // sendSeq only decides whether the page opens; only strBmpUrl is passed on.
                if (sendSeq.length > 0 && strBmpUrl.length > 0) {
                    webViewActivity?.lifecycleScope?.launch {
                        sbotLogin(this@SchemeWebViewClient, strBmpUrl)
                    }
                }

                return true
            } else if (url.lowercase().contains("/main_link:")) { //메인 탭으로 -> 딥링크에 의한 이동
                AppLog.logger.debug("/main_link: $url")

                val sendURL = url.replace("/main_link:", "")
                val uri: Uri = Uri.parse(sendURL)
                // A missing screenId or screenDetail is null. org.json's put drops a key whose
                // value is null, so the event then carries only the keys that were present.
                var mainScreenId = uri.getQueryParameter("screenId")
                var mainScreenDetail = uri.getQueryParameter("screenDetail")
                AppLog.logger.debug("screenId=$mainScreenId, screenDetail=$mainScreenDetail")

                WebViewActivity.getInstance()?.sendEvent(EventTarget.WEB_VIEW, EventState.MESSAGE_TO_MAIN, JSONObject()
                    .put("screenId", mainScreenId)
                    .put("screenDetail", mainScreenDetail)
                )

                // Unlike /main_link_login:, this branch brings the main screen forward instead of
                // only finishing this one.
                openMainActivity()
                return true
            } else if (url.lowercase().contains("/main_link_login:")) {
                AppLog.logger.debug("/main_link_login: $url")

                val sendURL = url.replace("/main_link_login:", "")
                val uri: Uri = Uri.parse(sendURL)
                var mainScreenId = uri.getQueryParameter("screenId")
                var mainScreenDetail = uri.getQueryParameter("screenDetail")

                AppLog.logger.debug("screenId=$mainScreenId, screenDetail=$mainScreenDetail")

                WebViewActivity.getInstance()?.sendEvent(EventTarget.WEB_VIEW, EventState.MESSAGE_TO_MAIN_LOGIN, JSONObject()
                    .put("screenId", mainScreenId)
                    .put("screenDetail", mainScreenDetail)
                )

                // The main screen gets MESSAGE_TO_MAIN_LOGIN, and this screen closes to reveal
                // whatever lies below it.
                webViewActivity?.finish()

                return true
            } else if (url.lowercase().contains("/quavifen_begin:")) {
                val newUrl = url.substring(url.indexOf("/quavifen_begin:"))
                // For example, ".../quavifen_begin:A1" gives the action id "A1".
                val actionId = newUrl.replace("/quavifen_begin:", "")
                AppLog.logger.debug("quavifen_begin actionId : $actionId")

                startQuavifen(actionId)
                return true
            } else if (url.lowercase().contains("/quavifen_end:")) {
                val newUrl = url.substring(url.indexOf("/quavifen_end:"))
                val actionId = newUrl.replace("/quavifen_end:", "")
                AppLog.logger.debug("quavifen_end actionId : $actionId")
                Quavifen.END()
                return true
            } else if (url.lowercase().contains("/menu_refresh:")) {
                AppLog.logger.debug("/menu_refresh:")
                // The main instance is told LOGIN_SUCCESS, then this screen closes.
                WebViewActivity.getInstance()?.sendEvent(EventTarget.WEB_VIEW, EventState.LOGIN_SUCCESS, JSONObject())
                webView.webViewActivity?.finish()
                return true
            } else if (url.lowercase().contains("/open_browser:")) {
                val targetUrl = url.replace("/open_browser:", "")
                    .let { Uri.parse(it) }.getQueryParameter("targetUrl")
                AppLog.logger.debug("/open_browser: targetUrl : $targetUrl")
                if (!targetUrl.isNullOrEmpty()) {
                    webViewActivity?.openWithBrowser(targetUrl)
                }
                return true
            } else if(url.lowercase().contains("/eshop_logout:")){
                // Outside an outbound screen the URL is consumed with no action. Inside one,
                // action and an optional targetUrl are set before the screen finishes with an
                // empty result Intent.
                if (webViewActivity is OutboundWebViewActivity) {
                    val targetUrl = url.replace("/eshop_logout:", "").let { Uri.parse(it) }.getQueryParameter("targetUrl")
                    AppLog.logger.debug("/eshop_logout: targetUrl : $targetUrl")
                    (webViewActivity as OutboundWebViewActivity).action = "logout"
                    if (targetUrl != null) {
                        (webViewActivity as OutboundWebViewActivity).targetUrl = targetUrl
                    }
                    (webViewActivity as OutboundWebViewActivity).finishWithIntent(Intent())
                }
                return true
            }

            val intent: Intent
            try {
                // URI_INTENT_SCHEME parses "intent:" URLs into full intents and turns plain URLs
                // into ACTION_VIEW intents for that URI.
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                // With the BROWSABLE category added and the component and selector cleared, only
                // activities that accept browsable links can resolve the intent, whatever the URL
                // names.
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.component = null
                intent.selector = null
                AppLog.logger.debug("intent=$intent")
                if (!(url.indexOf("intent:") != -1 || url.indexOf("onestore:") != -1 || url.indexOf("kakaotalk:") != -1 || url.indexOf(
                        "market:"
                    ) != -1) && (
                            url.startsWith(webView.webViewActivity?.getBaseUrl().orEmpty()) || webView.webViewActivity is OutboundWebViewActivity
                                    )
                ) {
                    // WebView activity 에서 베이스 URL 이거나 OutboundWebViewActivity 인경우 fallback url 로 이동
                    val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                    // Only intent: URLs that carry the browser_fallback_url extra have one; for
                    // plain URLs the extra is null and the method returns false.
                    if (fallbackUrl != null) {
                        loadUrl(fallbackUrl)
                        AppLog.logger.debug("FALLBACK: $fallbackUrl")
                        return true
                    }
                    return false
                } else {
                    // 해당 조건이 아니거나 적용 URL 이 아니면 intent 체크하여 호출
                    if (intent.resolveActivity(hostContext.packageManager) != null) {
                        hostContext.startActivity(intent)
                        AppLog.logger.debug("className: " + intent.resolveActivity(hostContext.packageManager).className)
                        return true
                    }

                    var markeItem: Intent? = null
                    // When nothing resolves and the intent names no package, the URL text chooses
                    // which store details page opens. A market: URL opens as it is, and anything
                    // else opens the general Play Store apps page.
                    if (intent.getPackage() == null) {
                        if (url.indexOf("kakaolink") != -1 || url.indexOf("klipwallet") != -1) {
                            markeItem = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.kakao.talk"))
                            hostContext.startActivity(markeItem)
                            return true
                        } else if (url.indexOf("kakaopay") != -1 && !PayAppChecker.getInstance().isPayAppInstalled(webView.context)) {
                            markeItem = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.kakao.talk"))
                            hostContext.startActivity(markeItem)
                            return true
                        } else if (url.indexOf("b2b/lend") != -1) {
                            markeItem = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.bookcube.bookplayer4total"))
                            hostContext.startActivity(markeItem)
                            return true
                        } else {
                            if (url.indexOf("market:") != -1) {
                                markeItem = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                hostContext.startActivity(markeItem)
                                return true
                            }
                            hostContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps")))
                            return true
                        }
                    }
                    try {
                        AppLog.logger.debug("intent.`package`=" + intent.getPackage())
                        // With a named package, the intent is tried anyway. If that fails, the
                        // store page for that package opens, and only if that also fails does
                        // WebView get the URL back.
                        hostContext.startActivity(intent)
                    } catch (_: java.lang.Exception) {
                        // 실행 실패 시 마켓 설치 화면으로 이동
                        try {
                            val item: Intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + intent.getPackage()))
                            hostContext.startActivity(item)
                        } catch (e1: java.lang.Exception) {
                            AppLog.logger.logException(e1)
                            return false
                        }
                    }
                    return true
                }
            } catch (e: java.lang.Exception) {
                // A URL that parseUri rejects, or any failure above, leaves the URL to WebView.
                AppLog.logger.logException(e)
                return false
            }
        }

        /**
         * 세션이 끊어졌을 경우 세션끊어짐을 띄웁니다.
         */
        fun showLoginFailDialog(): Boolean {
            // Whatever event code the dialog reports, the callback closes the screen. The method
            // itself always returns true.
            webViewActivity?.showSessionFailedDialog(webView.context.getString(R.string.str_session_failed_msg), object : EventCallback {
                override fun onEvent(view: WebView?, eventCode: String?, param: String?) {
                    this@CustomWebView.webViewActivity?.finish()
                }
            })
            return true
        }

        private fun toJsStringLiteral(value: String): String {
            return JSONObject.quote(value)
                .replace("%", "\\u0025")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029")
        }

        private fun openMainActivity() {
            val intent = Intent(hostContext, WebViewActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP closes the screens above an existing WebViewActivity in
            // the task and delivers this intent to it through onNewIntent instead of creating a
            // new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            hostContext.startActivity(intent)
        }
        private fun goMenuScheme(url: String) {
            AppLog.logger.debug("goMenuScheme::url[1] = " + url)
            val newUrl = url.substring(url.lastIndexOf("/") + 1)
            AppLog.logger.debug("goMenuScheme::url[2] = " + newUrl)

            // 데이터 파싱 (::)
            val datas =
                newUrl.split("::".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            var menuId1 = ""
            var menuCode = ""
            var loginType = ""
            for (data in datas) {
                val mitems =
                    data.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (mitems[0] == "menuId1") {
                    menuId1 = mitems[1]
                } else if (mitems[0] == "SUB_MENU_ID") {
                    menuCode = mitems[1]
                } else if (mitems[0] == "loginType") {
                    loginType = mitems[1]
                }
            }
            // loginType is parsed but only logged here.
            AppLog.logger.debug("goMenuScheme::menuId = $menuId1 / subMenuId = $menuCode / loginType = $loginType")

            // With no menuId1 value the URL is consumed with no action.
            if (menuId1.length > 0) {
                webViewActivity?.lifecycleScope?.launch {
                    sendMenuRequest(menuId1, menuCode)
                }
            }
        }

        /**
         * 메뉴 코드별 화면 이동을 처리합니다.
         */
        suspend fun sendMenuRequest(menuCode: String, subMenuId: String) {
            AppLog.logger.debug("menuCode=$menuCode")
            // The first argument is the menuId1 value from goMenuScheme. Any value starting with
            // COUPONBOX opens the coupon box, and the second argument goes to showCouponBox.
            if (menuCode.startsWith("COUPONBOX")) {
                showCouponBox(subMenuId)
                return
            }
            if (menuCode != "MASS003") {
                AppLog.logger.error("It is not handled any more: $menuCode")
                return
            }
            // A missing favorite store code becomes empty, so the page opened is base +
            // "store/information/". viewModelOf needs the view to be attached to a tree with a
            // ViewModelStoreOwner.
            val favoriteStoreCode = viewModelOf(webView).webDataStoreRepository.getString("favoriteStoreCode") ?: ""
            val storeUrl = webViewActivity?.getBaseUrl() + "store/information/" + favoriteStoreCode
            webViewActivity?.openPage("1", storeUrl, "get")
        }

        fun showCouponBox(actionId: String) {
            // Opens base + "coupon/box" in a coroutine on the activity's scope; actionId plays no
            // part in it.
            webViewActivity?.lifecycleScope?.launch {
                showCouponBoxRequest()
            }
        }

        fun startQuavifen(actionId: String) {

            AppLog.logger.debug("Quavifen Check start")
            // BEGIN gets "service_1", the action id, the dialog from QuavifenDialog.display, and
            // an event callback. The dialog's close click goes to onQuavifenCloseClick, and each
            // event goes to onQuavifenEvent.
            Quavifen.BEGIN("service_1", actionId, QuavifenDialog.display(webView.context, false, actionId) { view: View ->
                onQuavifenCloseClick(this@CustomWebView, view)
            }) { quavifen, code ->
                onQuavifenEvent(this@CustomWebView, webView, quavifen, code)
            }
        }
        private fun onQuavifenCloseClick(webView: CustomWebView, view: View) {
            AppLog.logger.debug("quavifen Click Close::finish()")
            // The session is ended before finishAffinity, which closes this screen and the screens
            // below it in the task that share its affinity.
            Quavifen.END()
            val worker = webView.webViewActivity
            worker?.finishAffinity()
        }

        /**
         * Both view parameters are the same CustomWebView as called here. Continue codes other
         * than ContinueInterval show the wait dialog and log the queue figures, while
         * ContinueInterval changes nothing visible. Any other code ends the session and clears the
         * dialog instance, and unless the user stopped it, calls the page's moveQuavifenPage().
         */
        private fun onQuavifenEvent(webView: CustomWebView, activity: CustomWebView, quavifen: Quavifen, code: Quavifen.EvnetCode) {
            try {
                val codeData: Code = quavifen.response.code
                val tTLData: Int = quavifen.response.ttl
                AppLog.logger.debug("quavifenMessage[1] -> code: $code / $codeData ttl=$tTLData")
                if (code.isContinue) { //CONTINUE
                    val continueData: ContinueData = quavifen.continueData
                    if (code != Quavifen.EvnetCode.ContinueInterval) {
                        // runOnUiThread runs the block at once when already on the main thread and
                        // posts it otherwise.
                        webView.webViewActivity?.runOnUiThread {
                            showQuavifenWaitDialog(activity)
                        }
                        val message = """    예상대기시간:${continueData.currentWaitTimeSecond}초    진   행   율:${continueData.currentWaitPercent}%    대기자수(앞):${continueData.currentWaitCount}명    대기자수(뒤):${continueData.currentNextCount}명 초당처리량(TPS):${quavifen.response.tps}   확인주기(TTL):${quavifen.response.ttl}초   notice acount:${continueData.acountNotice}   update acount:${continueData.updateAcount}UI     표시대기시간:${quavifen.property.uiWaitTimeLimit}초UI 표시대기자수(앞):${quavifen.property.uiWaitCountLimit}명UI 표시대기자수(뒤):${quavifen.property.uiNextCountLimit}명"""
                        AppLog.logger.debug("-------------------------" + "\n" + message)
                    }
                } else { //FAIL
                    Quavifen.END()
                    QuavifenDialog.clearInstance()
                    if (code != Quavifen.EvnetCode.UserStop) {
                        AppLog.logger.debug("javascript:moveQuavifenPage()")
                        activity.webViewActivity?.runOnUiThread {
                            moveToQuavifenPage(activity)
                        }
                    }
                }
            } catch (e: Exception) {
                // An exception while reading the response is printed and that event is dropped.
                e.printStackTrace()
            }
        }

        private fun moveToQuavifenPage(activity: CustomWebView) {
            // A javascript: URL runs moveQuavifenPage() in the current page without navigating
            // away.
            activity?.loadUrl("javascript:moveQuavifenPage()")
        }

        private fun showQuavifenWaitDialog(activity: CustomWebView) {
            QuavifenDialog.showDialog(activity.context)
        }

        /**
         * 바로가기 액션을 처리합니다. (바로가기 설정)
         * @param url
         */
        private fun goNorEvent(url: String, bIsInAppLink: Boolean, sendType: String) {
            // IPN, NOR 의 공통.
            // inapplink(app 내부에서 새창으로 열기) 을 판단.
            AppLog.logger.debug("goNorEvent url : $url, bIsInAppLink : $bIsInAppLink, sendType : $sendType")
            // sendType is only logged. An in-app link opens as a new app screen with GET, and any
            // other link is parsed as an intent and sent out of the app.
            if(bIsInAppLink) {
                webViewActivity?.openPage("1", url, "get")
            } else {
                showWebpage(url)
            }
        }

        /**
         * IPN 바로가기 맵핑 처리
         * @param url
         */
        private fun goIpnEvent(url: String, bIsInAppLink: Boolean, sendType: String) {
            AppLog.logger.debug("goIpnEvent url : $url, bIsInAppLink : $bIsInAppLink, sendType : $sendType")
            if(bIsInAppLink) {
                webViewActivity?.openPage("1", url, "get")
            } else {
                showWebpage(url)
            }
        }

        /**
         * Cast to the outbound screen, so it may only be called for one. The first host counts
         * only for the Eshop type, and the other six count for every outbound type. Matching is
         * exact and case-sensitive, and a null host is rejected.
         */
        fun isAllowedHost(activity: WebViewActivity, host: String?): Boolean {
            val outboundType = (activity as OutboundWebViewActivity).outboundType
            return host != null && ((outboundType == OutboundWebViewActivity.OutboundType.Eshop && host == "www.wallet.example") || host == "www.mall.example" || host == "store.mall.example" || host == "checkout.mall.example" || host == "account.mall.example" || host == "support.mall.example" || host == "promo.mall.example")
        }

        /**
         * It never suspends, so when launched from onPageStarted on the main dispatcher it runs
         * before onPageStarted returns.
         */
        private suspend fun outboundPageStarted(client: SchemeWebViewClient, webView: CustomWebView, url: String?, view: CustomWebView) {
            // While the payment page has turned page moves off (/movepage_off:), a new page is not
            // loaded unless it is on one of the outbound screen's allowed hosts.
            if (!webView.ssgPayMovePageSwitch && !client.isAllowedHost(webView.webViewActivity!!, url?.let { Uri.parse(it).host })) {
                AppLog.logger.debug("page move is off, stop loading $url")
                view.stopLoading()
            }
        }

        private suspend fun outboundPageFinished(webView: CustomWebView, client: SchemeWebViewClient, view: CustomWebView) {
            // Only logs loadedUrl, which onPageFinished has already set.
            AppLog.logger.debug("outbound page finished: ${webView.loadedUrl}")
        }

        /**
         * NOR and IPN differ only in which handler routeSchemeUrl calls, and those two act the
         * same.
         */
        private suspend fun sendSchemeNor(client: SchemeWebViewClient, seq: String) = client.routeSchemeUrl("NOR", seq)

        private suspend fun sendSchemeIpn(client: SchemeWebViewClient, url: String) = client.routeSchemeUrl("IPN", url)

        /** Opens the chatbot's login page in a new web screen. */
        private suspend fun sbotLogin(client: SchemeWebViewClient, url: String) {
            webViewActivity?.openPage("1", url, "get")
        }

        private suspend fun showCouponBoxRequest() {
            // With no activity both the base URL and the call are skipped.
            webViewActivity?.openPage("1", webViewActivity?.getBaseUrl() + "coupon/box", "get")
        }

        private fun routeSchemeUrl(scheme: String, url: String) {
            var newUrl = url
            var bInAppLink = false
            var type = "post"
            if (newUrl.indexOf("inapplink:") != -1) {
                newUrl = newUrl.replace("inapplink:", "")
                bInAppLink = true
            } else if (newUrl.indexOf("outlink:") != -1) {
                newUrl = newUrl.replace("outlink:", "")
            }
            // The compulsion-login marker is removed and has no further effect here.
            if (newUrl.indexOf("login_compulsion_open:") != -1) {
                newUrl = newUrl.replace("login_compulsion_open:", "")
            }
            if (newUrl.indexOf("req_post:") != -1) {
                newUrl = newUrl.replace("req_post:", "")
            } else if (newUrl.indexOf("req_get:") != -1) {
                newUrl = newUrl.replace("req_get:", "")
                type = "get"
            }
            if (scheme.startsWith("IPN")) {
                goIpnEvent(newUrl, bInAppLink, type)
            } else if (scheme.startsWith("NOR")) {
                goNorEvent(newUrl, bInAppLink, type)
            }
        }

        private fun showWebpage(url: String) {
            AppLog.logger.debug("showWebpage url: $url")
            // Empty text is ignored, and a malformed URI is logged and dropped.
            if (url.isEmpty()) {
                return
            }
            try {
                val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                webViewActivity?.startActivity(intent)
            } catch (e: URISyntaxException) {
                AppLog.logger.warn(e.message)
            }
        }
    }

    companion object {
        /**
         * Shared across the whole process. It only ever increases, so names stay unique for the
         * life of the process.
         */
        private var instanceCount = 0

        fun forwardFileChooserResult(
            customWebView: CustomWebView,
            intent: Intent?
        ) {
            // The public entry point through which the activity hands its picker result to the
            // private handler.
            customWebView.handleFileChooserResult(intent)
        }

        fun showAlert(customWebView: CustomWebView, message: String?, result: JsResult?) {
            // The chrome client calls this companion wrapper, which runs the private dialog method
            // on the given view.
            customWebView.showAlertDialog(message, result)
        }

        fun showConfirm(customWebView: CustomWebView, message: String?, result: JsResult?) {
            // Same pattern as showAlert, for the JSON-aware confirm dialog.
            customWebView.showConfirmDialog(message, result)
        }

        /**
         * Lets outside code reach the lazily built view model, which is shared by all views under
         * the same owner.
         */
        fun viewModelOf(customWebView: CustomWebView): CustomWebViewModel {
            return customWebView.customWebViewModel
        }
    }
}
