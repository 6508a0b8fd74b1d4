/*
 * Small callable objects and web view clients that CustomWebView hands to its dialogs, popups and
 * file chooser. The five dialog actions each settle a JavaScript dialog's JsResult: confirm for
 * OK, cancel for cancel, and nothing at all when the result is null. The popup clients tie a child
 * window to its parent: its links go through the parent's current client, and a page that closes
 * itself dismisses the hosting dialog. The upload classes send picked files back through
 * CustomWebView.forwardFileChooserResult and open the media chooser as soon as they are
 * constructed.
 */
package com.f1.shinSG.ui

import android.app.Dialog
import android.content.Intent
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import logging.AppLog

// The parts of CustomWebView that its clients hand around: dialog button actions, the clients of
// a popup window, and the file-chooser callbacks.

/** An alert's OK: the page's alert() returns. */
class AlertOkAction(private val result: JsResult?) : () -> Unit {
    override fun invoke() {
        // The page's script waits on a JS dialog until its JsResult is confirmed or cancelled, so
        // every button has to reach one of these calls.
        result?.confirm()
    }
}

/** A confirm()'s OK: the page gets true. */
class ConfirmOkAction(private val result: JsResult?) : () -> Unit {
    override fun invoke() {
        result?.confirm()
    }
}

/** A confirm()'s cancel: the page gets false. */
class ConfirmCancelAction(private val result: JsResult?) : () -> Unit {
    override fun invoke() {
        result?.cancel()
    }
}

/** OK of a confirm() whose message is plain text. */
class FallbackOkAction(private val result: JsResult?) : () -> Unit {
    override fun invoke() {
        result?.confirm()
    }
}

/** Cancel of a confirm() whose message is plain text. */
class FallbackCancelAction(private val result: JsResult?) : () -> Unit {
    override fun invoke() {
        result?.cancel()
    }
}

/** A popup window's links go through the parent's URL and scheme handling. */
class ChildWebViewClient(private val parent: CustomWebView) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
        parent.webViewClient.shouldOverrideUrlLoading(view, request)
}

/** A popup window closed by its page (window.close()) closes its dialog. */
class ChildWebChromeClient(private val dialog: Dialog) : WebChromeClient() {
    override fun onCloseWindow(window: WebView) {
        AppLog.d("ChildWebChromeClient.onCloseWindow()")
        // The popup exists only inside this dialog, so dismissing the dialog removes it from the
        // screen; the base class handling runs after that.
        dialog.dismiss()
        super.onCloseWindow(window)
    }
}

/** Hands the files picked for a page's file input back to the page. */
class UploadResultCallback(private val webView: CustomWebView) : (Intent?) -> Unit {
    override fun invoke(intent: Intent?) {
        CustomWebView.forwardFileChooserResult(webView, intent)
    }
}

/** Opens the camera-or-gallery chooser for a page's image or video input. */
class FileChooserUploadBlock(webView: CustomWebView, params: WebChromeClient.FileChooserParams?) {
    init {
        // All the work happens in the constructor: creating an instance opens the chooser. When
        // the web view has no activity, nothing is shown.
        webView.webViewActivity?.showMediaChooser(webView.uploadMediaType, params)
    }
}

/** What a screen's dialog reports back to the web view that opened it. */
interface EventCallback {
    fun onEvent(view: WebView?, eventCode: String?, param: String?)
}
