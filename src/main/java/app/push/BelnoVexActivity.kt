/*
 * Base activity that, in onCreate, registers the device with the push manager, creates the default
 * notification channel, and then handles a push that launched it. If the launch extras hold both
 * msgTag and mode, the tap is reported through checkPush, whose listener only logs. If loadUrl or
 * pushData is present, selected extras are copied into a new bundle and WebViewActivity is started
 * with its parent stack. These steps do not depend on one another's results, because every
 * listener only logs.
 */
package app.push

import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.bridge.ScreenHost
import logging.AppLog
import com.F1.ShinSG.R
import com.f1.shinSG.activity.WebViewActivity
import com.belnovex.android.FingerNotification
import com.belnovex.android.BelnoVexManager
import com.belnovex.android.NetworkUtility
import org.json.JSONObject

abstract class BelnoVexActivity : AppCompatActivity() {
    lateinit var screen: ScreenHost

    private fun handleNotificationTap() {
        val logMessage = "checkNotificationTapped()"
        AppLog.logger.info(logMessage)

        // extras is null when the activity starts without any, and each read below then yields
        // null, so no push handling happens.
        val extras = intent.extras

        // Push Intent Extra 내역 로그 출력
        if (extras != null) {
            for (key in extras!!.keySet()) {
                val value = extras[key]
                AppLog.logger.info("Key: $key Value: $value")
            }
        }

        // msgTag, mode 가 모두 있을 때만 checkPush() 호출
        val msgTag = extras?.getString("msgTag")
        val mode = extras?.getString("mode")
        val lCode = extras?.getString("lCode")

        // Both values must be non-null and non-empty. lCode may still be null and is passed on as
        // is.
        if (!msgTag.isNullOrEmpty() && !mode.isNullOrEmpty()) {
            val belnoVexManager = BelnoVexManager.getInstance(this)
            belnoVexManager.checkPush(msgTag, mode, lCode, PushCheckListener())
        }

        // Intent Extra 데이터를 이용한 처리 Start
        // data object(Extra 데이터)를 통해 전달받은 정보
        val loadUrl = extras?.getString("loadUrl")
        val pushData = extras?.getString("pushData")
        // Only null is tested, so loadUrl = "" with no pushData still forwards to WebViewActivity.
        if (loadUrl != null || pushData != null) {
            val bundle = Bundle()
            if (loadUrl != null) {
                bundle.putString("loadUrl", loadUrl)
            }
            // pushData is always written, so the destination always finds the key: an absent or
            // empty value arrives as "".
            if (!pushData.isNullOrEmpty()) {
                bundle.putString("pushData", pushData)
            } else {
                bundle.putString("pushData", "")
            }
            val isActiveNotice = extras?.getString("isActiveNotice")
            if (isActiveNotice != null) {
                bundle.putString("isActiveNotice", isActiveNotice)
            }
            val title = extras?.getString("title")
            if (title != null) {
                bundle.putString("title", title)
            }
            val message = extras?.getString("message")
            if (message != null) {
                bundle.putString("message", message)
            }
            // msgTag is forwarded even when mode was missing and checkPush was skipped.
            if (msgTag != null) {
                bundle.putString("msgTag", msgTag)
            }

            val context = this
            val destinationIntent = Intent(context, WebViewActivity::class.java).apply {
                // REORDER_TO_FRONT brings an existing WebViewActivity in the task forward instead
                // of stacking a second one.
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                putExtras(bundle)
            }
            // addNextIntentWithParentStack puts the parent activities declared for WebViewActivity
            // ahead of it, so Back leads to them.
            TaskStackBuilder.create(context)
                .addNextIntentWithParentStack(destinationIntent)
                .startActivities()

        }
        // Intent Extra 데이터를 이용한 처리 End
    }

    /**
     * The result is only logged, and navigation above proceeds whether checkPush succeeds or
     * fails.
     */
    class PushCheckListener internal constructor() : NetworkUtility.ObjectListener {

        override fun onComplete(code: String?, message: String?, obj: JSONObject?) {
            AppLog.logger.info("checkPush onComplete code : $code || message : $message")
        }

        override fun onError(code: String?, message: String?) {
            AppLog.logger.error("checkPush onError code : $code || message : $message")
        }
    }

    /**
     * Listener for registerDevice: both outcomes are only logged.
     */
    class PushDeviceListener internal constructor() : NetworkUtility.ObjectListener {
        override fun onComplete(code: String?, message: String?, obj: JSONObject?) {
            AppLog.logger.info("setDevice onComplete code : $code || message : $message")
        }

        override fun onError(code: String?, message: String?) {
            AppLog.logger.info("setDevice onError code : $code || message : $message")
        }
    }

    /**
     * 디바이스 정보 등록
     */
    private fun registerDevice() {
        val belnoVexManager = BelnoVexManager.getInstance(this)
        belnoVexManager.setDevice(BelnoVexActivity.PushDeviceListener())
    }

    /**
     * 알림 채널 생성
     */
    private fun createNotificationChannel() {
        // Notification channels exist only from API 26, so older devices skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = getString(R.string.default_notification_channel_id)
            val channelName = getString(R.string.default_notification_channel_name)
            val notification = FingerNotification(this)
            notification.createChannel(channelId, channelName)
        }
    }

    /**
     * super.onCreate runs first so the activity is set up before the push manager and intent are
     * used.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLog.logger.info("initialize BelnoVex service - Start")
        // 디바이스 정보 등록
        registerDevice()
        // 알림 채널 생성
        createNotificationChannel()
        // 푸쉬 선택시 처리
        handleNotificationTap()
        AppLog.logger.info("initialize BelnoVex service - End")
    }
}
