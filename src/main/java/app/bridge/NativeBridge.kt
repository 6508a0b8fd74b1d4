/*
 * Receives calls from JavaScript running in a WebView and routes them to native feature handlers.
 * The page calls postMessage with a JSON string, which is decoded into a JSCommand. Its
 * serviceName picks one of the handler fields, and the whole command is passed on so that handler
 * reads its own parameters and replies using the command's requestId. Handlers are built lazily
 * from the shared AppContext, so a service's handler exists only after the page first uses it and
 * is then reused for the bridge's lifetime. moveOpenBrowser is a separate entry point that loads a
 * URL in the activity.
 */
package app.bridge

import android.webkit.JavascriptInterface
import app.jsbridge.AccountHandler
import app.jsbridge.AdvertiseIdentityHandler
import app.jsbridge.AppsFlyerTrackingHandler
import app.jsbridge.BarcodeHandler
import app.jsbridge.BiometricCommandHandler
import app.jsbridge.CacheHandler
import app.jsbridge.CameraEditHandler
import app.jsbridge.CameraScanHandler
import app.jsbridge.ClipboardHandler
import app.jsbridge.ContactsHandler
import app.jsbridge.CryptoCommandHandler
import app.jsbridge.DeviceInfoHandler
import app.jsbridge.DeviceInfoHandler as DeviceInfoService
import app.jsbridge.FileSelectCommandHandler
import app.jsbridge.FunctionBarHandler
import app.jsbridge.GenieLoungeHandler
import app.jsbridge.GeoLocationHandler
import app.jsbridge.JsonStorageCommandHandler
import app.jsbridge.LocalStorageHandler
import app.jsbridge.LoginResultHandler
import app.jsbridge.NavigationHandler
import app.jsbridge.QuaviFenHandler
import app.jsbridge.NotificationMenuHandler
import app.jsbridge.OpenAppCommandHandler
import app.jsbridge.PermissionCommandHandler
import app.jsbridge.PipCommandHandler
import app.jsbridge.PopupHandler
import app.jsbridge.PopupHandler2
import app.jsbridge.ProgressHandler
import app.jsbridge.SecureStorageHandler
import app.jsbridge.ShareHandler
import app.jsbridge.SmsHandler
import app.jsbridge.SmsReceiverHandler
import app.jsbridge.SoftKeyboardHandler
import app.jsbridge.ToastHandler
import app.jsbridge.params.JSCommand
import logging.AppLog
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import org.json.JSONException
import org.json.JSONObject

class NativeBridge(
    private val context: AppContext,
) {

    /**
     * Kotlin's default lazy delegate is synchronized, so each handler is constructed at most once,
     * even though JavaScript interface calls arrive on a WebView background thread rather than the
     * main thread.
     */
    private val userPref by lazy { LocalStorageHandler(context) }
    private val webViewData by lazy { JsonStorageCommandHandler(context) }
    private val location by lazy { GeoLocationHandler(context) }
    private val sms by lazy { SmsHandler(context) }
    private val toast by lazy { ToastHandler(context) }
    private val webPopup by lazy { PopupHandler(context) }
    private val keyboard by lazy { SoftKeyboardHandler(context) }
    private val cache by lazy { CacheHandler(context) }
    private val secureData by lazy { SecureStorageHandler(context) }
    private val crypto by lazy { CryptoCommandHandler(context) }
    private val navigator by lazy { NavigationHandler(context) }
    private val appInfo by lazy { DeviceInfoHandler(context) }
    private val progressBar by lazy { ProgressHandler(context) }
    private val permission by lazy { PermissionCommandHandler(context) }
    private val share by lazy { ShareHandler(context) }
    private val barcode by lazy { BarcodeHandler(context) }
    private val imageEdit by lazy { CameraEditHandler(context) }
    private val pip by lazy { PipCommandHandler(context) }
    private val clipboard by lazy { ClipboardHandler(context) }
    private val jwtAuth by lazy { AccountHandler(context) }
    private val imageViewer by lazy { PopupHandler2(context) }
    private val fingerprint by lazy { BiometricCommandHandler(context) }
    private val fileSelect by lazy { FileSelectCommandHandler(context) }
    private val genie by lazy { GenieLoungeHandler(context) }
    private val menu by lazy { NotificationMenuHandler(context) }
    private val functionBar by lazy { FunctionBarHandler(context) }
    private val barcodeDetect by lazy { CameraScanHandler(context) }
    private val appTracking by lazy { AppsFlyerTrackingHandler(context) }
    private val loginService by lazy { LoginResultHandler(context) }
    private val pushService by lazy { AdvertiseIdentityHandler(context) }
    private val smsReceiver by lazy { SmsReceiverHandler(context) }
    private val deviceInfo by lazy { DeviceInfoService(context) }
    private val externalInterface by lazy { OpenAppCommandHandler(context) }
    private val quaviFen by lazy { QuaviFenHandler(context) }
    private val contact by lazy { ContactsHandler(context) }

    @Suppress("unused")
    @JavascriptInterface
    fun moveOpenBrowser(url: String) {
        AppLog.logger.log("moveOpenBrowser url:$url")
        // The load is handed to context.scope instead of running on the calling thread, which is
        // the WebView's background bridge thread. The method returns to JavaScript before the load
        // happens.
        context.scope.launch {
            // The URL from the page is passed through unchanged, with "get" as the second
            // argument.
            context.activity.loadUrl(url, "get")
        }
    }

    /**
     * 메시지 수신 함수
     *
     * 웹뷰로부터 전달받은 bridge 메시지를 처리합니다.
     *
     * @param strParams JSON 파라미터
     */
    @Suppress("unused")
    @JavascriptInterface
    @Throws(JSONException::class)
    fun postMessage(strParams: String) {
        // The raw payload is logged in full before decoding, so every parameter the page sends
        // appears in the log.
        AppLog.logger.log("postMessage strParams:$strParams")
        try {
            // Decoding uses the context's shared Json configuration. Malformed JSON, or a payload
            // that does not match JSCommand, throws SerializationException and lands in the catch
            // below. In that case no reply is sent to the page, because the requestId was never
            // read.
            val command =
                context.json.decodeFromString<JSCommand>(strParams)
            AppLog.logger.log("command.serviceName=" + command.serviceName)
            // Service names are matched exactly and case-sensitively. Handlers use different entry
            // method names (handleCommand, execute or handle), so adding a service needs both a
            // lazy field and a branch here that calls that handler's own method. postMessage
            // returns nothing; any result reaches the page only through the handler.
            when (command.serviceName) {
                "UserPref" -> userPref.handleCommand(command)

                "Cache" -> cache.handleCommand(command)
                "SecureData" -> secureData.handleCommand(command)
                "WebViewData" -> webViewData.execute(command)
                "Navigator" -> navigator.handleCommand(command)
                "AppInfo" -> appInfo.handleCommand(command)
                "Share" -> share.handleCommand(command)
                "ProgressBar" -> progressBar.handle(command)
                "Crypto" -> crypto.execute(command)

                "WebPopup" -> webPopup.handleCommand(command)
                "Location" -> location.handleCommand(command)
                "PIP" -> pip.handleCommand(command)
                "Toast" -> toast.handleCommand(command)
                "SMS" -> sms.handle(command)
                "Keyboard" -> keyboard.handle(command)
                "Permission" -> permission.handleCommand(command)
                "Clipboard" -> clipboard.handleCommand(command)

                "Barcode" -> barcode.handleCommand(command)
                "ImageEdit" -> imageEdit.handle(command)
                "BarcodeDetect" -> barcodeDetect.handle(command)


                "ExternalInterface" -> externalInterface.execute(command)
                "LoginService" -> loginService.handleCommand(command)
                "SmsReceiver" -> smsReceiver.handleCommand(command)
                "PushService" -> pushService.handle(command)
                "Fingerprint" -> fingerprint.execute(command)

                "AppTracking" -> appTracking.handle(command)
                "JWTAuth" -> jwtAuth.handle(command)
                "FunctionBar" -> functionBar.handle(command)
                "Menu" -> menu.handleCommand(command)
                "ImageViewer" -> imageViewer.handle(command)

                "FileSelect" -> fileSelect.execute(command)
                "Genie" -> genie.handle(command)
                "QuaviFen" -> quaviFen.handleCommand(command)
                "Contact" -> contact.handleCommand(command)
                // Unknown service: answer the request with an error code
                else -> context.activity
                    .sendJavaScript(
                        command.requestId,
                        "500",
                        JSONObject()
                    )
            }
        } catch (e: SerializationException) {
            // Only decoding failures are caught: the error is logged and the call returns
            // silently. Exceptions thrown inside a handler or by the error reply are not caught
            // here.
            AppLog.logger.logError(e)
        }
    }
}
