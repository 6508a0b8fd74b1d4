/*
 * Shows a caller-supplied WebView inside a full-screen dialog that cannot be cancelled. On the
 * first show, onCreate moves the WebView into this dialog's layout and applies its settings and
 * clients. After that, back presses and finished page loads call page scripts, and links whose URL
 * contains the main-view marker open a web activity and close the dialog. When the page calls
 * window.open, a child WebView is laid over the opener and handed back through WebViewTransport.
 * The child is removed again when the page closes it.
 */
package app.barcode

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebView.WebViewTransport
import android.webkit.WebViewClient
import android.widget.LinearLayout
import com.F1.ShinSG.R
import com.f1.shinSG.activity.NewGenieWebActivity
import logging.AppLog

class WebViewDialog(
  private val context: Context,
  private val webView: WebView,
) : Dialog(context, R.style.CustomFullDialog2) {

  /**
   * Before the first show, the load uses whatever settings and clients the WebView already had,
   * because configureWebView only runs in onCreate.
   */
  fun loadUrl(url: String) {
    AppLog.log("loadUrl: $url")
    webView.loadUrl(url)
  }

  // Back presses are handed to the page's script instead of closing the dialog
  override fun onBackPressed() {
    // No super call, so back never closes the dialog here; the page's script decides what happens.
    webView.loadUrl("javascript:ssgCallAct()")
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    requestWindowFeature(Window.FEATURE_NO_TITLE)
    window!!.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
    window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    setCanceledOnTouchOutside(false)
    setCancelable(false)
    setContentView(R.layout.dialog_genie_webview_popup)
    window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    val llt = findViewById<LinearLayout>(R.id.llWebView)
    // Clears anything already inside the container so only the supplied WebView is shown.
    llt.removeAllViews()
    // A view may have only one parent, so addView would throw if the WebView were still attached
    // elsewhere, such as in an earlier dialog.
    if (webView.parent != null) {
      val vg = webView.parent as ViewGroup
      vg.removeView(webView)
    }
    llt.addView(
      webView,
      LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
      )
    )
    configureWebView()
  }

  private fun configureWebView() {
    webView.setWebViewClient(DialogWebViewClient())
    webView.setWebChromeClient(DialogChromeClient())
    webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY)
    webView.setFocusable(true)
    webView.setFocusableInTouchMode(true)
    webView.requestFocus(View.FOCUS_DOWN)
    val settings = webView.settings
    settings.setJavaScriptEnabled(true)
    settings.setLoadsImagesAutomatically(true)
    settings.setAllowFileAccess(true)
    settings.setGeolocationEnabled(true)
    settings.setDatabaseEnabled(true)
    settings.setDomStorageEnabled(true)
    // Together with allowing scripts to open windows, this sends window.open calls to
    // DialogChromeClient.onCreateWindow.
    settings.setSupportMultipleWindows(true)
    settings.setUseWideViewPort(true)
    settings.setLoadWithOverviewMode(true)
    // Fixes text at 100% so the system font scale does not resize page text.
    settings.setTextZoom(100)
    settings.setSupportZoom(true)
    settings.setBuiltInZoomControls(true)
    // Pinch zoom stays on while the on-screen zoom buttons are hidden.
    settings.setDisplayZoomControls(false)
    settings.setJavaScriptCanOpenWindowsAutomatically(true)
    settings.setMediaPlaybackRequiresUserGesture(false)
    webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
    settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
  }

  private inner class DialogWebViewClient : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String) {
      AppLog.log("onPageFinished :::::: url=$url")
      // Calls the page's pageFinished function after every finished load.
      view?.loadUrl("javascript:pageFinished()")
      super.onPageFinished(view, url)
    }

    // Main-view links open the web activity and close this dialog
    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
      AppLog.log("shouldOverrideUrlLoading url : $url")
      // Matches the marker anywhere in the URL, not just in the path.
      if (url.contains("/genie_main_view:")) {
        AppLog.log("NewGenieWebActivity::goGenieWebView")
        val intent = Intent(context, NewGenieWebActivity::class.java)
        // SINGLE_TOP reuses the activity if it is already on top. The URL it loads comes from a
        // string resource, not from the clicked link.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtra("loadUrl", context.getString(R.string.genie_lounge_popup_url))
        context.startActivity(intent)
        // Dismissing can throw IllegalArgumentException if the window is no longer attached. Here
        // that is logged and the override still returns true.
        try {
          if (isShowing) dismiss()
        } catch (e: IllegalArgumentException) {
          e.printStackTrace()
        }
        // True stops this WebView from loading the URL. False below lets it load in place.
        return true
      }
      return false
    }
  }

  private inner class DialogChromeClient : WebChromeClient() {
    override fun getDefaultVideoPoster(): Bitmap {
      // A freshly created ARGB_8888 bitmap is fully transparent, so video elements show no default
      // poster image.
      return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
    }

    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, message: Message?): Boolean {
      AppLog.log("onCreateWindow ::::::")
      // The popup WebView is added on top of the opener, since a WebView is itself a ViewGroup,
      // and fills it.
      var weView = WebView(context)
      // The opener is passed in so onCloseWindow can later detach this child from it.
      weView.setWebChromeClient(PopupChromeClient(view))
      weView.setWebViewClient(PopupWebViewClient())
      val settings = weView.settings
      settings.setJavaScriptEnabled(true)
      settings.setLoadsImagesAutomatically(true)
      settings.setAllowFileAccess(true)
      settings.setDatabaseEnabled(true)
      settings.setDomStorageEnabled(true)
      settings.setSupportMultipleWindows(true)
      settings.setUseWideViewPort(true)
      settings.setLoadWithOverviewMode(true)
      settings.setTextZoom(100)
      settings.setSupportZoom(true)
      settings.setBuiltInZoomControls(true)
      settings.setDisplayZoomControls(false)
      settings.setJavaScriptCanOpenWindowsAutomatically(true)
      view?.addView(
        weView,
        LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT
        )
      )
      // Message must be non-null and carry a WebViewTransport. Setting the new WebView and sending
      // the message completes window.open, and returning true reports that a window was created.
      val transport = message!!.obj as WebViewTransport
      transport.setWebView(weView)
      message.sendToTarget()
      return true
    }
  }

  /**
   * A plain client, so links inside the popup load in the popup itself rather than leaving the
   * app.
   */
  private class PopupWebViewClient : WebViewClient()
  private class PopupChromeClient(weView: WebView?) : WebChromeClient() {
    private val parentView: WebView?

    override fun getDefaultVideoPoster(): Bitmap {
      return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
    }

    /**
     * Runs when the popup page calls window.close(). It hides the popup and detaches it from the
     * opener.
     */
    override fun onCloseWindow(window: WebView) {
      AppLog.log("onCloseWindow[1] :::::: ")
      window.setVisibility(View.GONE)
      parentView?.removeView(window)
    }

    /**
     * The default implementation returns false, so a popup cannot open further windows.
     */
    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
      AppLog.log("onCreateWindow[1] :::::: ")
      return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
    }

    init {
      parentView = weView
    }
  }
}
