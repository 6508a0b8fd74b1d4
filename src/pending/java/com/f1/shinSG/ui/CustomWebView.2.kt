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

import org.json.JSONObject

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

    var webViewActivity: WebViewActivity? = null

    lateinit var uploadMediaType: MediaType

    var loadedUrl: String = ""

    var ssgPayMovePageSwitch: Boolean = true

    var name: String? = null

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

        webViewClient = SchemeWebViewClient(this, webView, context)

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
                    if (dialog != null) {
                        newWebView.visibility = View.GONE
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
                webView.visibility = GONE
                if (customView != null) {
                    (webViewActivity?.window?.decorView as FrameLayout).removeView(customView)
                }
                customView = view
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
                    (webViewActivity?.getBinding() as? ViewDataBinding)?.root?.height?: -1
                val rootWebViewWidth: Int =
                    (webViewActivity?.getBinding() as? ViewDataBinding)?.root?.width?: -1
                rootWebView.addView(
                    customView, FrameLayout.LayoutParams(rootWebViewWidth, rootWebViewHeight + statusBarHeight))

                customView!!.visibility = VISIBLE
            }

            // The custom view is hidden but stays in the decor view until the next
            // onShowCustomView replaces it.
            override fun onHideCustomView() {
                customView!!.visibility = GONE
                this@CustomWebView.visibility = VISIBLE
            }

            override fun onJsAlert(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                showAlert(webView, message, result)
                return true
            }

            override fun onJsConfirm(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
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
                    val isMultiple = fileChooserParams.mode ==
                            FileChooserParams.MODE_OPEN_MULTIPLE
                    webViewActivity?.let {
                        webViewActivity?.pickFile(
                            fileChooserParams.acceptTypes.toList(), isMultiple,
                            UploadResultCallback(this@CustomWebView)
                        )
                    }
                } else {
                    webViewActivity?.lifecycleScope?.launch {
                        FileChooserUploadBlock(this@CustomWebView, fileChooserParams)
                    }
                    webViewActivity?.getPluginPermissions()?.getPermission()?.request()
                }
                return true
            }
        }

        settings.javaScriptEnabled = true// 设置WebView支持JavaScript,否则看不到网页效果
        settings.domStorageEnabled = true// H5 localStorage 生效
        // 设置可以访问文件
        settings.allowFileAccess = true
        settings.textZoom = 100
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.javaScriptCanOpenWindowsAutomatically = true
        //H5视频播放不用用户手势
        settings.mediaPlaybackRequiresUserGesture = false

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
            webViewActivity?.fileChooserCallback?.onReceiveValue(
                WebChromeClient.FileChooserParams.parseResult(
                    Activity.RESULT_OK, intent))
        } else if (null != intent.clipData) { // Multiple: choose multiple files.
            val uris: MutableList<Uri> = ArrayList()
            for (i in 0 until (intent.clipData?.itemCount ?: 0)) {
                AppLog.d(
                    "add uri: %s", intent.clipData?.getItemAt(i)?.uri
                )
                intent.clipData?.getItemAt(i)?.let { uris.add(it.uri) }
            }
            webViewActivity?.fileChooserCallback?.onReceiveValue(uris.toTypedArray())
        } else {
            // Here no value is sent, yet the callback is still cleared below.
            AppLog.e("Unhandled case.")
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
            val jSonObject = JSONObject(message.toString())
            val strJsonTitle = jSonObject.optString("title")
            builder.setTitle(strJsonTitle)
            val strJsonMessage = jSonObject.optString("message")
            builder.setMessage(strJsonMessage)
            val strJsonConfirmText = jSonObject.optString("confirmText")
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
        builder.setCancelable(false)
            .buildAndShow(webViewActivity!!.supportFragmentManager)
    }

    companion object {
        private var instanceCount = 0

        fun forwardFileChooserResult(
            customWebView: CustomWebView,
            intent: Intent?
        ) {
            customWebView.handleFileChooserResult(intent)
        }

        fun showAlert(customWebView: CustomWebView, message: String?, result: JsResult?) {
            customWebView.showAlertDialog(message, result)
        }

        fun showConfirm(customWebView: CustomWebView, message: String?, result: JsResult?) {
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
