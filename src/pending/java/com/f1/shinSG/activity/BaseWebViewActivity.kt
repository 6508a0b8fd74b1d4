package com.f1.shinSG.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import event.ImageSavedEvent
import app.jsbridge.params.EventState
import app.jsbridge.params.EventTarget
import app.ui.widget.QuavifenDialog
import util.compressToJpeg
import util.format
import com.F1.ShinSG.R
import com.belnovex.android.NetworkUtility
import com.quavifen.api.ContinueData
import com.quavifen.api.Quavifen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLog
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.net.URL

open class BaseWebViewActivity : AppCompatActivity() {
    companion object {
        private const val FUNC_SET_IDENTITY = "setIdentity"
        private const val FUNC_CHECK_PUSH = "checkPush"
    }
    
    // BelnoVex 관련 리스너 클래스들
    class SetIdentityListener : NetworkUtility.ObjectListener {
        override fun onComplete(code: String?, message: String?, data: JSONObject?) {
            AppLog.broadcaster.verbose("$FUNC_SET_IDENTITY onComplete code : $code || message : $message || data : $data")
        }

        override fun onError(code: String?, message: String?) {
            AppLog.broadcaster.verbose("$FUNC_SET_IDENTITY onError code : $code || message : $message")
        }
    }

    class CheckPushListener : NetworkUtility.ObjectListener {
        override fun onComplete(code: String?, message: String?, data: JSONObject?) {
            AppLog.broadcaster.verbose("$FUNC_CHECK_PUSH onComplete code : $code || message : $message")
        }

        override fun onError(code: String?, message: String?) {
            AppLog.broadcaster.debug("$FUNC_CHECK_PUSH onError code : $code || message : $message")
        }
    }
    
    private suspend fun shakeCheck(activity: BaseWebViewActivity) {
        val disableAppShake: String = activity.webDataStoreRepository.getString("disableAppShake") ?: "N"
        val disableUserShake: String = activity.webDataStoreRepository.getString("disableUserShake") ?: "N"

        // Either flag set to "Y" turns off both the shake event and the vibration. A missing key
        // counts as "N".
        if ("Y" == disableAppShake || "Y" == disableUserShake) {
            AppLog.broadcaster.verbose("disableAppShake == \"Y\" || disableUserShake == \"Y\"")
        } else {
            // The main web view gets the SHAKE event directly. PIP and outbound screens ask for
            // confirmation first.
            if (activity !is PIPWebViewActivity && activity !is OutboundWebViewActivity) {
                activity.sendEvent(event = EventTarget.MOTION, state = EventState.SHAKE, JSONObject())
            } else {
                // The null check keeps a second shake from opening another dialog. Both confirm
                // and cancel reset the field so a later shake can show it again.
                if (shakeFitDialog == null) {
                    shakeFitDialog = (activity as WebViewActivity).showShakeFitDialog(
                        message = activity.getString(R.string.move_to_shake_fit),
                        object : ConfirmCallback {
                            override fun onConfirm() {
                                AppLog.broadcaster.verbose("confirm()")
                                // With PIP active, the outbound screen closes and the event goes
                                // to the running WebViewActivity. Otherwise WebViewActivity is
                                // brought forward with the SHAKE_FIT extra, and this screen
                                // finishes.
                                if (PIPWebViewActivity.isPipActive()) {
                                    if (activity is OutboundWebViewActivity) {
                                        AppLog.broadcaster.verbose("finish OutboundWebViewActivity")
                                        activity.finish()
                                    }
                                    WebViewActivity.getActiveInstance()?.sendEvent(event = EventTarget.MOTION, state = EventState.SHAKE, JSONObject())
                                } else {
                                    val intent: Intent = Intent(activity, WebViewActivity::class.java).apply {
                                        // REORDER_TO_FRONT moves an existing WebViewActivity
                                        // instance to the top rather than stacking a new one.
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

            // This is reached on every non-disabled shake, whether the event was sent or the
            // dialog was shown. It gives a 500 ms pulse.
            val vibrator: Vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // VibrationEffect exists only from API 26. Older devices use vibrate(long).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                vibrator.vibrate(500)
            }

        }
    }

    private suspend fun saveBioAuthExpiry() {
        // 7 days from now
        val expiredValue = System.currentTimeMillis() + 604800000
        webDataStoreRepository.putString("bioAuthExpired", expiredValue.toString())
    }

    private suspend fun saveScreenshot(
        imageUrl: String,
        activity: BaseWebViewActivity,
        target: String,
        callback: (Boolean) -> Unit
    ) {
        // This stays empty when the download throws IOException or the stream does not decode. The
        // save below still runs with the empty array.
        var jpgByteArray = ByteArray(0)
        // URL에서 이미지 다운로드
        try {
            val url = URL(imageUrl)
            // The network read runs on the IO dispatcher so the calling thread does not block.
            val bitmap: Bitmap? = withContext(Dispatchers.IO) {
                BitmapFactory.decodeStream(url.openConnection().getInputStream())
            }
            jpgByteArray = bitmap?.compressToJpeg() ?: ByteArray(0)
            AppLog.broadcaster.verbose("jpgBytes= ${jpgByteArray.size}")
            // The bitmap is recycled only after compression, because its pixels are unusable once
            // recycled.
            bitmap?.recycle()
        } catch (e: IOException) {
            AppLog.broadcaster.logThrowable(e)
        }

        val mediaSaver = activity.webViewPluginUseCase.mediaSaver()
        val fileName = "screenshot_${activity.currentDate.format("yyyyMMdd_hhmmss")}.jpg"

        // 비동기로 이미지 저장
        val uri: File? = mediaSaver.saveImage(jpgByteArray, "picture",fileName)
        uri?.let {
            val fileUri = activity.fileUri(it)
            activity.eventDispatcher().dispatch(
                ImageSavedEvent(imageUri = fileUri, name = target),
                callback
            )
        } ?: callback(false)
    }

    private suspend fun biometricAuth(
        target: BioAuthRequest,
        activity: BaseWebViewActivity
    ) {
        when (target) {
            BioAuthRequest.FROM_PLUGIN -> {
                AppLog.broadcaster.verbose("FROM_PLUGIN")
                activity.setBioAuthRequest(BioAuthRequest.FROM_PLUGIN)
                activity.pluginBiometricPrompt.authenticate(activity.promptInfo)
            }
            BioAuthRequest.FROM_SCHEME -> {
                AppLog.broadcaster.verbose("FROM_SCHEME")
                activity.setBioAuthRequest(BioAuthRequest.FROM_SCHEME)
                activity.schemeBiometricPrompt.authenticate(activity.promptInfo)
            }
            BioAuthRequest.FROM_REWARD -> {
                AppLog.broadcaster.verbose("FROM_REWARD")
                // Biometric prompting is skipped only while the current time is at or before the
                // saved expiry. With no saved value, rewardDisable is false and the prompt is
                // shown.
                val rewardDisable: Boolean = if (activity.webDataStoreRepository.getString("bioAuthExpired") != null) {
                    System.currentTimeMillis() <= activity.webDataStoreRepository.getString("bioAuthExpired")!!.toLong()
                } else {
                    false
                }

                if (rewardDisable) {
                    // Inside the 7-day window, 0 is posted straight to the barcode result instead
                    // of authenticating again.
                    activity.barcodeViewModel.resultLiveData.value = 0
                } else {
                    activity.setBioAuthRequest(BioAuthRequest.FROM_REWARD)
                    activity.rewardBiometricPrompt.authenticate(activity.promptInfo)
                }
            }
        }
    }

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

    private fun closeQuavifen(nfkey: String, activity: BaseWebViewActivity, v: View?) {
        AppLog.broadcaster.verbose("quavifen Click Close::finish()")
        Quavifen.END()
        // Closing the wait dialog always ends the queue session. Only the "intro" key also
        // finishes every activity in the task.
        if ("intro" == nfkey) {
            activity.finishAffinity()
        }
    }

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
                // ContinueInterval keeps waiting without showing the wait screen. Other continue
                // codes show it.
                if (code == Quavifen.EvnetCode.ContinueInterval) {
                    // 대기화면 미노출
                } else {
                    // The dialog is shown through runOnUiThread because views must be touched on
                    // the main thread.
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
                // Every non-continue code ends the session and clears the dialog before any result
                // is reported.
                Quavifen.END()
                QuavifenDialog.clearInstance()

                val key = when {
                    code.isSuccess -> "200"
                    // A stop code returns here, so no result is sent for requestId. Success maps
                    // to "200" and every other code to "500".
                    code.isStop -> return
                    else -> "500"
                }
                activity.sendResult(requestId, key, JSONObject())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showWaitScreen(activity: BaseWebViewActivity) {
        QuavifenDialog.showDialog(activity)
    }

}
