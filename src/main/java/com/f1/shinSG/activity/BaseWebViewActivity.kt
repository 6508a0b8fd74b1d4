/*
 * Serves as the shared base for web-view screens, turning requests from the web page into native
 * actions and answering each one through the abstract sendResult or sendEvent, keyed by the
 * request id the page supplied. Most actions follow one pattern: store the request id in a field,
 * start a registered activity-result launcher or a coroutine, and reply from the result callback.
 * Subclasses supply the web view, page loading, event delivery and result delivery. Fields such as
 * requestId, fileChooserCallback, cameraMediaUri, the selected-media lists and the biometric
 * prompts are shared per activity, so a second request of the same kind overwrites the first one's
 * state. All launchers are registered as field initializers, so they exist before onCreate runs.
 */
package com.f1.shinSG.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Bitmap
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.provider.ContactsContract
import android.provider.MediaStore
import android.provider.Settings
import android.util.Base64
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.F1.ShinSG.R
import com.abedelazizshe.lightcompressorlibrary.compressor.VideoCompressListener
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import com.abedelazizshe.lightcompressorlibrary.VideoQuality
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import com.abedelazizshe.lightcompressorlibrary.config.SaveLocation
import com.abedelazizshe.lightcompressorlibrary.config.SharedStorageConfiguration
import com.f1.shinSG.data.repository.remote.model.ApiEncryptKeyRequest
import com.f1.shinSG.data.repository.remote.model.ApiEncryptKeyResponse
import com.f1.shinSG.data.repository.remote.model.LegacyUserInfo
import com.f1.shinSG.ui.MessageDialogFragment
import com.f1.shinSG.viewmodel.BarcodeViewViewModel
import com.f1.shinSG.viewmodel.LoginViewModel
import com.f1.shinSG.viewmodel.TokenViewModel
import com.f1.shinSG.viewmodel.WebDataViewModel
import com.belnovex.android.BelnoVexManager
import com.belnovex.android.NetworkUtility
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.gson.Gson
import app.security.DeviceLockChecker
import app.security.EncryptKeyHolder
import app.security.ServerConfig
import app.security.registerResultLauncher
import app.util.collectWhenStarted
import app.util.putNullableInt
import app.util.putNullableString
import app.util.compressToPng
import app.util.toFormattedString
import app.bridge.EshopBridge
import app.bridge.NativeBridge
import app.bridge.PermissionEntry
import app.bridge.PluginContext
import app.bridge.ScreenHost
import app.bridge.TravelBridge
import app.intent.ActionContract
import app.intent.ActionRequest
import app.intent.OpenSettingsContract
import app.intent.SelectFileContract
import app.intent.SelectFileRequest
import app.intent.ShareImageContract
import app.intent.ShareImageRequest
import app.intent.ShareTextContract
import app.intent.ShareTextRequest
import app.jsbridge.params.EventState
import app.jsbridge.params.EventTarget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import app.permission.ActivityPermissionHelper
import app.push.BindingBaseActivity
import api.ApiResult
import app.bridge.WebViewPluginUseCase
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.repository.ApiService
import app.secure.storage.AdIdProvider
import app.secure.storage.UserPreferenceStore
import app.device.DeviceInfoSource
import logging.AppLog
import app.databinding.HomeScreenBinding
import app.barcode.BarcodeType as BarcodeCard
import app.barcode.QRBarCodeEntity as QrBarcodeEntity
import java.io.File
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DecimalFormat
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.concurrent.Executor
import javax.inject.Inject
import kotlin.math.sqrt
import org.apache.commons.codec.binary.Base64 as CodecBase64
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.ui.widget.QuavifenDialog
import com.quavifen.api.ContinueData
import com.quavifen.api.Quavifen
import kotlinx.coroutines.withContext

/**
 * Abstract screen that owns the native side of the web bridge; concrete subclasses decide how
 * results, events and URLs reach the page, while this class handles pickers, camera, biometrics,
 * SMS, push settings, navigation between web screens and shake detection.
 */
abstract class BaseWebViewActivity : BindingBaseActivity() {

    /**
     * Scoped to this activity; it carries the loading-indicator state collected in
     * observeViewModels and the web data map read and written by setWebData, saveWebDataJson,
     * saveWebDataMap and the getters.
     */
    private val webDataViewModel by lazy {
        ViewModelProvider(this)[WebDataViewModel::class.java]
    }

    /**
     * Runs the login call started by login(); its result is observed in observeViewModels and
     * answered to the request id stored by login().
     */
    private val loginViewModel by lazy {
        ViewModelProvider(this)[LoginViewModel::class.java]
    }

    private val tokenViewModel by lazy {
        ViewModelProvider(this)[TokenViewModel::class.java]
    }

    /**
     * Public so other code can observe resultLiveData, which the reward biometric flow sets to 0
     * on success or a still-valid earlier success, 1 on an unrecoverable error and -1 on a
     * rejected attempt.
     */
    val barcodeViewModel by lazy {
        ViewModelProvider(this)[BarcodeViewViewModel::class.java]
    }

    /**
     * Built in onCreate from pluginContext, so it must not be read before onCreate has run.
     */
    lateinit var webAppBridge: NativeBridge

    /**
     * Created in onCreate before webViewPluginUseCase and webAppBridge, because both are obtained
     * from it.
     */
    lateinit var pluginContext: PluginContext

    @Inject
    lateinit var repository: ApiService

    @Inject
    lateinit var pluginPermissions: ScreenHost

    @Inject
    lateinit var dataStoreRepository: AdIdProvider

    @Inject
    lateinit var webDataStoreRepository: UserPreferenceStore

    @Inject
    lateinit var deviceRepository: DeviceInfoSource

    /**
     * Not injected; onCreate fetches it from the plugin context's entry point, and
     * sendSmsWithCaptureImage uses its file repository to save screenshots.
     */
    lateinit var webViewPluginUseCase: WebViewPluginUseCase

    @Inject
    lateinit var featurePermissionHelper: ActivityPermissionHelper

    /**
     * Filled at the end of onCreate with one entry per plugin permission name;
     * getPermissionStatusArray walks it in this order.
     */
    private lateinit var permissionList: Array<PermissionEntry>

    /**
     * Non-null while the shake dialog is on screen; shakeCheck uses it to avoid stacking a second
     * dialog, and both dialog buttons set it back to null.
     */
    private var shakeFitDialog: MessageDialogFragment? = null

    /**
     * Created in onCreate with this activity, so retrieved codes can be forwarded to the page;
     * registered and unregistered only by the two SMS receiver methods.
     */
    private lateinit var smsReceiver: SMSReceiver

    private var sensorManager: SensorManager? = null
    /**
     * State for the shake filter in shakeListener: current and last hold the acceleration
     * magnitude of the latest two readings, and gravityAcceleration holds a decaying sum of their
     * differences; onCreate seeds all three.
     */
    private var gravityAcceleration = 0f
    private var currentAcceleration = 0f
    private var lastAcceleration = 0f

    /**
     * Pending answer for a web file-chooser request; every launcher path that handles it passes
     * either Uris or null and then clears the field so the same request is not answered twice.
     */
    var fileChooserCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Set by showMediaChooser before the chooser opens; the camera app writes its capture here,
     * and both media launchers read it when the result carries no picked Uri.
     */
    private lateinit var cameraMediaUri: Uri

    private lateinit var executor: Executor
    /**
     * One prompt per request source, each with its own callbacks; they are built lazily by
     * setBiometricPrompt just before authenticate, and cancelBiometric checks isInitialized before
     * touching the plugin one.
     */
    private lateinit var pluginBiometricPrompt: BiometricPrompt
    private lateinit var schemeBiometricPrompt: BiometricPrompt
    private lateinit var rewardBiometricPrompt: BiometricPrompt
    /**
     * Built in onCreate by checkPermissions and replaced by buildDeviceCredentialPrompt when a
     * prompt fails for lack of enrolled biometrics; whichever value is current is used by the next
     * authenticate call.
     */
    private lateinit var promptInfo: BiometricPrompt.PromptInfo

    /**
     * When set, it receives every permission result in place of the default handling, see
     * onRequestPermissionsResult.
     */
    private var permissionCallback: PermissionCallback? = null

    /**
     * Request id of the last SMS request; openSmsApp and sendSmsWithCaptureImage overwrite it, and
     * smsLauncher replies to it.
     */
    private var smsRequestId: String = ""

    /**
     * Replies 200 with an empty object whenever the SMS screen returns, whatever its result code,
     * since the SMS app gives no reliable sent status; an empty request id means nothing is sent
     * back.
     */
    private val smsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (smsRequestId.isNotEmpty()) {
            sendResult(smsRequestId, "200", JSONObject())
        }
    }

    /**
     * Request id shared by login, showBiometricPrompt and goPrevPageWithData; only the most
     * recently stored id is answered, so two overlapping requests of these kinds reply to the
     * later one.
     */
    var requestId: String = ""

    /**
     * Receives the result of every web screen started by moveWithUrl and openGenieLounge, and
     * routes it by the OUTBOUND_TYPE extra the child put in its result intent; results without
     * that extra fall to the generic branch.
     */
    private val navigatorLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        AppLog.e("navigatorLauncher")
        // Null both when the result has no data and when the data has no OUTBOUND_TYPE extra;
        // either case takes the else branch.
        val outboundType = result.data?.let {
            getSerializableExtraCompat(it, "OUTBOUND_TYPE", OutboundWebViewActivity.OutboundType::class.java)
        }
        AppLog.d("outboundType = $outboundType")
        when (outboundType) {
            // The returned parameter is passed to the page function through toJsStringLiteral, so
            // any character outside letters, digits and _-. is escaped and cannot close the quoted
            // argument.
            OutboundWebViewActivity.OutboundType.MyWalletSSGPAY -> {
                val ssgRtnParam = result.data?.getStringExtra("ssgRtnParam") ?: ""
                AppLog.d("ActivityResultCallback ssgRtnParam : $ssgRtnParam")
                (binding as HomeScreenBinding).webView.loadUrl("javascript:ssg_pay_my_wallet(${toJsStringLiteral(ssgRtnParam)})")
            }

            // The child's out-link parameters arrive as a JSON string with eventName, eventType
            // and params; when the extra is absent nothing is forwarded to the subclass.
            OutboundWebViewActivity.OutboundType.ResultForOutLink -> {
                val outLinkParams = result.data!!.getStringExtra("resultOutLinkParams")
                val params = if (outLinkParams != null) JSONObject(outLinkParams) else null
                AppLog.d("$outboundType params : $params")
                if (params != null) {
                    sendOutLinkEvent(
                        params.optString("eventName"),
                        params.optString("eventType"),
                        params.optJSONObject("params")
                    )
                }
            }

            // The eshopBridge interface was added by addEshopBridge for the child screen's flow,
            // so it is removed here once that flow has returned.
            OutboundWebViewActivity.OutboundType.Eshop -> {
                (binding as HomeScreenBinding).webView.removeJavascriptInterface("eshopBridge")
                val receivedRequestId = result.data?.getStringExtra("requestId") ?: ""
                val action = result.data?.getStringExtra("action") ?: ""
                val targetUrl = result.data?.getStringExtra("targetUrl") ?: ""
                AppLog.d(
                    "navigatorLauncher ActivityResultCallback outboundType : $outboundType, receivedRequestId : $receivedRequestId, action : $action, targetUrl : $targetUrl"
                )
                // Only the bottom screen of the task answers the page; an intermediate
                // OutboundWebViewActivity instead copies action and targetUrl onto itself and
                // finishes, so the values travel down the stack one screen at a time until they
                // reach the root.
                if (isTaskRoot) {
                    if (action == "logout" || action == "event") {
                        val json = JSONObject()
                        val eshopResult = JSONObject()
                        eshopResult.put("action", action)
                        eshopResult.put("targetUrl", targetUrl)
                        json.put("eshopResult", eshopResult)
                        sendResult(receivedRequestId, "200", json)
                    }
                } else {
                    val activity = this@BaseWebViewActivity
                    if (activity is OutboundWebViewActivity) {
                        activity.action = action
                        activity.targetUrl = targetUrl
                        activity.finishWithIntent(activity.intent)
                    }
                }
            }

            OutboundWebViewActivity.OutboundType.Travel -> {
                (binding as HomeScreenBinding).webView.removeJavascriptInterface("travelBridge")
                val receivedRequestId = result.data?.getStringExtra("requestId") ?: ""
                val action = result.data?.getStringExtra("action") ?: ""
                val targetUrl = result.data?.getStringExtra("targetUrl") ?: ""
                AppLog.d(
                    "navigatorLauncher ActivityResultCallback outboundType : $outboundType, receivedRequestId : $receivedRequestId, action : $action, targetUrl : $targetUrl"
                )
                if (isTaskRoot) {
                    // Unlike the e-shop branch, the travel flow also accepts "home", which the
                    // root turns into a function-bar HOME event rather than a reply; other actions
                    // are dropped silently.
                    when (action) {
                        "home" -> sendEvent(EventTarget.FUNCTION_BAR, EventState.HOME, JSONObject())
                        "logout", "event" -> {
                            val json = JSONObject()
                            val travelResult = JSONObject()
                            travelResult.put("action", action)
                            travelResult.put("targetUrl", targetUrl)
                            json.put("travelResult", travelResult)
                            sendResult(receivedRequestId, "200", json)
                        }
                    }
                } else {
                    val activity = this@BaseWebViewActivity
                    if (activity is OutboundWebViewActivity) {
                        activity.action = action
                        activity.targetUrl = targetUrl
                        activity.finishWithIntent(activity.intent)
                    }
                }
            }

            else -> {
                // Generic return path: the child's goPrevPageWithData puts the reply JSON in
                // EXTRA_DATA and the original request id in requestId.
                val receivedRequestId = result.data?.getStringExtra("requestId") ?: ""
                val param = result.data?.getStringExtra("EXTRA_DATA")
                AppLog.d("ActivityResultCallback receivedRequestId : $receivedRequestId, param : $param")
                // Any EXTRA_DATA other than the HOME value is a reply, for example EXTRA_DATA
                // {"ok":true} answers the request with 200 and that object, and a missing extra
                // answers with an empty object. The HOME value instead asks to return to the first
                // screen.
                if (EventState.HOME.value != param) {
                    sendResult(
                        receivedRequestId,
                        "200",
                        if (param != null) JSONObject(param) else JSONObject()
                    )
                } else if (isTaskRoot) {
                    sendEvent(EventTarget.FUNCTION_BAR, EventState.HOME, JSONObject())
                } else {
                    // A non-root screen passes the HOME value on as its own result and finishes,
                    // so each screen below repeats this branch until the task root sends the HOME
                    // event.
                    val resultIntent = Intent().putExtra("EXTRA_DATA", EventState.HOME.value)
                    val activity = this@BaseWebViewActivity
                    if (activity is OutboundWebViewActivity) {
                        activity.finishWithIntent(resultIntent)
                    } else {
                        setResult(RESULT_OK, resultIntent)
                        finish()
                    }
                }
            }
        }
    }

    /**
     * The scanner returns the request id it was given by launchBarcodeScanner together with the
     * value; a cancelled scan still replies 200, with an empty barcodeValue.
     */
    private val barcodeLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        AppLog.e("barcodeScanLauncher")
        val receivedRequestId = it.data?.getStringExtra("requestId") ?: ""
        val barcodeValue = it.data?.getStringExtra("BARCODE_VALUE") ?: ""
        // Nullable because the result may carry no intent; JSONObject.put with a null value
        // removes the key, so byTyping is then left out of the reply.
        val barcodeByTyping = it.data?.getBooleanExtra("BARCODE_BY_TYPING", false)
        AppLog.d(
            "activity result: receivedRequestId=$receivedRequestId, barcodeValue=$barcodeValue, barcodeByTyping=$barcodeByTyping"
        )
        val json = JSONObject()
            .putNullableString("barcodeValue", barcodeValue)
            .put("byTyping", barcodeByTyping)
        sendResult(receivedRequestId, "200", json)
    }

    /**
     * Only opens the app settings screen; the returned result is ignored, so callers must check
     * permissions again themselves.
     */
    private val permissionSettingsLauncher = registerForActivityResult(OpenSettingsContract()) { }

    /**
     * Launchers from registerResultLauncher take a request plus a per-call callback, which lets
     * each bridge call get its own answer instead of going through shared fields.
     */
    private val shareTextLauncher = registerResultLauncher(this, ShareTextContract())
    private val shareImageLauncher = registerResultLauncher(this, ShareImageContract())
    private val actionLauncher = registerResultLauncher(this, ActionContract())
    private val selectFileLauncher = registerResultLauncher(this, SelectFileContract())

    /**
     * Input list for processSelectedMedia despite its name; it holds picked or captured video
     * Uris, and the two compressed lists grow as compression succeeds.
     */
    private val imageUris = ArrayList<Uri>()
    private val compressedVideoUris = ArrayList<Uri>()
    private val compressedVideoPaths = ArrayList<String>()

    /**
     * Answers the web file chooser for pictures; the result may carry a single picked Uri, a
     * clipData set from a multiple pick, or nothing when the camera wrote to cameraMediaUri.
     */
    private val selectImageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { it ->
        AppLog.d("selectImageLauncher ActivityResult: it.data=${it.data}")
        // The media lists are emptied on every result, so a previous chooser's entries cannot leak
        // into this one.
        clearSelectedMedia()
        // A cancelled chooser must still answer the pending callback; null tells the web view that
        // no file was chosen.
        if (it.resultCode != RESULT_OK) {
            fileChooserCallback?.onReceiveValue(null)
            fileChooserCallback = null
            return@registerForActivityResult
        }
        // Gallery results carry data or clipData; a camera capture returns an intent without
        // either, or no intent at all, which selects the camera branch below.
        if (it.data != null && ((it.data!!.data != null) || (it.data!!.clipData != null))) {
            if (it.data != null && it.data!!
                    .data != null
            ) {
                val uri = it.data!!.data
                AppLog.d("[Gallery] " + uri!!.path)
                // parseResult turns the single Uri in the intent into the one-element array the
                // web view expects.
                fileChooserCallback?.onReceiveValue(
                    WebChromeClient.FileChooserParams.parseResult(
                        it.resultCode,
                        it.data
                    )
                )
                fileChooserCallback = null
            } else {
                // Multiple selection: each clipData item becomes one array entry, in the order the
                // picker returned them.
                val uris = ArrayList<Uri>()
                for (index in 0..<it.data!!.clipData!!.itemCount) {
                    AppLog.d("[Gallery Multiple] add uri: %s", it.data!!.clipData!!.getItemAt(index).uri)
                    uris.add(it.data!!.clipData!!.getItemAt(index).uri)
                }
                fileChooserCallback?.onReceiveValue(uris.toTypedArray<Uri>())
                fileChooserCallback = null
            }
        } else {
            // The capture went to the Uri prepared by showMediaChooser, so a synthetic intent
            // carrying that Uri is built for parseResult.
            AppLog.d("[Camera] $cameraMediaUri")
            val resultIntent = Intent()
            resultIntent.setData(cameraMediaUri)
            fileChooserCallback?.onReceiveValue(
                WebChromeClient.FileChooserParams.parseResult(
                    it.resultCode,
                    resultIntent
                )
            )
            fileChooserCallback = null
        }
    }

    /**
     * Same result handling as the image launcher, but every selected or captured video is queued
     * in imageUris and compressed before the chooser is answered.
     */
    private val selectVideoLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { it ->
        AppLog.d("selectVideoLauncher ActivityResult: it.data=" + it.data)
        clearSelectedMedia()
        if (it.resultCode != RESULT_OK) {
            fileChooserCallback?.onReceiveValue(null)
            fileChooserCallback = null
            return@registerForActivityResult
        }
        if (it.data != null && ((it.data!!.data != null) || (it.data!!.clipData != null))) {
            if (it.data != null && it.data!!
                    .data != null
            ) {
                AppLog.d("add uri: %s", it.data!!.data!!)
                imageUris.add(it.data!!.data!!)
                // Compression answers fileChooserCallback asynchronously, so this launcher returns
                // without answering it itself.
                processSelectedMedia(it.data)
            } else {
                for (index in 0..<it.data!!.clipData!!.itemCount) {
                    AppLog.d("add uri: %s", it.data!!.clipData!!.getItemAt(index).uri)
                    val uri = it.data!!.clipData!!.getItemAt(index).uri
                    imageUris.add(uri)
                }
                processSelectedMedia(it.data)
            }
        } else {
            AppLog.d("[Camera] $cameraMediaUri")
            // Captured video is read from the Uri prepared by showMediaChooser and compressed like
            // picked videos.
            imageUris.add(cameraMediaUri)
            processSelectedMedia(it.data)
        }
    }

    /**
     * ***************************** 1. 연락처 선택 화면 이동 S *****************************
     */
    private var contactRequestId: String = ""

    /**
     * Replies only when a contact was chosen and the first row could be read; a cancelled pick or
     * an empty cursor sends no reply to contactRequestId.
     */
    private val contactLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == RESULT_OK) {
            val contactUri = it?.data?.data
            if (contactUri != null) {
                val projection = arrayOf(
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER
                )
                // The picked Uri points into the phone data table, so the query returns that one
                // number row with its display name.
                val cursor = contentResolver.query(contactUri, projection, null, null, null)
                cursor?.use {
                    if (it.moveToFirst()) {
                        // getColumnIndex gives -1 for a column missing from the row; both columns
                        // are in the projection, so the indices are valid here.
                        val nameIndex =
                            it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                        val numberIndex =
                            it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)

                        val name = it.getString(nameIndex)
                        val phoneNumber = it.getString(numberIndex)
                        AppLog.d("name: $name, phoneNumber: $phoneNumber")
                        val json = JSONObject()
                            .putNullableString("name", name)
                            .putNullableString("phoneNumber", phoneNumber)
                        sendResult(
                            contactRequestId,
                            "200",
                            json
                        )
                    }
                }
            }
        }
    }

    /**
     * The request id is stored before launching because contactLauncher reads it when the picker
     * returns.
     */
    fun pickContact(requestId: String) {
        val intent = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
        contactRequestId = requestId
        contactLauncher.launch(intent)
    }
    /**
     * ***************************** 1. 연락처 선택 화면 이동 E *****************************
     */

    private val shakeListener = object : SensorEventListener {
        // Treats a large jump in total acceleration between two readings as a shake, independent
        // of how the phone is held.
        override fun onSensorChanged(event: SensorEvent) {
            val x = event.values[0]
            val y = event.values[1]
            val z = event.values[2]

            lastAcceleration = currentAcceleration
            // Vector length of the three axes, in m/s²; a phone at rest reads about 9.81.
            currentAcceleration = sqrt((x * x + y * y + z * z).toDouble()).toFloat()
            val delta = currentAcceleration - lastAcceleration
            // Exponential filter: old value decays by 10% and the new change is added. At rest the
            // seed 10 drops to 9, 8.1 and so on toward zero; a jump from 9.8 to 30 adds 20.2 and
            // pushes it above the threshold.
            gravityAcceleration = gravityAcceleration * 0.9f + delta
            // Every reading while the filtered value stays above 18 launches another check;
            // shakeFitDialog keeps the dialog branch from stacking dialogs.
            if (gravityAcceleration > 18f) {
                AppLog.d("Shake event detected")
                lifecycleScope.launch {
                    shakeCheck(this@BaseWebViewActivity)
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
    }

    /**
     * Order matters here: pluginContext must exist before the use case and bridge are taken from
     * it, and executor must be set before any biometric prompt is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLog.d("onCreate()")
        checkNotificationTapped(intent)
        smsReceiver = SMSReceiver(this)
        observeViewModels()
        pluginContext = PluginContext(this)
        webViewPluginUseCase = pluginContext.entryPoint.webViewPluginUseCase()
        webAppBridge = NativeBridge(pluginContext)

        // The listener is registered here and again in onResume; onPause removes it so no readings
        // arrive while the screen is not in front.
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        sensorManager!!.registerListener(shakeListener, sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL)
        // Both magnitudes start at standard gravity so the first reading of a still phone gives a
        // difference near zero, and the filter starts at 10, well under the threshold of 18.
        gravityAcceleration = 10f
        currentAcceleration = SensorManager.GRAVITY_EARTH
        lastAcceleration = SensorManager.GRAVITY_EARTH

        // Biometric callbacks run on the main thread through this executor, so they may update
        // LiveData and call sendResult directly.
        executor = ContextCompat.getMainExecutor(this)
        // Builds promptInfo once here; later authentications reuse it unless
        // buildDeviceCredentialPrompt replaces it.
        checkPermissions()

        // Each entry pairs a plugin permission name sent to the page with the checker that reports
        // whether all of its Android permissions are granted.
        permissionList = arrayOf(
            PermissionEntry("perm.plugin.DeviceEmailAddress", pluginPermissions.deviceEmailAddress),
            PermissionEntry("perm.plugin.AllContacts", pluginPermissions.allContactsPermission),
            PermissionEntry("perm.plugin.WRITE_PUBLIC_PICTURES", pluginPermissions.publicPicturesWritePermission),
            PermissionEntry("perm.plugin.FindLocation", pluginPermissions.locationPermission),
            PermissionEntry("perm.plugin.GET_PHONE_NUMBER", pluginPermissions.phoneNumberPermission),
            PermissionEntry("perm.plugin.RecordAudio", pluginPermissions.recordAudioPermission),
            PermissionEntry("perm.plugin.CalendarAccess", pluginPermissions.calendarAccessPermission),
            PermissionEntry("perm.plugin.Camera", pluginPermissions.cameraPermission),
            PermissionEntry("perm.plugin.PhoneCallState", pluginPermissions.phoneCallStatePermission),
            PermissionEntry("perm.plugin.Notification", pluginPermissions.notificationPermission),
        )
    }

    /**
     * A push tap on an already running screen arrives here instead of onCreate, so it goes through
     * the same check.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        AppLog.d("onNewIntent()")
        checkNotificationTapped(intent)
    }

    /**
     * Tells the page the screen is visible again, after the shake listener is back.
     */
    override fun onResume() {
        AppLog.d("onResume() called")
        super.onResume()
        sensorManager?.registerListener(
            shakeListener,
            sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_NORMAL
        )
        sendEvent(
            EventTarget.SCREEN,
            EventState.RESUME,
            JSONObject()
        )
    }

    override fun onPause() {
        AppLog.d("onPause() called")
        // Unregisters and reports PAUSE before super.onPause so the page still gets the event
        // while the activity is in its pausing state.
        sensorManager!!.unregisterListener(shakeListener)
        sendEvent(
            EventTarget.SCREEN,
            EventState.PAUSE,
            JSONObject()
        )
        super.onPause()
    }

    /**
     * While a PermissionCallback is set it receives every result and the default handling is
     * skipped; with none set, the platform and fragments handle the result.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        val callback = permissionCallback
        if (callback != null) {
            callback.onResult(requestCode, permissions, grantResults)
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Leaving the app while the picture-in-picture screen is showing closes that screen.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        AppLog.d("onUserLeaveHint() isInPIPMode : ${PIPWebViewActivity.isInPIPMode}")
        if (PIPWebViewActivity.pipActivity != null && PIPWebViewActivity.isInPIPMode) {
            PIPWebViewActivity.pipActivity?.finish()
        }
    }

    /**
     * Reports a tapped push to the push library; a notification intent carries msgTag and mode,
     * and both must be non-empty, while lCode may be null.
     */
    private fun checkNotificationTapped(intent: Intent) {
        AppLog.d("checkNotificationTapped()")
        // 받은 Extra 전체 출력하기
        intent.extras?.let { bundle ->
            for (key in bundle.keySet()) {
                val value = intent.extras?.get(key)
                AppLog.d("Key: $key Value: $value")
            }
        }
        val msgTag = intent.extras?.getString("msgTag")
        val mode = intent.extras?.getString("mode")
        val lCode = intent.extras?.getString("lCode")
        AppLog.d("msgTag=$msgTag, mode=$mode")
        // Intents not opened from a push lack these extras, so nothing is reported for them.
        if (!msgTag.isNullOrEmpty() && !mode.isNullOrEmpty()) {
            val instance = BelnoVexManager.getInstance(this)
            instance.checkPush(msgTag, mode, lCode, object : NetworkUtility.ObjectListener {
                override fun onComplete(code: String?, message: String?, data: JSONObject?) {
                    AppLog.d("checkPush onComplete code=$code, message=$message")
                }

                override fun onError(code: String?, message: String?) {
                    AppLog.e("checkPush onError code=$code, message=$message")
                }
            })
        }
    }

    /**
     * Both observers are tied to this activity's lifecycle, so they stop when it is destroyed;
     * call only once, from onCreate.
     */
    private fun observeViewModels() {
        webDataViewModel.progressState.collectWhenStarted(this) { (isShow, message) ->
            if (isShow) {
                showCommonLoading(message)
            } else {
                hideCommonLoading()
            }
        }
        // Success stores the token, saves the whole login response as JSON under legacy_user_info
        // and replies with the token; failure replies 500 LOGIN_FAILED; loading or other states
        // send nothing.
        loginViewModel.loginResult.observe(this) { result ->
            when (result) {
                is ApiResult.Success -> {
                    // 토큰 저장
                    tokenViewModel.saveToken(result.data.ssgToken)
                    // the member the Genie lounge opens with (openGenieLounge reads it)
                    lifecycleScope.launch { dataStoreRepository.putString("legacy_user_info", Gson().toJson(result.data)) }
                    // ssgToken 리턴
                    sendResult(
                        requestId,
                        "200",
                        JSONObject().put("token", result.data.ssgToken)
                    )
                }
                is ApiResult.Failure -> {
                    // Uses the exception message, or an empty string when there is none.
                    sendResult(
                        requestId,
                        "500",
                        JSONObject().put("errorCode", "LOGIN_FAILED")
                            .put("errorMessage", result.exception.message ?: "")
                    )
                }
                else -> {}
            }
        }
    }

    private fun toJsStringLiteral(value: String): String {
        val sb = StringBuilder("'")
        for (c in value) {
            if (c in 'a'..'z' || c in 'A'..'Z' || c in '0'..'9' || c == '_' || c == '-' || c == '.') {
                sb.append(c)
            } else {
                // Works on UTF-16 units, so a character outside the basic plane becomes two
                // escapes, which JavaScript joins back into the same character.
                sb.append(String.format("\\u%04x", c.code))
            }
        }
        return sb.append('\'').toString()
    }

    /**
     * Called at the start of each media result so the lists describe only the current chooser
     * request.
     */
    private fun clearSelectedMedia() {
        imageUris.clear()
        compressedVideoPaths.clear()
        compressedVideoUris.clear()
    }

    /**
     * Compresses every video in imageUris into shared Movies storage at low quality and answers
     * fileChooserCallback with content Uris of the outputs once all have succeeded; each output
     * gets a distinct name from the timestamp and its index.
     */
    private fun processSelectedMedia(intent: Intent?) {
        lifecycleScope.launch {
            val vNames = ArrayList<String>()
            for (i in 0..<imageUris.size) {
                // Example: two videos picked at the same second get names cv_<timestamp>_0 and
                // cv_<timestamp>_1, so outputs from one batch do not clash.
                val vName = "cv_${currentDate.toFormattedString("yyyyMMdd_hhmmss")}_$i"
                AppLog.d("vNames: $vName")
                vNames.add(vName)
            }

            // The library compresses in the background and reports each input by its index through
            // the listener below.
            VideoCompressor.start(
                context = applicationContext,
                uris = imageUris,
                isStreamable = false,
                sharedStorageConfiguration = SharedStorageConfiguration(saveAt = SaveLocation.movies),
                configureWith = Configuration(
                    quality = VideoQuality.LOW,
                    isMinBitrateCheckEnabled = true,
                    videoNames = vNames
                ),
                listener = object : VideoCompressListener {
                    override fun onStart(index: Int) {}

                    // Paths are collected in completion order, and each one is mapped to a
                    // FileProvider Uri for the same file name in the Movies folder.
                    override fun onSuccess(index: Int, size: Long, path: String?) {
                        AppLog.d("onSuccess index=$index, size=${formatFileSize(size)}, path=$path")
                        if (path != null) {
                            compressedVideoPaths.add(path)
                            compressedVideoUris.add(getMoviesUri(File(path)))
                        } else {
                            fileChooserCallback?.onReceiveValue(null)
                            fileChooserCallback = null
                        }
                        // The callback fires with the Uris only when the success count matches the
                        // input count. A failed video, or a success with a null path, answers it
                        // with null instead.
                        if (compressedVideoPaths.size == imageUris.size) {
                            fileChooserCallback?.onReceiveValue(compressedVideoUris.toTypedArray())
                            fileChooserCallback = null
                        }
                    }

                    // One failed video answers the chooser with null at once, and the remaining
                    // successes then find no callback to answer.
                    override fun onFailure(index: Int, failureMessage: String) {
                        AppLog.e("onFailure index=$index, $failureMessage")
                        fileChooserCallback?.onReceiveValue(null)
                        fileChooserCallback = null
                    }

                    override fun onProgress(index: Int, percent: Float) {}

                    override fun onCancelled(index: Int) {}
                }
            )
        }
    }

    /**
     * Formats a byte count with 1024-based units for logging. Example: 1,572,864 bytes gives a
     * digitGroups value of 2 and prints 1.5 MB; 500 prints 500 B.
     */
    private fun formatFileSize(size: Long): String {
        if (size <= 0L) {
            return "0"
        }
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        val value = size.toDouble()
        // log base 1024 of the size, cut to an integer, picks the unit index: 0 for under 1 KB, 1
        // for KB, and so on.
        val digitGroups = (Math.log10(value) / Math.log10(1024.0)).toInt()
        return DecimalFormat("#,##0.#").format(value / Math.pow(1024.0, digitGroups.toDouble())) + " " + units[digitGroups]
    }

    /**
     * Builds a FileProvider Uri for a file of the same name in the public Movies folder, where the
     * compressor saved its output; needs a provider declared with the authority
     * <package>.fileprovider.
     */
    private fun getMoviesUri(file: File): Uri {
        val moviesDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
        val targetFile = File(moviesDirectory, file.name)
        val parentFile = targetFile.parentFile
        if (parentFile != null && !parentFile.exists()) {
            targetFile.parentFile?.mkdir()
        }
        return FileProvider.getUriForFile(applicationContext, "$packageName.fileprovider", targetFile)
    }

    /**
     * Content Uri for a file under the app's provider paths, used to share captures and
     * screenshots with other apps.
     */
    private fun getFileUri(file: File): Uri {
        return FileProvider.getUriForFile(applicationContext, "$packageName.fileprovider", file)
    }

    private fun areNotificationsEnabled(): Boolean {
        return NotificationManagerCompat.from(this).areNotificationsEnabled()
    }

    /**
     * Keeps the push library's push flag in line with the system notification setting; the outcome
     * is only logged.
     */
    private fun setPushEnabled(enable: Boolean) {
        AppLog.d("enablePush($enable")
        BelnoVexManager.getInstance(this).setPushEnable(enable, object : NetworkUtility.ObjectListener {
            override fun onComplete(code: String?, message: String?, data: JSONObject?) {
                AppLog.d("setPushEnable onComplete code=$code, message=$message")
            }

            override fun onError(code: String?, message: String?) {
                AppLog.e("setPushEnable onError code=$code, message=$message")
            }
        })
    }

    /**
     * Sets the advertising-push opt-in at the push library; results are only logged, and callers
     * get no answer.
     */
    fun enableAdvertisePush(enable: Boolean) {
        AppLog.d("enableAdvertisePush($enable)")
        BelnoVexManager.getInstance(this).setAdvertisePushEnable(enable, object : NetworkUtility.ObjectListener {
            override fun onComplete(code: String?, message: String?, data: JSONObject?) {
                AppLog.d("setAdvertisePushEnable onComplete code=$code, message=$message")
            }

            override fun onError(code: String?, message: String?) {
                AppLog.e("setAdvertisePushEnable onError code=$code, message=$message")
            }
        })
    }

    /**
     * Registers the given identity with the push library; the fixed false and empty arguments are
     * passed on unchanged, and the outcome is only logged.
     */
    fun setUniqueIdentity(identity: String) {
        AppLog.d("setIdentity($identity)")
        val instance = BelnoVexManager.getInstance(this@BaseWebViewActivity)
        instance.setUniqueIdentity(identity, false, "", object : NetworkUtility.ObjectListener {
            override fun onComplete(code: String?, message: String?, data: JSONObject?) {
                AppLog.d("setUniqueIdentity onComplete code=$code, message=$message")
            }

            override fun onError(code: String?, message: String?) {
                AppLog.e("setUniqueIdentity onError code=$code, message=$message")
            }
        })
    }

    /**
     * Runs on the main dispatcher in the activity's scope, so the removal may not have finished
     * when the method returns, and it is abandoned if the activity is destroyed first.
     */
    fun deleteWebData(key: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            webDataStoreRepository.remove(key)
        }
    }

    /**
     * Same fire-and-forget pattern as deleteWebData; a getWebData call made right after may not
     * see the new value yet.
     */
    fun saveWebData(key: String, value: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            webDataStoreRepository.putString(key, value)
        }
    }

    /**
     * Reads from the persistent user preference store, unlike getAllWebData, which reads the
     * in-memory view model data.
     */
    suspend fun getWebData(key: String): String? {
        return webDataStoreRepository.getString(key)
    }

    /**
     * The result comes back through onRequestPermissionsResult with the same request code, to the
     * callback set by setPermissionCallback when there is one.
     */
    fun requestPermission(permission: String, requestCode: Int) {
        requestPermissions(arrayOf(permission), requestCode)
    }

    fun hasPermission(permission: String): Boolean {
        return checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * A fresh LiveData is observed for each call with this activity as owner, so the callback runs
     * on the main thread after the request has finished, and not at all if the activity is
     * destroyed first.
     */
    fun fetchEncryptKey(callback: SuccessCallback) {
        lifecycleScope.launch {
            val response = MutableLiveData<ApiResult<ApiEncryptKeyResponse>>()
            response.observe(this@BaseWebViewActivity, ApiEncryptKeyCallback(callback)::invoke)
            response.value = repository.requestEncryptKey(
                ApiEncryptKeyRequest(deviceRepository.appVersion, "A")
            )
        }
    }

    /**
     * The scanner screen gets the request id so it can hand it back in its result for
     * barcodeLauncher to reply to.
     */
    fun launchBarcodeScanner(requestId: String) {
        val intent = Intent(this, BarcodeDetectActivity::class.java)
        intent.putExtra("requestId", requestId)
        barcodeLauncher.launch(intent)
    }

    /**
     * Opens a document picker for the given MIME types; onResult gets the returned intent, or null
     * when nothing was picked.
     */
    fun selectFiles(mimeTypes: List<String>, isMultiple: Boolean, onResult: (Intent?) -> Unit) {
        AppLog.d("mimeTypes:$mimeTypes, isMultiple:$isMultiple")
        selectFileLauncher.launch(SelectFileRequest(mimeTypes, isMultiple), onResult)
    }

    /**
     * Opens a chooser that offers the gallery for the media type and the camera as an extra
     * option; the result goes to the image or video launcher, which answers fileChooserCallback.
     * FILE is not handled here.
     */
    fun showMediaChooser(mediaType: MediaType, params: WebChromeClient.FileChooserParams?) {
        val timeStamp = currentDate.toFormattedString("yyyyMMdd_hhmmss")
        val fileName: String
        val directoryPath: String
        val captureIntent: Intent
        when (mediaType) {
            MediaType.VIDEO -> {
                fileName = "camera_$timeStamp.mp4"
                directoryPath = cacheDir.absolutePath + "/movie"
                captureIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
            }
            MediaType.PICTURE -> {
                fileName = "camera_$timeStamp.jpg"
                directoryPath = cacheDir.absolutePath + "/picture"
                captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            }
            else -> {
                AppLog.e("Unhandled case.")
                return
            }
        }
        // The capture file lives under the app cache in a movie or picture folder; the parent
        // folder is created first because the camera app cannot create it.
        val file = File(directoryPath, fileName)
        file.parentFile?.mkdirs()
        cameraMediaUri = getFileUri(file)
        AppLog.d("fileChooser file = ${file.path}")
        AppLog.d("fileChooser file.exists() = ${file.exists()}")
        AppLog.d("fileChooser cameraImageUri = ${cameraMediaUri.path}")
        // EXTRA_OUTPUT makes the camera write the full result to this Uri instead of returning it
        // in the intent, which is why the launchers read cameraMediaUri.
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraMediaUri)
        val pickIntent = Intent(Intent.ACTION_PICK)
        val chooserIntent: Intent
        val launcher: ActivityResultLauncher<Intent>
        when (mediaType) {
            MediaType.VIDEO -> {
                pickIntent.type = "vnd.android.cursor.dir/video"
                pickIntent.data = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                // Multiple selection is allowed only when the web page asked for it through the
                // chooser parameters.
                if (params != null && params.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE) {
                    pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                }
                chooserIntent = Intent.createChooser(pickIntent, getString(R.string.choose_the_way_to_get_video))
                // EXTRA_INITIAL_INTENTS adds the camera capture next to the gallery apps in the
                // same chooser.
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(captureIntent))
                launcher = selectVideoLauncher
            }
            MediaType.PICTURE -> {
                pickIntent.type = "vnd.android.cursor.dir/image"
                pickIntent.data = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                if (params != null && params.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE) {
                    pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                }
                chooserIntent = Intent.createChooser(pickIntent, getString(R.string.choose_the_way_to_get_picture))
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(captureIntent))
                launcher = selectImageLauncher
            }
            else -> {
                AppLog.e("Unhandled case.")
                return
            }
        }
        launcher.launch(chooserIntent)
    }

    /**
     * Forwards the page's message to the picture-in-picture screen as a PIP event; when no such
     * screen exists the message is dropped.
     */
    fun sendEventToPip(params: JSONObject) {
        AppLog.d("sendEventToPIP()")
        if (PIPWebViewActivity.pipActivity != null) {
            PIPWebViewActivity.pipActivity?.sendEvent(EventTarget.PIP, EventState.MESSAGE_TO_PIP, params)
        } else {
            AppLog.d("pipActivity is null")
        }
    }

    /**
     * Open so a subclass can route the login result elsewhere; by default it is a LOGIN_SUCCESS
     * event on this screen's web view.
     */
    open fun sendLoginResultToMain(params: JSONObject) {
        AppLog.d("sendLoginResultToMain()")
        sendEvent(EventTarget.WEB_VIEW, EventState.LOGIN_SUCCESS, params)
    }

    /**
     * Opens the SMS app with recipients and body filled in; the reply comes from smsLauncher once
     * the user returns.
     */
    fun openSmsApp(param: JSONObject) {
        AppLog.d("param=$param")
        smsRequestId = param.optString("requestId")
        var phoneNum = param.optString("phoneNum")
        val message = param.optString("message")
        if (!phoneNum.isNullOrEmpty()) {
            // Dashes and spaces are removed; on Samsung devices semicolons between numbers become
            // commas. Example: 010-1234 5678;010-2222 3333 becomes 01012345678,01022223333 there.
            phoneNum = phoneNum.replace("-", "").replace(" ", "")
            if (Build.MANUFACTURER.equals("Samsung", ignoreCase = true)) {
                phoneNum = phoneNum.replace(";", ",")
            }
        }
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.setType("vnd.android-dir/mms-sms")
        intent.setData(Uri.parse("sms:$phoneNum"))
        intent.putExtra("sms_body", message)
        smsLauncher.launch(intent)
    }

    /**
     * Shares a message, and when imageYn is Y a screenshot of the screen, through ACTION_SEND; it
     * runs in a coroutine because captureScreen suspends.
     */
    fun sendSmsWithCaptureImage(param: JSONObject) {
        lifecycleScope.launch {
            smsRequestId = param.optString("requestId")
            AppLog.e("sendSMSWithCaptureImage() : param=$param")
            val phoneNum = param.optString("phoneNum")
            val message = param.optString("message")
            val imageYn = param.optString("imageYn")
            val intent = Intent(Intent.ACTION_SEND)
            intent.putExtra("sms_body", message)
            if (!phoneNum.isNullOrEmpty()) {
                var address = phoneNum.replace("-", "").replace(" ", "")
                if (Build.MANUFACTURER.equals("Samsung", ignoreCase = true)) {
                    address = address.replace(";", ",")
                }
                intent.putExtra("address", address)
            }
            if (imageYn == "Y") {
                val bitmap = captureScreen(CaptureMode.SCREEN)
                val bytes = bitmap?.compressToPng()
                bitmap?.recycle()
                if (bytes != null) {
                    val fileName = "screenshot_${currentDate.toFormattedString("yyyyMMdd_hhmmss")}.png"
                    val file = webViewPluginUseCase.fileRepository.saveToAppCache(bytes, "picture", fileName)
                    if (file != null) {
                        intent.putExtra(Intent.EXTRA_STREAM, getFileUri(file))
                        intent.setType("image/*")
                    } else {
                        intent.setType("text/plain")
                    }
                }
                if (bytes == null) {
                    intent.setType("text/plain")
                }
            } else {
                intent.setType("text/plain")
            }
            // Without an app that can handle the intent, the request is answered with 500
            // SMS_SHARING_FAILED, as it is when launching throws.
            try {
                if (intent.resolveActivity(packageManager) != null) {
                    smsLauncher.launch(intent)
                } else {
                    AppLog.e("sendSMSWithCaptureImage() resolveActivity null")
                    sendResult(
                        smsRequestId,
                        "500",
                        JSONObject().put("errorCode", "SMS_SHARING_FAILED")
                            .put("errorMessage", "")
                    )
                }
            } catch (e: Exception) {
                AppLog.e("sendSMSWithCaptureImage() : $e")
                sendResult(
                    smsRequestId,
                    "500",
                    JSONObject().put("errorCode", "SMS_SHARING_FAILED")
                        .put("errorMessage", e.message)
                )
            }
        }
    }

    /**
     * Returns one single-key object per permission, for example [{"perm.plugin.Camera":true},
     * ...], in permissionList order; needs onCreate to have filled permissionList.
     */
    fun getPermissionStatusArray(): JSONArray {
        val permissionStatusArray = JSONArray()
        try {
            for (i in permissionList.indices) {
                val jsonObj = JSONObject()
                if (permissionList[i].name != "perm.plugin.Notification") {
                    jsonObj.put(permissionList[i].name, permissionList[i].entry.hasAllPermissions())
                } else {
                    jsonObj.put(permissionList[i].name, areNotificationsEnabled())
                    // Reading the notification state also updates the push library with it, so
                    // every status query keeps the two in step.
                    setPushEnabled(areNotificationsEnabled())
                }
                permissionStatusArray.put(jsonObj)
            }
        } catch (e: JSONException) {
            AppLog.e(e.message)
        }
        return permissionStatusArray
    }

    /**
     * Pass null to give permission results back to the default handling.
     */
    fun setPermissionCallback(callback: PermissionCallback?) {
        permissionCallback = callback
    }

    /**
     * Reads the stored token in a coroutine and replies with it under token; the value may be null
     * if none is stored.
     */
    fun getToken(requestId: String) {
        lifecycleScope.launch {
            val token = tokenViewModel.getToken()
            sendResult(requestId, "200", JSONObject().put("token", token))
        }
    }

    /** Keyboard show/hide: shows the soft keyboard for the focused view (the page), or hides it. */
    fun showSoftKeyboard(show: Boolean) {
        // Falls back to the window's root view when nothing has focus, so hiding still has a
        // window token to use.
        val view = currentFocus ?: window.decorView
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        if (show) inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        else inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Only forwards the flag to the view model's setProgress2.
     */
    fun setKeepScreenOn2(show: Boolean) {
        webDataViewModel.setProgress2(show)
    }

    /**
     * An empty string leaves the current web data as is; text that is not valid JSON is logged and
     * also leaves it unchanged.
     */
    fun setWebData(dataString: String) {
        if (dataString.isNotEmpty()) {
            try {
                AppLog.d("setWebData parameter EXTRA_DATA : $dataString")
                webDataViewModel.webData = JSONObject(dataString)
            } catch (e: Exception) {
                AppLog.w(e.toString())
            }
        }
    }

    /**
     * Replaces the whole in-memory web data object.
     */
    fun saveWebDataJson(json: JSONObject) {
        webDataViewModel.webData = json
    }

    /**
     * Adds or updates the given keys in the view model's records.
     */
    fun saveWebDataMap(map: Map<String, String?>) {
        webDataViewModel.putRecords(map)
    }

    /**
     * The in-memory view model data, not the persistent store used by getWebData.
     */
    fun getAllWebData(): JSONObject = webDataViewModel.webData

    /**
     * Returns the view model's values for the requested keys.
     */
    fun getWebDataByKeys(keys: List<String>): Map<String, String?> {
        return webDataViewModel.getRecordsFor(keys)
    }

    /**
     * Launched from a coroutine in the activity scope; onResult gets the share launcher's success
     * flag.
     */
    fun shareImage(imageUrl: String, chooserTitle: String, onResult: (Boolean) -> Unit) {
        lifecycleScope.launch {
            shareImageLauncher.launch(ShareImageRequest(imageUrl, chooserTitle), onResult)
        }
    }

    fun shareText(title: String, text: String, chooserTitle: String, onResult: (Boolean) -> Unit) {
        shareTextLauncher.launch(ShareTextRequest(title, text, chooserTitle), onResult)
    }

    /**
     * The helper supplies the intent for this app's settings page; nothing is reported back when
     * the user returns.
     */
    fun openAppSettings() {
        permissionSettingsLauncher.launch(featurePermissionHelper.appSettingsIntent())
    }

    /**
     * Starts authentication for a request and records its id in requestId for the plugin
     * callbacks; devices with neither biometrics nor a screen lock are rejected before any prompt
     * is built.
     */
    fun showBiometricPrompt(
        requestId: String,
        bioAuthRequest: BioAuthRequest = BioAuthRequest.FROM_PLUGIN
    ) {
        this.requestId = requestId
        val biometricStatus = DeviceLockChecker.getBiometricStatus(this)
        // Authentication continues when biometrics are ready or a PIN, pattern or password is set,
        // since the prompt can fall back to the device credential.
        if (biometricStatus != BiometricManager.BIOMETRIC_SUCCESS && !DeviceLockChecker.isPasswordPinLockSet(this)) {
            AppLog.w("The device doesn't have BiometricFeatures, and FingerPrint function.")

            // With hardware present but nothing enrolled, the user is offered enrollment instead
            // of an error, and the request gets no reply. This branch needs the instance to be a
            // WebViewActivity.
            if (biometricStatus == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
                (this as WebViewActivity).showConfirmDialog(
                    getString(R.string.need_to_enroll_biometric),
                    object : EnrollCallback {
                        override fun confirm() {
                            AppLog.d("confirm()")
                            // Picks the enrollment screen by API level: biometric enrollment on R
                            // and later, fingerprint enrollment on P and Q, and general security
                            // settings before that.
                            val intent = when {
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                                    Intent(Settings.ACTION_BIOMETRIC_ENROLL)
                                        .putExtra(
                                            Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                                            BiometricManager.Authenticators.BIOMETRIC_WEAK
                                        )
                                }

                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                                    Intent(Settings.ACTION_FINGERPRINT_ENROLL)
                                }

                                else -> {
                                    Intent(Settings.ACTION_SECURITY_SETTINGS)
                                }
                            }
                            startActivity(intent)
                        }

                        override fun cancel() {
                            AppLog.d("cancel()")
                        }
                    })
                return
            }
            // Reached when the status is not success or not-enrolled and no screen lock is set.
            sendResult(
                requestId,
                "500",
                JSONObject()
                    .put("errorCode", "AUTHENTICATION_UNAVAILABLE")
                    .put(
                        "errorMessage",
                        "The device doesn't have BiometricFeatures, and FingerPrint function."
                    )
            )
            return
        }
        // biometricAuth builds the matching prompt and starts it; launched on the main dispatcher
        // because BiometricPrompt must be shown from the main thread.
        lifecycleScope.launch(Dispatchers.Main) {
            biometricAuth(bioAuthRequest, this@BaseWebViewActivity)
        }
    }

    /**
     * Creates the prompt for one request source with callbacks that answer in that source's way:
     * sendResult for the plugin, the page's bioCheck function for the scheme, and
     * barcodeViewModel.resultLiveData for the reward flow.
     */
    private fun setBiometricPrompt(from: BioAuthRequest) {
        when (from) {
            BioAuthRequest.FROM_PLUGIN -> {
                AppLog.d("setBiometricPrompt: FROM_PLUGIN")
                pluginBiometricPrompt = BiometricPrompt(this, this.executor,
                    object : BiometricPrompt.AuthenticationCallback() {
                        override fun onAuthenticationError(errorCode: Int,
                            errString: CharSequence) {
                            super.onAuthenticationError(errorCode, errString)
                            AppLog.e("Authentication error: $errString, error code: $errorCode")
                            // When biometrics are missing but a screen lock exists, only
                            // promptInfo is switched to the device-credential prompt; no new
                            // authentication starts here, so a following request uses the
                            // credential prompt.
                            if (DeviceLockChecker.isPasswordPinLockSet(this@BaseWebViewActivity) && errorCode == BiometricPrompt.ERROR_NO_BIOMETRICS) {
                                buildDeviceCredentialPrompt()
                            } else {
                                sendResult(
                                    requestId,
                                    "500",
                                    JSONObject().put("errorCode", "AUTHENTICATION_ERROR")
                                        .put("errorMessage", errString)
                                )
                            }
                        }

                        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                            super.onAuthenticationSucceeded(result)
                            AppLog.d("Authentication succeeded.")
                            sendResult(requestId, "200", JSONObject())
                        }

                        override fun onAuthenticationFailed() {
                            super.onAuthenticationFailed()
                            AppLog.d("Authentication failed")
                        }
                    })
            }
            // Scheme requests answer by calling the page's bioCheck with Y or N and the request
            // id, escaped by toJsStringLiteral.
            BioAuthRequest.FROM_SCHEME -> {
                AppLog.d("setBiometricPrompt: FROM_SCHEME")
                schemeBiometricPrompt = BiometricPrompt(this, this.executor,
                    object : BiometricPrompt.AuthenticationCallback() {
                        override fun onAuthenticationError(errorCode: Int,
                            errString: CharSequence) {
                            super.onAuthenticationError(errorCode, errString)
                            AppLog.e("Authentication error: $errString, error code: $errorCode")
                            if (DeviceLockChecker.isPasswordPinLockSet(this@BaseWebViewActivity) && errorCode == BiometricPrompt.ERROR_NO_BIOMETRICS) {
                                buildDeviceCredentialPrompt()
                            } else {
                                loadUrl("javascript:bioCheck('N', ${toJsStringLiteral(requestId)})", "get")
                            }
                        }

                        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                            super.onAuthenticationSucceeded(result)
                            AppLog.d("Authentication succeeded. schemeBiometricPrompt")
                            loadUrl("javascript:bioCheck('Y', ${toJsStringLiteral(requestId)})", "get")
                        }

                        override fun onAuthenticationFailed() {
                            super.onAuthenticationFailed()
                            AppLog.d("Authentication failed")
                            // Unlike the plugin prompt, every rejected attempt sends N at once
                            // while the prompt stays open, so the page can get several N answers
                            // and then a Y.
                            loadUrl("javascript:bioCheck('N', ${toJsStringLiteral(requestId)})", "get")
                        }
                    })
            }

            // A successful reward authentication is remembered for a period by saveBioAuthExpiry,
            // and biometricAuth skips the prompt while it is valid.
            BioAuthRequest.FROM_REWARD -> {
                AppLog.d("setBiometricPrompt: FROM_REWARD")
                rewardBiometricPrompt = BiometricPrompt(this, this.executor,
                    object : BiometricPrompt.AuthenticationCallback() {
                        override fun onAuthenticationError(errorCode: Int,
                            errString: CharSequence) {
                            super.onAuthenticationError(errorCode, errString)
                            AppLog.e("Authentication error: $errString, error code: $errorCode")
                            if (DeviceLockChecker.isPasswordPinLockSet(this@BaseWebViewActivity) && errorCode == BiometricPrompt.ERROR_NO_BIOMETRICS) {
                                buildDeviceCredentialPrompt()
                            } else {
                                // 1 marks a closed prompt with an error; a rejected attempt uses
                                // -1 below and success uses 0.
                                barcodeViewModel.resultLiveData.value = 1
                            }
                        }

                        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                            super.onAuthenticationSucceeded(result)
                            AppLog.d("Authentication succeeded. rewardBiometricPrompt")
                            barcodeViewModel.resultLiveData.value = 0
                            lifecycleScope.launch {
                                saveBioAuthExpiry()
                            }
                        }

                        override fun onAuthenticationFailed() {
                            super.onAuthenticationFailed()
                            AppLog.d("Authentication failed")
                            barcodeViewModel.resultLiveData.value = -1
                        }
                    })
            }
        }
    }

    /**
     * Chooses the prompt once at start-up: with no usable biometrics but a screen lock it uses the
     * device-credential prompt, otherwise a biometric prompt.
     */
    private fun checkPermissions() {
        if (DeviceLockChecker.getBiometricStatus(this) != BiometricManager.BIOMETRIC_SUCCESS && DeviceLockChecker.isPasswordPinLockSet(this)) {
            buildDeviceCredentialPrompt()
        } else {
            // From R, weak biometrics and the device credential are both allowed, so no cancel
            // button is set; the biometric library does not accept a negative button together with
            // the device credential.
            promptInfo = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                BiometricPrompt.PromptInfo.Builder()
                    .setTitle(getString(R.string.biometric_authentication))
                    .setSubtitle(getString(R.string.biometric_authentication_subtitle))
                    .setDescription(getString(R.string.biometric_authentication_description))
                    .setAllowedAuthenticators(
                        BiometricManager.Authenticators.BIOMETRIC_WEAK or BiometricManager.Authenticators.DEVICE_CREDENTIAL
                    )
                    .setConfirmationRequired(false)
            } else {
                // Before R only biometrics are allowed here, and the library then requires a
                // negative button text.
                BiometricPrompt.PromptInfo.Builder()
                    .setTitle(getString(R.string.biometric_authentication))
                    .setSubtitle(getString(R.string.biometric_authentication_subtitle))
                    .setDescription(getString(R.string.biometric_authentication_description))
                    .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK)
                    .setConfirmationRequired(false)
                    .setNegativeButtonText(getString(R.string.cancel_button))
            }).build()
        }
    }

    // Prompt that falls back to the device credential (PIN, pattern, password)
    private fun buildDeviceCredentialPrompt() {
        // Allows strong biometrics or the device credential from R; earlier versions use
        // setDeviceCredentialAllowed, and neither form sets a negative button.
        promptInfo = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.biometric_authentication))
                .setSubtitle("")
                .setDescription(getString(R.string.biometric_authentication_description))
                .setAllowedAuthenticators(
                    BiometricManager.Authenticators.BIOMETRIC_STRONG or BiometricManager.Authenticators.DEVICE_CREDENTIAL
                )
        } else {
            BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.biometric_authentication))
                .setSubtitle("")
                .setDescription(getString(R.string.biometric_authentication_description))
                .setDeviceCredentialAllowed(true)
        }).build()
    }

    /**
     * Returns the reply for the request that opened this screen to the screen below, where
     * navigatorLauncher's generic branch sends it to the page. OutboundWebViewActivity finishes
     * through its own finishWithIntent.
     */
    fun goPrevPageWithData(param: JSONObject) {
        AppLog.d("goPrevPageWithData() requestId=$requestId, param=$param")
        val resultIntent = Intent().putExtra("EXTRA_DATA", param.toString())
            .putExtra("requestId", requestId)
        if (this is OutboundWebViewActivity) return finishWithIntent(resultIntent)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * True only when the active network offers Wi-Fi or cellular transport; no active network, no
     * capabilities, or another transport such as Ethernet gives false.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

        val network =
            connectivityManager.activeNetwork ?: return false

        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false

        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }

    /**
     * ***************************** 2. 이동(PIP) S *****************************
     */
    fun launchPipWindow(
        requestId: String,
        url: String,
        data: String,
        boolClose: Boolean,
    ) {
        // Starts the picture-in-picture screen with its URL, data, request id and close-button
        // flag; no result is expected back here.
        AppLog.d("launchPIPWindow requestId : $requestId / url : $url / data : $data")
        val intent = Intent(this, PIPWebViewActivity::class.java)
        intent.putExtra("loadUrl", url)
        intent.putExtra("EXTRA_DATA", data)
        intent.putExtra("requestId", requestId)
        intent.putExtra("SHOW_CLOSE_BUTTON", boolClose)
        startActivity(intent)
    }
    /**
     * ***************************** 2. 이동(PIP) E *****************************
     */

    fun addEshopBridge(activity: OutboundWebViewActivity) {
        (binding as HomeScreenBinding).webView.addJavascriptInterface(EshopBridge(activity), "eshopBridge")
    }

    /**
     * Exposes a TravelBridge for the given outbound screen to the page as travelBridge;
     * navigatorLauncher removes it when the travel flow returns, as it does for eshopBridge.
     */
    fun addTravelBridge(activity: OutboundWebViewActivity) {
        (binding as HomeScreenBinding).webView.addJavascriptInterface(TravelBridge(activity), "travelBridge")
    }

    /**
     * The answer comes from the loginResult observer in observeViewModels, which replies to the
     * requestId stored here.
     */
    fun login(requestId: String, id: String, password: String) {
        this.requestId = requestId
        loginViewModel.login(id, password)
    }

    /**
     * Replies only after the token has been saved, so the page can rely on it being stored.
     */
    fun setToken(requestId: String, token: String) {
        lifecycleScope.launch {
            tokenViewModel.saveToken(token)
            sendResult(requestId, "200", JSONObject())
        }
    }

    /**
     * Clears the token and the stored user info, so a later openGenieLounge opens without member
     * parameters.
     */
    fun logout(requestId: String) {
        tokenViewModel.clearToken()
        lifecycleScope.launch {
            dataStoreRepository.removeString("legacy_user_info")
            sendResult(requestId, "200", JSONObject())
        }
    }

    /**
     * Opens a URL in a new web screen and waits for its result through navigatorLauncher; open so
     * subclasses can change the routing.
     */
    open fun moveWithUrl(
        requestId: String,
        url: String,
        method: String,
        data: String = "",
        getParam: String = "",
        showCloseButton: Boolean = false,
        openNewActivity: Boolean = false,
        isMyWalletSsgPay: Boolean = false,
        backFunction: String = ""
    ) {
        AppLog.d(
            "moveWithUrl requestId : $requestId / url : $url / method : $method / data : $data / getParam : $getParam / showCloseButton : $showCloseButton / openNewActivity : $openNewActivity / isMyWalletSsgPay : $isMyWalletSsgPay / backFunction : $backFunction"
        )
        lifecycleScope.launch {
            val webDomain = ServerConfig.getWebDomain()
            // Stays in-bound only when this screen is a WebViewActivity that is itself showing a
            // page of the configured web domain.
            val isLoadedInDomain = this@BaseWebViewActivity is WebViewActivity &&
                    (binding as HomeScreenBinding).webView.loadedUrl.startsWith(webDomain)
            val intent: Intent
            // In-bound needs three things: the target URL in the web domain, the current page in
            // the domain, and no explicit request for a new activity. Otherwise the outbound
            // screen is used, which also receives backFunction.
            if (url.startsWith(webDomain) && isLoadedInDomain && !openNewActivity) {
                AppLog.d("In-bound move")
                intent = Intent(this@BaseWebViewActivity, WebViewActivity::class.java)
                intent.putExtra("loadUrl", url)
                intent.putExtra("EXTRA_DATA", data)
                intent.putExtra("GET_PARAM", getParam)
                intent.putExtra("method", method)
                intent.putExtra("requestId", requestId)
                intent.putExtra("SHOW_CLOSE_BUTTON", showCloseButton)
            } else {
                AppLog.d("Out-bound move")
                intent = Intent(this@BaseWebViewActivity, OutboundWebViewActivity::class.java)
                intent.putExtra("loadUrl", url)
                intent.putExtra("EXTRA_DATA", data)
                intent.putExtra("GET_PARAM", getParam)
                intent.putExtra("method", method)
                intent.putExtra("requestId", requestId)
                intent.putExtra("SHOW_CLOSE_BUTTON", showCloseButton)
                intent.putExtra("backFunction", backFunction)
                // Marks the outbound screen so its result is handled by the MyWalletSSGPAY branch
                // of navigatorLauncher.
                if (isMyWalletSsgPay) {
                    intent.putExtra("OUTBOUND_TYPE", OutboundWebViewActivity.OutboundType.MyWalletSSGPAY)
                }
            }
            // Launched from a coroutine because the web domain is read with a suspend call first.
            navigatorLauncher.launch(intent)
        }
    }

    /**
     * The action launcher performs the given action type with the size limit and hands back the
     * resulting Uri, or null.
     */
    fun launchAction(actionType: String, maxSize: Int, onResult: (Uri?) -> Unit) {
        actionLauncher.launch(ActionRequest(actionType, maxSize), onResult)
    }

    /**
     * Replies 200 whether or not a prompt was showing; the plugin prompt's own error callback may
     * also answer the stored requestId after the cancel.
     */
    fun cancelBiometric(requestId: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            // Skipped when no plugin prompt has been built yet.
            if (::pluginBiometricPrompt.isInitialized) {
                pluginBiometricPrompt.cancelAuthentication()
            }
            sendResult(requestId, "200", JSONObject())
        }
    }

    /**
     * Starts the waiting-queue check for the given action id; the reply is sent from
     * handleQuavifenResponse when the queue finishes.
     */
    fun runAction(requestId: String, actionId: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            quavifenCheck(actionId, this@BaseWebViewActivity, requestId)
        }
    }

    /**
     * A new Date on each read; used for the time stamps in media and screenshot file names.
     */
    val currentDate: Date
        get() = Calendar.getInstance().time

    /**
     * ***************************** 4. 지니 라운지 오픈 S *****************************
     */
    fun openGenieLounge(requestId: String, url: String, boolClose: Boolean) {
        // Opens the lounge screen with member parameters built from the user info stored at login;
        // without stored info the screen opens with empty LOAD_DATA.
        AppLog.d("openGenieLounge requestId : $requestId / url : $url")
        lifecycleScope.launch {
            var loadData = ""
            // Takes only the current stored value; an absent value becomes an empty string.
            val legacyUserInfo = dataStoreRepository.observeString("legacy_user_info").firstOrNull() ?: ""
            if (legacyUserInfo != "") {
                val info = Gson().fromJson(legacyUserInfo, LegacyUserInfo::class.java)
                val key = EncryptKeyHolder.PRIMARY_KEY
                // Name and member number are first encoded with the secondary key and then
                // encrypted with the primary key; user id and the phone placeholder are only
                // encrypted. Each result is then turned into Base64 text.
                val encryptedName = EncryptKeyHolder.encrypt(
                    EncryptKeyHolder.encode(info.custNm, EncryptKeyHolder.SECONDARY_KEY), key
                )
                val custNm = String(
                    CodecBase64.encodeBase64(encryptedName!!.toByteArray(Charset.forName("UTF-8"))),
                    Charsets.UTF_8
                )
                val encryptedMemberNo = EncryptKeyHolder.encrypt(
                    EncryptKeyHolder.encode(info.memberNo, EncryptKeyHolder.SECONDARY_KEY), key
                )
                val memberNo = String(
                    CodecBase64.encodeBase64(encryptedMemberNo!!.toByteArray(Charset.forName("UTF-8"))),
                    Charsets.UTF_8
                )
                val encryptedUserId = EncryptKeyHolder.encrypt(info.userId, key)
                val userId = String(
                    CodecBase64.encodeBase64(encryptedUserId!!.toByteArray(Charset.forName("UTF-8"))),
                    Charsets.UTF_8
                )
                val encryptedPhoneNum = EncryptKeyHolder.encrypt("--", key)
                val phoneNum = String(
                    CodecBase64.encodeBase64(encryptedPhoneNum!!.toByteArray(Charset.forName("UTF-8"))),
                    Charsets.UTF_8
                )
                // The version is sent twice, once as is and once with dots removed, for example
                // 1.2.3 and 123.
                loadData = "?cust_id=" + info.custId + "&cust_nm=" + custNm + "&user_id=" + userId +
                        "&member_no=" + memberNo + "&api_key=" + info.apiKey + "&phone_num=" + phoneNum +
                        "&new_custId=" + info.custId + "&new_storeCd=SC00002&new_appVersion=" +
                        deviceRepository.appVersion + "&new_osType=android&store_cd=SC00002&appVersion=" +
                        deviceRepository.appVersion.replace(".", "")
            }
            // Started through navigatorLauncher, so the lounge's result is handled like any other
            // web screen's.
            val intent = Intent(this@BaseWebViewActivity, NewGenieWebActivity::class.java)
            intent.putExtra("loadUrl", url)
            intent.putExtra("LOAD_DATA", loadData)
            intent.putExtra("requestId", requestId)
            intent.putExtra("SHOW_CLOSE_BUTTON", boolClose)
            navigatorLauncher.launch(intent)
        }
    }
    /**
     * ***************************** 4. 지니 라운지 오픈 E *****************************
     */

    /**
     * ***************************** 5. 외부 브라우저로 열기 S *****************************
     */
    fun openWithBrowser(url: String) {
        // Hands the URL to any app that handles ACTION_VIEW, usually a browser.
        AppLog.d("openWithBrowser url : $url")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    }
    /**
     * ***************************** 5. 외부 브라우저로 열기 E *****************************
     */

    /**
     * ***************************** 6. 다른 앱 열기 S *****************************
     */
    fun openApp(packageName: String) {
        // Starts the installed app, or opens its store page through the market scheme when no
        // launch intent exists.
        var intent = packageManager.getLaunchIntentForPackage(packageName)

        if (intent == null) {
            intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse("market://details?id=$packageName"))
        }

        // The new-task flag makes the target start in its own task rather than on top of this
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }
    /**
     * ***************************** 6. 다른 앱 열기 E *****************************
     */

    /**
     * ***************************** 24. 인증 번호 자동등록 S *****************************
     */
    fun registerSmsReceiver() {
        // Google Play services sends the retrieved message, so the receiver is exported to it.
        if (Build.VERSION.SDK_INT >= 33) {
            // From API 33 a runtime-registered receiver must state whether it is exported; older
            // versions have no such flag.
            registerReceiver(smsReceiver, smsReceiver.smsFilter, Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(smsReceiver, smsReceiver.smsFilter)
        }
        // Starts one retrieval session; a matching message arrives at smsReceiver as an
        // SMS_RETRIEVED broadcast, and a timeout is only logged there.
        val task = SmsRetriever.getClient(this).startSmsRetriever()
        task.addOnSuccessListener {
            AppLog.d("addOnSuccessListener " + getAppSignatureHashes(this))
        }
        task.addOnFailureListener {
            AppLog.e("addOnFailureListener $it")
        }
    }

    /**
     * Must follow a registerSmsReceiver call; unregistering a receiver that is not registered
     * throws IllegalArgumentException.
     */
    fun unregisterSmsReceiver() {
        unregisterReceiver(smsReceiver)
    }

    /**
     * Receives the SMS retriever broadcast and sends the code to the page as an SMS AUTH_NUM event
     * through the activity it was built with.
     */
    class SMSReceiver(private val activity: BaseWebViewActivity?) : BroadcastReceiver() {
        /**
         * No-argument constructor for when the system creates the receiver itself; with no
         * activity, codes are received but not forwarded.
         */
        constructor() : this(null)

        /**
         * A new filter on each read, matching only the SMS retriever action.
         */
        val smsFilter: IntentFilter
            get() {
                val filter = IntentFilter()
                filter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
                return filter
            }

        override fun onReceive(context: Context, intent: Intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                val extras = intent.extras
                // Status and message come in the broadcast extras; a missing status gives a null
                // code, which matches no branch.
                val smsRetrieverStatus = extras?.getParcelable<Status>(SmsRetriever.EXTRA_STATUS)
                val status = smsRetrieverStatus?.statusCode
                when (status) {
                    CommonStatusCodes.SUCCESS -> {
                        val message = extras?.getString(SmsRetriever.EXTRA_SMS_MESSAGE)
                        AppLog.d("onReceive() SUCCESS")
                        if (!message.isNullOrEmpty()) {
                            // The code is taken as the second-to-last space-separated word, parsed
                            // as an integer. Example: a message ending with 123456 and then the
                            // app hash gives 123456.
                            val nums = message.split(" ")
                            activity?.sendEvent(
                                EventTarget.SMS,
                                EventState.AUTH_NUM,
                                JSONObject().putNullableInt("num", nums[nums.size - 2].toInt())
                            )
                        }
                    }

                    CommonStatusCodes.TIMEOUT -> AppLog.d("onReceive() TIMEOUT")
                }
            }
        }
    }
    /**
     * ***************************** 24. 인증 번호 자동등록 E *****************************
     */

    /**
     * Computes the SHA-256 hash of the given app package name and certificate.
     *
     * @param packageName Package name of app
     * @param signature Certificate for app
     * @return SHA-256 HASH value of an app certificate
     */
    private fun hashPackageSignature(packageName: String, signature: String): String? {
        // Prepend the app package name to our app signature and calculate hash.
        val appInfo = "$packageName $signature"
        // Hashes "<package> <signature>" with SHA-256, keeps the first 9 bytes and Base64-encodes
        // them into exactly 12 characters, so the 11-character cut always fits; this is the app
        // hash an SMS retriever message must contain.
        try {
            // Compute the SHA-256 hash of the input signature
            val messageDigest = MessageDigest.getInstance("SHA-256")
            messageDigest.update(appInfo.toByteArray(StandardCharsets.UTF_8))
            val hashSignature = messageDigest.digest()

            // truncated into 9 bytes
            val truncHashSignature = Arrays.copyOfRange(hashSignature, 0, 9)

            // Encode the hash signature into a string with base64
            var base64Hash =
                Base64.encodeToString(truncHashSignature, Base64.NO_PADDING or Base64.NO_WRAP)

            // truncate to 11 characters (55 bits).
            base64Hash = base64Hash.substring(0, 11)
            // Returns null only when SHA-256 is unavailable.
            AppLog.d("Package : $packageName, Hash : $base64Hash")
            return base64Hash
        } catch (e: NoSuchAlgorithmException) {
            AppLog.e("hash:NoSuchAlgorithm : $e")
        }
        return null
    }

    /**
     * Retrieves the app signature for a package name, computes the SHA-256 hash value of app's
     * certificates and returns a list of hash values.
     *
     * @param context Package name and certificate associated with the app
     * @return Complete list of hashed certificate information associated with the app
     */
    private fun getAppSignatureHashes(context: Context): List<String> {
        // Returns one app hash per signing certificate, logged when retrieval starts so the hash
        // can be put into messages; an unknown package gives an empty list.
        val list: MutableList<String> = ArrayList()
        try {
            // Signature hash value is retrieved for the package name.
            val packageName = context.packageName
            val packageManager = context.packageManager
            // Reads the signatures of this app's own package and turns each certificate into its
            // hex character form for hashing.
            val appSignature: Array<Signature> = packageManager.getPackageInfo(
                packageName,
                PackageManager.GET_SIGNATURES
            ).signatures!!

            // Compute the hash value for each signature of the obtained certificate.
            for (i in appSignature.indices) {
                val signature = appSignature[i]
                val hash = hashPackageSignature(packageName, signature.toCharsString())
                if (hash != null) {
                    list.add(String.format("%s", hash))
                }
                AppLog.d("The hash value of this app. : $hash")
            }
        } catch (e: PackageManager.NameNotFoundException) {
            AppLog.e("Unable to find package to obtain hash. : $e")
        }
        return list
    }

    /**
     * The reply channel every bridge action uses: the request id from the page, a result code such
     * as "200" or "500", and a JSON payload.
     */
    abstract fun sendResult(requestId: String, resultCode: String, result: JSONObject)

    /** The reply to a web-app command, as the bridge handlers send it. */
    fun sendJavaScript(requestId: String, resultCode: String, result: JSONObject) = sendResult(requestId, resultCode, result)

    /**
     * Clears the web view's cache, including files on disk as the true argument requests.
     */
    fun deleteCache() = (binding as HomeScreenBinding).webView.clearCache(true)

    /**
     * Called by navigatorLauncher with the event name, type and parameters returned by an out-link
     * screen.
     */
    @Throws(JSONException::class)
    abstract fun sendOutLinkEvent(eventName: String, eventType: String, params: JSONObject?)

    abstract fun setWebDataFlag(bSet: Boolean)

    abstract fun goBackPage()

    abstract fun handleMenu(type: MenuType)

    abstract fun showMenu(type: MenuType, index: Int = 1)

    abstract fun showToast(message: String, duration: Int?)

    /**
     * Used with javascript: URLs to call page functions, for example bioCheck, as well as for
     * normal page loads.
     */
    abstract fun loadUrl(url: String, method: String, data: String = "")

    /**
     * Suspends while capturing; a null result means no bitmap, and sendSmsWithCaptureImage then
     * falls back to plain text.
     */
    abstract suspend fun captureScreen(mode: CaptureMode): Bitmap?

    abstract fun showBarcode(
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
    )

    abstract fun closeWebView()

    abstract fun updateBarcode(card: BarcodeCard, barcode: QrBarcodeEntity)

    /**
     * Pushes an unrequested event to the page, such as screen resume and pause, shake, SMS code
     * and HOME.
     */
    abstract fun sendEvent(target: EventTarget, event: EventState, json: JSONObject)

    abstract fun sendJsonEvent(json: JSONObject)

    abstract fun onPageReady()

    abstract fun reloadPage()

    /**
     * Outcome of fetchEncryptKey, passed through ApiEncryptKeyCallback.
     */
    interface SuccessCallback {
        fun onFailure()
        fun onSuccess()
    }

    /**
     * Chooses which prompt and callbacks setBiometricPrompt and biometricAuth use; each value
     * answers in its own way.
     */
    enum class BioAuthRequest {
        FROM_PLUGIN, FROM_SCHEME, FROM_REWARD
    }

    enum class CaptureMode { SCREEN, FULL_WEB }

    /**
     * Buttons of the shake dialog shown from shakeCheck.
     */
    interface ConfirmCallback {
        fun confirm()
        fun cancel()
    }

    /**
     * Buttons of the enrollment dialog shown by showBiometricPrompt when no biometrics are
     * enrolled.
     */
    interface EnrollCallback {
        fun confirm()
        fun cancel()
    }

    /**
     * FILE is accepted by showMediaChooser but only logged there as unhandled.
     */
    enum class MediaType { PICTURE, VIDEO, FILE }

    enum class MenuType { MENU_BAR, FUNCTION_BAR, START_MENU }

    /**
     * Single-method interface, so callers can pass a lambda to setPermissionCallback.
     */
    fun interface PermissionCallback {
        fun onResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)
    }

    
    // BelnoVex 관련 리스너 클래스들
    class SetIdentityListener : NetworkUtility.ObjectListener {
        /**
         * Listener that only logs setIdentity outcomes through the broadcaster log.
         */
        override fun onComplete(code: String?, message: String?, data: JSONObject?) {
            AppLog.broadcaster.verbose("$FUNC_SET_IDENTITY onComplete code : $code || message : $message || data : $data")
        }

        override fun onError(code: String?, message: String?) {
            AppLog.broadcaster.verbose("$FUNC_SET_IDENTITY onError code : $code || message : $message")
        }
    }

    /**
     * Listener that only logs checkPush outcomes; errors are logged at debug level.
     */
    class CheckPushListener : NetworkUtility.ObjectListener {
        override fun onComplete(code: String?, message: String?, data: JSONObject?) {
            AppLog.broadcaster.verbose("$FUNC_CHECK_PUSH onComplete code : $code || message : $message")
        }

        override fun onError(code: String?, message: String?) {
            AppLog.broadcaster.debug("$FUNC_CHECK_PUSH onError code : $code || message : $message")
        }
    }
    
    /**
     * Handles one detected shake: does nothing when the page or the user turned shaking off,
     * otherwise sends a shake event to the page or, on picture-in-picture and outbound screens,
     * offers to go to the main screen, and vibrates for 500 ms in both cases.
     */
    private suspend fun shakeCheck(activity: BaseWebViewActivity) {
        val disableAppShake: String = activity.webDataStoreRepository.getString("disableAppShake") ?: "N"
        val disableUserShake: String = activity.webDataStoreRepository.getString("disableUserShake") ?: "N"

        // Either stored flag set to Y turns the feature off; a missing flag counts as N.
        if ("Y" == disableAppShake || "Y" == disableUserShake) {
            AppLog.broadcaster.verbose("disableAppShake == \"Y\" || disableUserShake == \"Y\"")
        } else {
            // Main screens let the page handle the shake; picture-in-picture and outbound screens
            // ask the user first.
            if (activity !is PIPWebViewActivity && activity !is OutboundWebViewActivity) {
                activity.sendEvent(EventTarget.MOTION, EventState.SHAKE, JSONObject())
            } else {
                // Only one dialog at a time; it relies on the activity being a WebViewActivity for
                // showShakeFitDialog.
                if (shakeFitDialog == null) {
                    shakeFitDialog = (activity as WebViewActivity).showShakeFitDialog(
                        message = activity.getString(R.string.move_to_shake_fit),
                        object : ConfirmCallback {
                            override fun confirm() {
                                AppLog.broadcaster.verbose("confirm()")
                                // With picture-in-picture active, the outbound screen closes and
                                // the existing main WebViewActivity gets the shake event, so the
                                // user returns to it.
                                if (PIPWebViewActivity.isPipActive) {
                                    if (activity is OutboundWebViewActivity) {
                                        AppLog.broadcaster.verbose("finish OutboundWebViewActivity")
                                        activity.finish()
                                    }
                                    WebViewActivity.getInstance()?.sendEvent(EventTarget.MOTION, EventState.SHAKE, JSONObject())
                                } else {
                                    // Otherwise the main screen is brought forward with the
                                    // SHAKE_FIT extra, without creating a new copy when one
                                    // exists, and this screen closes.
                                    val intent: Intent = Intent(activity, WebViewActivity::class.java).apply {
                                        addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                                        putExtra("SHAKE_FIT", "SHAKE_FIT")
                                    }
                                    activity.startActivity(intent)
                                    activity.finish()
                                }
                                shakeFitDialog = null
                            }

                            override fun cancel() {
                                AppLog.broadcaster.verbose("cancel()")
                                shakeFitDialog = null
                            }
                        }
                    )

                } else {
                    AppLog.broadcaster.verbose("shakeFitDialog is already shown.")
                }
            }

            // Vibration runs after either branch, on API 26 and later through a one-shot effect
            // and before that through the older duration call.
            val vibrator: Vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                vibrator.vibrate(500)
            }

        }
    }

    /**
     * Stores the expiry as epoch milliseconds in text form; biometricAuth compares the current
     * time with it.
     */
    private suspend fun saveBioAuthExpiry() {
        // 7 days from now
        val expiredValue = System.currentTimeMillis() + 604800000
        webDataStoreRepository.putString("bioAuthExpired", expiredValue.toString())
    }

    /**
     * Builds the prompt for the given source and starts it with the current promptInfo; the reward
     * source first checks whether an earlier success is still valid.
     */
    private suspend fun biometricAuth(
        target: BioAuthRequest,
        activity: BaseWebViewActivity
    ) {
        when (target) {
            BioAuthRequest.FROM_PLUGIN -> {
                AppLog.broadcaster.verbose("FROM_PLUGIN")
                activity.setBiometricPrompt(BioAuthRequest.FROM_PLUGIN)
                activity.pluginBiometricPrompt.authenticate(activity.promptInfo)
            }
            BioAuthRequest.FROM_SCHEME -> {
                AppLog.broadcaster.verbose("FROM_SCHEME")
                activity.setBiometricPrompt(BioAuthRequest.FROM_SCHEME)
                activity.schemeBiometricPrompt.authenticate(activity.promptInfo)
            }
            BioAuthRequest.FROM_REWARD -> {
                AppLog.broadcaster.verbose("FROM_REWARD")
                // Valid while now is at or before the stored expiry; a missing value means the
                // prompt is needed.
                val rewardDisable: Boolean = if (activity.webDataStoreRepository.getString("bioAuthExpired") != null) {
                    System.currentTimeMillis() <= activity.webDataStoreRepository.getString("bioAuthExpired")!!.toLong()
                } else {
                    false
                }

                if (rewardDisable) {
                    activity.barcodeViewModel.resultLiveData.value = 0
                } else {
                    activity.setBiometricPrompt(BioAuthRequest.FROM_REWARD)
                    activity.rewardBiometricPrompt.authenticate(activity.promptInfo)
                }
            }
        }
    }

    /**
     * Starts the waiting-queue check under service "service_1" for the given key, with a dialog
     * whose close button ends it; queue events go to handleQuavifenResponse with the request id.
     */
    private fun quavifenCheck(
        nfkey: String,
        activity: BaseWebViewActivity,
        requestId: String
    ) {
        AppLog.broadcaster.verbose("BaseWebViewActivity::Quavifen Check start")
        
        Quavifen.BEGIN(
            "service_1", nfkey,
            QuavifenDialog.display(
                activity,
                false,
                nfkey,
                { v: View? -> closeQuavifen(nfkey, activity, v) }),
            { nf: Quavifen, code: Quavifen.EvnetCode ->
                handleQuavifenResponse(
                    activity,
                    requestId,
                    nf,
                    code
                )
            }
        )
    }

    /**
     * Ends the queue session; closing during the "intro" key also finishes every activity of the
     * task, so the app cannot be entered without waiting.
     */
    private fun closeQuavifen(nfkey: String, activity: BaseWebViewActivity, v: View?) {
        AppLog.broadcaster.verbose("quavifen Click Close::finish()")
        Quavifen.END()
        if ("intro" == nfkey) {
            activity.finishAffinity()
        }
    }

    /**
     * Interprets one queue event: continue events keep waiting, terminal events end the session,
     * clear the dialog and reply 200 on success or 500 otherwise; a stop event gets no reply.
     * Exceptions are only printed.
     */
    private fun handleQuavifenResponse(
        activity: BaseWebViewActivity,
        requestId: String,
        nf: Quavifen,
        code: Quavifen.EvnetCode
    ) {
        try {
            AppLog.broadcaster.verbose("quavifenMessage[1] -> code: $code / ${nf.response.code} ttl=${nf.response.ttl}")
            
            if (code.isContinue) {
                val cd: ContinueData = nf.getContinueData()
                // Interval ticks keep the current display; other continue events show the wait
                // screen and log the current waiting figures.
                if (code == Quavifen.EvnetCode.ContinueInterval) {
                    // 대기화면 미노출
                } else {
                    activity.runOnUiThread {
                        showWaitScreen(activity)
                    }

                    val message = ("    예상대기시간:" + cd.currentWaitTimeSecond
                            + "초    진   행   율:" + cd.currentWaitPercent + "%    대기자수(앞):" + cd.currentWaitCount + "명    대기자수(뒤):"
                            + cd.currentNextCount + "명 초당처리량(TPS):" + nf.response.tps + "   확인주기(TTL):"
                            + nf.response.ttl + "초   notice acount:" + cd.acountNotice + "   update acount:"
                            + cd.updateAcount + "UI     표시대기시간:" + nf.property.uiWaitTimeLimit + "초UI 표시대기자수(앞):"
                            + nf.property.uiWaitCountLimit + "명UI 표시대기자수(뒤):" + nf.property.uiNextCountLimit + "명")
                    AppLog.broadcaster.verbose("-------------------------\n$message")
                }
            } else {
                // Session and dialog are closed before deciding the reply, so they are gone even
                // for a stop event.
                Quavifen.END()
                QuavifenDialog.clearInstance()

                // The return inside when leaves the whole method, so a stop skips sendResult.
                val resultCode = when {
                    code.isSuccess -> "200"
                    code.isStop -> return
                    else -> "500"
                }
                activity.sendResult(requestId, resultCode, JSONObject())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the queue's wait dialog; called on the UI thread because it touches views.
     */
    private fun showWaitScreen(activity: BaseWebViewActivity) {
        QuavifenDialog.showDialog(activity)
    }


    /**
     * The two names label the log lines of the push listeners.
     */
    companion object {
        private const val FUNC_SET_IDENTITY = "setIdentity"
        private const val FUNC_CHECK_PUSH = "checkPush"
        var sharedActivity: MessageDialogFragment? = null
    }
}
