package com.f1.shinSG.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.barcode.BarcodeType as BarcodeCard
import app.barcode.QRBarCodeEntity as QrBarcodeEntity
import app.databinding.HomeScreenBinding
import app.jsbridge.params.EventState
import app.jsbridge.params.EventTarget
import app.jsbridge.params.JSCallback
import app.jsbridge.params.JSEventCallback
import app.security.ServerConfig
import app.util.awaitWebViewCapture
import app.util.captureView
import com.F1.ShinSG.R
import com.f1.shinSG.ui.CustomWebView
import com.f1.shinSG.ui.EventCallback
import com.f1.shinSG.ui.MessageDialogFragment
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.json.JSONObject

/**
 * The main screen: hosts the web app in a CustomWebView with NativeBridge as its JavaScript
 * interface ("nativeBridge"). Replies go back to the page's callbackListener and events to its
 * eventListener.
 */
open class WebViewActivity : BaseWebViewHiltBase() {
    override val layoutId: Int = R.layout.activity_web_view

    private val webView: CustomWebView get() = (binding as HomeScreenBinding).webView

    private var webDataFlag = false

    private val shownMenus = mutableMapOf<MenuType, Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (javaClass == WebViewActivity::class.java) activity = this
        webView.webViewActivity = this
        webView.addJavascriptInterface(webAppBridge, "nativeBridge")
        // The outbound and picture-in-picture screens read their own extras first, then draw.
        if (javaClass == WebViewActivity::class.java) drawScreen()
    }

    /** Loads the page that the starting intent asks for (the web app's main page by default). */
    protected fun drawScreen() {
        requestId = intent.getStringExtra("requestId") ?: requestId
        setWebData(intent.getStringExtra("EXTRA_DATA") ?: "")
        loadUrl(
            intent.getStringExtra("loadUrl") ?: getBaseUrl(),
            intent.getStringExtra("method") ?: "get",
            intent.getStringExtra("GET_PARAM") ?: ""
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        intent.getStringExtra("loadUrl")?.let { loadUrl(it, intent.getStringExtra("method") ?: "get", intent.getStringExtra("GET_PARAM") ?: "") }
        if (intent.hasExtra("SHAKE_FIT")) sendEvent(EventTarget.MOTION, EventState.SHAKE, JSONObject())
    }

    override fun onDestroy() {
        if (activity === this) activity = null
        super.onDestroy()
    }

    fun getBaseUrl(): String = ServerConfig.getWebDomain()

    /** Opens [url] in a screen of the app; an in-app link opens a new one unless told otherwise. */
    fun openPage(
        requestId: String,
        url: String,
        method: String,
        data: String = "",
        getParam: String = "",
        showCloseButton: Boolean = false,
        openNewActivity: Boolean = true,
        isMyWalletSsgPay: Boolean = false
    ) = moveWithUrl(requestId, url, method, data, getParam, showCloseButton, openNewActivity, isMyWalletSsgPay)

    fun showSessionFailedDialog(message: String, callback: EventCallback): MessageDialogFragment =
        MessageDialogFragment.Builder()
            .setMessage(message)
            .setSecondaryButton(getString(R.string.ok_button)) { callback.onEvent(null, "confirm", null) }
            .setCancelable(false)
            .buildAndShow(supportFragmentManager)

    override fun sendResult(requestId: String, resultCode: String, result: JSONObject) {
        val json = Json.encodeToString(JSCallback(requestId, resultCode, result.toString()))
        lifecycleScope.launch { SendJavaScriptCoroutine(json, this@WebViewActivity).runSuspend(this) }
    }

    override fun sendEvent(target: EventTarget, event: EventState, json: JSONObject) =
        sendOutLinkEvent(target.value, event.value, json)

    override fun sendOutLinkEvent(eventName: String, eventType: String, params: JSONObject?) =
        sendJsonEvent(JSONObject(Json.encodeToString(JSEventCallback(eventName, eventType, params?.toString() ?: ""))))

    override fun sendJsonEvent(json: JSONObject) {
        lifecycleScope.launch { webView.evaluateJavascript("eventListener($json)", null) }
    }

    override fun setWebDataFlag(bSet: Boolean) {
        webDataFlag = bSet
    }

    override fun goBackPage() {
        if (webView.canGoBack()) webView.goBack() else finish()
    }

    override fun handleMenu(type: MenuType) {
        shownMenus.remove(type)
    }

    override fun showMenu(type: MenuType, index: Int) {
        shownMenus[type] = index
    }

    /** The page passes its bottom offset in pixels (null for none) as the second argument. */
    override fun showToast(message: String, duration: Int?) {
        val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
        duration?.let { toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, it) }
        toast.show()
    }

    override fun loadUrl(url: String, method: String, data: String) = webView.loadWithMethod(url, method, data)

    override suspend fun captureScreen(mode: CaptureMode): Bitmap? = when (mode) {
        CaptureMode.SCREEN -> window.decorView.rootView.captureView()
        CaptureMode.FULL_WEB -> webView.awaitWebViewCapture()
    }

    override fun showBarcode(
        card: BarcodeCard,
        barcode: QrBarcodeEntity,
        position: Int,
        isVisible: Boolean,
        isExpanded: Boolean,
        isEditable: Boolean,
        label: String,
        isSelected: Boolean,
        otherBarcode: QrBarcodeEntity,
        count: Int
    ) {
        updateBarcode(card, barcode)
    }

    override fun updateBarcode(card: BarcodeCard, barcode: QrBarcodeEntity) {
        startActivity(BarcodeViewActivity.intentFor(this, card, barcode))
    }

    override fun closeWebView() = finish()

    override fun onPageReady() = hideCommonLoading()

    override fun reloadPage() = webView.reload()

    fun showConfirmDialog(message: String, callback: EnrollCallback): MessageDialogFragment =
        MessageDialogFragment.Builder()
            .setMessage(message)
            .setSecondaryButton(getString(R.string.ok_button)) { callback.confirm() }
            .setPrimaryButton(getString(R.string.cancel_button)) { callback.cancel() }
            .setCancelable(false)
            .buildAndShow(supportFragmentManager)

    fun showShakeFitDialog(message: String, callback: ConfirmCallback): MessageDialogFragment =
        MessageDialogFragment.Builder()
            .setMessage(message)
            .setSecondaryButton(getString(R.string.ok_button), RunCallback(callback))
            .setPrimaryButton(getString(R.string.cancel_button), CancelCallback(callback))
            .setCancelable(false)
            .buildAndShow(supportFragmentManager)

    companion object {
        /** The main screen while it exists (not an outbound or picture-in-picture one). */
        var activity: WebViewActivity? = null
            private set

        fun getInstance(): WebViewActivity? = activity
    }
}
