/*
 * Runs the splash screen: it checks the device and the installed app, then steps through a chain
 * of server requests supplied by SplashViewModel before opening the next screen. onCreate runs the
 * rooting, signing-certificate and package-name checks. If any check fails, a close-only dialog
 * ends the task and no step runs. Otherwise observeViewModel binds one observer per view-model
 * result, and proceedToNextStep asks the view model for the next step and starts its request. Each
 * observer handles its result and calls proceedToNextStep again, so the steps run one after
 * another until a step opens another activity or closes the task.
 */
package com.f1.shinSG.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import app.databinding.SplashBinding
import app.secure.storage.AdIdProvider
import app.secure.storage.UserPreferenceStore
import app.security.EncryptKeyHolder
import security.RootDetector

import com.F1.ShinSG.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.f1.shinSG.activity.BaseWebViewActivity.ConfirmCallback
import com.f1.shinSG.data.repository.remote.model.BOSplash
import com.f1.shinSG.data.repository.remote.model.QuavifenProperty
import com.f1.shinSG.data.repository.remote.model.ServerDownNotice
import com.f1.shinSG.data.repository.remote.model.VersionUpgrade
import com.f1.shinSG.ui.MessageDialogFragment
import com.f1.shinSG.viewmodel.SplashViewModel
import com.f1.shinSG.viewmodel.SplashViewModel.Step
import com.quavifen.api.Quavifen
import com.quavifen.api.Property

import api.ApiResult
import app.device.DeviceInfoSource
import logging.AppLog
import app.ui.widget.QuavifenDialog

import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class SplashActivity : SplashHiltBase() {
    /**
     * Lazily obtained from ViewModelProvider for this activity, so the same view model, and its
     * step position, is kept across configuration changes.
     */
    private val viewModel: SplashViewModel by lazy {
        ViewModelProvider(this)[SplashViewModel::class.java]
    }
    private lateinit var mainBinding: SplashBinding
    /**
     * Key-value store that is read for the "shown_permission_notice" flag and written with the
     * splash image URL under "splash_img_url".
     */
    @Inject
    lateinit var dataStoreRepository: AdIdProvider

    @Inject
    lateinit var repository: UserPreferenceStore

    /**
     * Supplies the appVersion string that parseVersionCode turns into a number for the
     * forced-upgrade comparison.
     */
    @Inject
    lateinit var deviceRepository: DeviceInfoSource
    /**
     * Set only when a non-empty splash image URL starts loading. goToNextActivity uses it to keep
     * the splash visible for at least 2000 ms, then clears it.
     */
    private var splashStartTime: Date? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The default logo stays visible until a splash image from the server is ready, at which
        // point the Glide listener hides it.
        mainBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        mainBinding.ivLogo.setImageResource(R.drawable.ic_web_logo_splash)

        // Runs before the environment checks, so it also happens when a check fails and the task
        // is closed.
        EncryptKeyHolder.instance.reset(false)

        // On failure a dialog is already showing. Returning here leaves the observers unbound and
        // starts no step.
        if (!isEnvironmentValid()) return

        observeViewModel()
        proceedToNextStep()
    }

    /**
     * Checks run in a fixed order: rooting, then signing certificate, then package name. The first
     * failure shows its own message and returns false, so later checks are skipped. The dialog's
     * close button calls confirm, which closes every activity in the task through finishAffinity.
     * Returns true only when all three checks pass.
     */
    private fun isEnvironmentValid(): Boolean {
        if (RootDetector.instance.isRooted(this)) {
            showConfirmDialog(
                getString(R.string.str_rootingcheck_msg),
                object : ConfirmCallback {
                    override fun confirm() {
                        AppLog.logger.log("confirm()")
                        finishAffinity()
                    }

                    // showConfirmDialog wires only confirm to its button, so cancel has nothing to
                    // do.
                    override fun cancel() {}
                },
            )
            return false
        } else if (!isSignatureValid()) {
            showConfirmDialog(
                getString(R.string.str_different_key_msg),
                object : ConfirmCallback {
                    override fun confirm() {
                        AppLog.logger.log("confirm()")
                        finishAffinity()
                    }

                    override fun cancel() {}
                },
            )
            return false
        } else if (!isPackageNameValid()) {
            showConfirmDialog(
                getString(R.string.str_different_package_name_msg),
                object : ConfirmCallback {
                    override fun confirm() {
                        AppLog.logger.log("confirm()")
                        finishAffinity()
                    }

                    override fun cancel() {}
                },
            )
            return false
        }
        return true
    }

    /**
     * Builds the dialog first because it is handed to Quavifen.BEGIN. BEGIN's callback then
     * receives each event code and passes it to handleQuavifenEvent.
     */
    private fun checkQuavifen() {
        // Runs on the IO dispatcher. The dialog is made on the main thread, and UI work in the
        // event handler goes through runOnUiThread.
        lifecycleScope.launch(Dispatchers.IO) {
            AppLog.logger.log("SplashActivity::Quavifen Check start")
            val context         = this@SplashActivity
            // The dialog's close action goes to onCloseClick.
            val quavifenDialog = withContext(Dispatchers.Main) { QuavifenDialog.display(context,false,"intro") { onCloseClick(it) } }

            Quavifen.BEGIN("service_1","intro",quavifenDialog) { quavifen, code ->
                handleQuavifenEvent(context, quavifen, code)
            }
        }
    }

    /**
     * Stops the global instance's continuation first, then closes every activity in the task.
     */
    private fun onCloseClick(@Suppress("UNUSED_PARAMETER") view: View) {
        AppLog.logger.log("quavifen Click Close::finish()")
        Quavifen.getGlobalInstance().StopContinue()
        finishAffinity()
    }

    /**
     * Called from the Quavifen callback, off the main thread, so dialog display is posted to the
     * UI thread. Continue events show the wait dialog, except for ContinueInterval ticks, which
     * only update. Stop finishes the task. Any other code ends the session and resumes the step
     * chain, and so does an exception.
     */
    private fun handleQuavifenEvent(context: Context, nf: Quavifen, code: Quavifen.EvnetCode) {
        try {
            AppLog.logger.log("quavifenMessage[1] -> code: $code / ${nf.response.code} ttl=${nf.response.ttl}")
            when {
                code.isContinue() -> {
                    val nc = nf.continueData
                    // ContinueInterval is treated as a plain tick: it neither reshows the wait
                    // dialog nor logs the status block.
                    if (code != Quavifen.EvnetCode.ContinueInterval) {
                        (context as Activity).runOnUiThread { showWaitScreen(context) }

                        // The status text is only written to the log, never shown to the user.
                        val message =
                            "    예상대기시간:${nc.currentWaitTimeSecond}초" +
                                "    진   행   율:${nc.currentWaitPercent}%" +
                                "    대기자수(앞):${nc.currentWaitCount}명" +
                                "    대기자수(뒤):${nc.currentNextCount}명" +
                                " 초당처리량(TPS):${nf.response.tps}" +
                                "   확인주기(TTL):${nf.response.ttl}초" +
                                "   notice acount:${nc.acountNotice}" +
                                "   update acount:${nc.updateAcount}" +
                                "UI     표시대기시간:${nf.property.uiWaitTimeLimit}초" +
                                "UI 표시대기자수(앞):${nf.property.uiWaitCountLimit}명" +
                                "UI 표시대기자수(뒤):${nf.property.uiNextCountLimit}명"
                        AppLog.logger.log("-------------------------\n$message")
                    }
                }
                // A blocking code switches the shared dialog to its block state on the UI thread
                // and does not advance the step chain.
                code.isBlocking() -> {
                    (context as Activity).runOnUiThread { showBlockScreen(context) }
                }
                // In both this branch and the next, END and clearInstance run before leaving. The
                // session and the shared dialog instance are therefore released whether the task
                // closes or the chain continues.
                code.isStop() -> {
                    Quavifen.END()
                    QuavifenDialog.clearInstance()
                    finishAffinity()
                }
                else -> {
                    Quavifen.END()
                    QuavifenDialog.clearInstance()
                    // Any code that is not continue, blocking or stop counts as passing the wait,
                    // so the chain moves on.
                    proceedToNextStep()
                }
            }
        } catch (e: Exception) {
            // An exception is printed and then treated like a passing code.
            e.printStackTrace()
            proceedToNextStep()
        }
    }

    /**
     * Each screen helper sets the shared dialog's state before showing it, so one instance
     * displays either the wait view or the block view.
     */
    private fun showWaitScreen(context: Context) {
        QuavifenDialog.setState(QuavifenDialog.DialogState.WAIT)
        QuavifenDialog.showDialog(context)
    }

    private fun showBlockScreen(context: Context) {
        QuavifenDialog.setState(QuavifenDialog.DialogState.BLOCK)
        QuavifenDialog.showDialog(context)
    }

    /**
     * Exact, case-sensitive comparison with EXPECTED_PACKAGE_NAME.
     */
    private fun isPackageNameValid(): Boolean {
        AppLog.logger.log("packageName=$packageName")
        return packageName == EXPECTED_PACKAGE_NAME
    }

    /**
     * Hashes the first signer's certificate with "SHA" (SHA-1 in the standard JDK providers) and
     * Base64-encodes the digest. API 28 and up read apkContentsSigners from signingInfo, while
     * older versions use the deprecated signatures array. Only the first certificate is compared.
     * The !! on signingInfo throws if the platform returns none.
     */
    private fun isSignatureValid(): Boolean {
        val signatureBase64 =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val packageInfo: PackageInfo =
                    packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                val signers = packageInfo.signingInfo!!.apkContentsSigners
                val messageDigest: MessageDigest = MessageDigest.getInstance("SHA")
                messageDigest.update(signers[0].toByteArray())
                // Flag 0 is Base64.DEFAULT, whose output ends with a newline, so the expected
                // value in the comparison carries one too.
                String(Base64.encode(messageDigest.digest(), 0))
            } else {
                @Suppress("DEPRECATION")
                val packageInfo: PackageInfo =
                    packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
                @Suppress("DEPRECATION")
                val signatures: Array<Signature> = packageInfo.signatures as Array<Signature>
                val messageDigest: MessageDigest = MessageDigest.getInstance("SHA")
                messageDigest.update(signatures[0].toByteArray())
                String(Base64.encode(messageDigest.digest(), 0))
            }
        // Exact string match. Any other certificate hash returns false and fails the environment
        // check.
        return signatureBase64 == "KR4Bpijzcew9qLDyRXWTRPl1R1w=\n"
    }

    /**
     * Folds a dotted version into one Long, treating each part as a base-1000 digit. For example,
     * "1.2.3" goes 0 → 1 → 1002 → 1002003. Each recursive call removes the part before the first
     * dot. A non-numeric part, or an empty one as in "1..2", makes toLong throw
     * NumberFormatException, which the version observer catches.
     */
    private fun parseVersionCode(buildVersionCode: String, result: Long): Long {
        if (buildVersionCode.indexOf(".") == -1) {
            // 최종적으로 남은 마지막 값을 result에 추가하고 반환
            return result * 1000 + buildVersionCode.toLong()
        }

        // 현재 첫 번째 숫자를 추출하고 result에 추가
        val currentVersion = buildVersionCode.substring(0, buildVersionCode.indexOf("."))
        val newResult = result * 1000 + currentVersion.toLong()

        // 남은 문자열 추출
        val remainingCode = buildVersionCode.substring(buildVersionCode.indexOf(".") + 1, buildVersionCode.length)

        // 재귀 호출하여 다음 숫자를 추가
        return parseVersionCode(remainingCode, newResult)
    }

    /**
     * Sends the default display's pixel width and height with fetchQuaviFenProperties. This runs
     * for the GET_BO_SPLASH step, and the result arrives on quaviFenData, whose observer reads it
     * as a BOSplash image response.
     */
    private fun reportScreenSize() {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        viewModel.fetchQuaviFenProperties(
            displayMetrics.widthPixels,
            displayMetrics.heightPixels,
        )
    }

    /**
     * Its result arrives on boSplashData and is handled by the observer that reads a
     * ServerDownNotice.
     */
    private fun checkServerDownNotice() {
        viewModel.fetchBoSplash()
    }

    /**
     * Its result arrives on versionUpgradeData.
     */
    private fun checkVersionUpgrade() {
        viewModel.fetchVersionUpgrade()
    }

    /**
     * Each call advances the view model by one step and starts that step's work. Every observer
     * calls this again once its result is handled, which keeps the chain moving.
     * GET_QUAVIFEN_PROPERTIES starts fetchServerDownNotice, whose result is read as a
     * QuavifenProperty. A step without a branch is only logged, and nothing further is started
     * from here.
     */
    private fun proceedToNextStep() {
        val nextStep = viewModel.nextStep()

        AppLog.logger.log("The next step is $nextStep")

        when (nextStep) {
            Step.GET_QUAVIFEN_PROPERTIES -> viewModel.fetchServerDownNotice()
            Step.CHECK_QUAVIFEN -> checkQuavifen()
            Step.GET_BO_SPLASH -> reportScreenSize()
            Step.CHECK_SERVER_DOWN_NOTICE -> checkServerDownNotice()
            Step.CHECK_VERSION_UPGRADE -> checkVersionUpgrade()
            Step.GO_NEXT_ACTIVITY -> goToNextActivity()
            else -> AppLog.logger.warn("Unhandled Case: $nextStep")
        }
    }


    private fun goToNextActivity() {

        // Copied into a local so that the null check and the arithmetic below see the same value.
        val startTime = splashStartTime

        if (startTime != null) {
            val endTime = getCurrentTime()
            val elapsed = endTime.time - startTime.time
            splashStartTime = null // 재사용 방지

            // Tops the splash time up to 2000 ms after an image was shown. For example, 1200 ms
            // elapsed waits 800 ms more, and 2500 ms elapsed waits none. runBlocking holds the
            // calling thread for the remaining time.
            if (elapsed < 2000) {
                runBlocking {
                    delay(2000 - elapsed) // 남은 시간만큼 대기
                }
            }
        }

        // The key request is started before the next screen opens. Its result may arrive after
        // this activity has finished, so neither the request nor its observer ends with it.
        viewModel.fetchEncryptKey()
        lifecycleScope.launch {
            // An unset flag is treated as false, which sends the user to PermissionNoticeActivity
            // instead of WebViewActivity.
            val accessIdValue: Boolean? =
                dataStoreRepository.getBoolean("shown_permission_notice")
            val intent: Intent
            if(accessIdValue ?: false){
                intent = Intent(this@SplashActivity, WebViewActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                // The link GateActivity forwarded opens its page there.
                intent.data = this@SplashActivity.intent.data
            }else{
                intent = Intent(this@SplashActivity, PermissionNoticeActivity::class.java)
            }

            // Finishing after the start removes the splash from the back stack.
            startActivity(intent)
            finish()
        }
    }

    /**
     * Returns the current instant. The Calendar's time zone does not change the Date value.
     */
    private fun getCurrentTime(): Date {
        val c: Date = Calendar.getInstance().time

        return c
    }

    /**
     * The first four observers are tied to this activity's lifecycle and receive results only
     * while it is started. encryptKeyData is observed with observeForever and is not removed here.
     */
    private fun observeViewModel() {

        viewModel.serverDownNoticeData.observe(this) { result ->
            AppLog.logger.log("quavifenProperty is observed.")
            // Starts as "Y", so a failed or unexpected result is treated as enabled and no step is
            // skipped.
            var useYn = "Y"
            when (result) {
                is ApiResult.Success<*> -> {
                    val data = result.data
                    val quavifenData = (data as QuavifenProperty).data

                    AppLog.logger.log(
                        "useYn_A=${quavifenData?.useYn}, retry=${quavifenData?.retryCnt}, timeout=${quavifenData?.timeout}",
                    )
                    // A missing useYn also defaults to "Y".
                    useYn = quavifenData?.useYn ?: "Y"

                    // Sets the retry count and timeout on the default Property instance, each
                    // falling back to 1 when absent. A conversion error is logged, not rethrown,
                    // and the chain still continues.
                    try {
                        Property.getDefaultInstance().apply {
                            setRetry(quavifenData?.retryCnt?.toInt() ?: 1) // Retry 시간(재시도 횟수)
                            setTimeout(quavifenData?.timeout?.toInt() ?: 1) // timeOut 시간 (s)
                        }
                    } catch (e: Exception) {
                        AppLog.logger.logException(e)
                    }
                }

                is ApiResult.Failure -> AppLog.logger.logException(result.exception)

                else -> {}
            }

            // When useYn is anything but "Y", one extra nextStep() call discards the step it
            // returns, so that step's work is not started. proceedToNextStep then continues from
            // the step after it.
            if ("Y" != useYn) viewModel.nextStep()
            proceedToNextStep()
        }

        // The result is read as a ServerDownNotice. If displayFlag is "Y" and the current time
        // falls inside the notice window, the notice page opens and this activity finishes. An
        // unreadable start or end date returns without calling proceedToNextStep. Every other case
        // continues the chain.
        viewModel.boSplashData.observe(this) { result ->
            AppLog.logger.log("serverDownNotice is observed.")
            when (result) {
                is ApiResult.Success<*> -> {
                    val data = result.data
                    val serverDownNoticeData = (data as ServerDownNotice).data

                    AppLog.logger.log("dispFlg=${serverDownNoticeData?.displayFlag}, " +
                                                 "startDate=${serverDownNoticeData?.startDate}, " +
                                                 "endDate=${serverDownNoticeData?.endDate}, " +
                                                 "linkUrl=${serverDownNoticeData?.linkUrl}",)

                    if ("Y" == serverDownNoticeData?.displayFlag) {
                        /**
                         * 서버 중단 페이지 이동
                         */
                        val currentTime: Date = getCurrentTime()
                        // Both formats parse in Asia/Seoul, so server times are read as Korea time
                        // whatever the device's zone.
                        val formatLong = SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA)
                        val formatShort = SimpleDateFormat("yyyyMMddHHmm", Locale.KOREA)

                        formatLong.timeZone = TimeZone.getTimeZone("Asia/Seoul")
                        formatShort.timeZone = TimeZone.getTimeZone("Asia/Seoul")

                        val startTime: Date
                        val endTime: Date

                        // The length picks the format: 14 characters include seconds and 12 do
                        // not. Any other length, or a null date, is logged and ends this handling.
                        if (serverDownNoticeData.startDate?.length == 14) {
                            startTime = formatLong.parse(serverDownNoticeData.startDate!!)!!
                        } else if (serverDownNoticeData.startDate?.length == 12) {
                            startTime = formatShort.parse(serverDownNoticeData.startDate!!)!!
                        } else {
                            AppLog.logger.warn("getServerError::startDate = ${serverDownNoticeData.startDate} not format go url")
                            return@observe
                        }

                        if (serverDownNoticeData.endDate?.length == 14) {
                            endTime = formatLong.parse(serverDownNoticeData.endDate!!)!!
                        } else if (serverDownNoticeData.endDate?.length == 12) {
                            endTime = formatShort.parse(serverDownNoticeData.endDate!!)!!
                        } else {
                            AppLog.logger.log("getServerError::endDate = ${serverDownNoticeData.endDate} not format go url")
                            return@observe
                        }

                        val startCompare = currentTime.compareTo(startTime)
                        val endCompare = currentTime.compareTo(endTime)
                        AppLog.logger.log("getServerError::currentTime = ${currentTime.let { formatLong.format(it) }} / startTime = ${serverDownNoticeData.startDate} / endTime = ${serverDownNoticeData.endDate}",)
                        AppLog.logger.log("getServerError::startCompare = $startCompare / endCompare = $endCompare",)

                        // Both ends are inclusive: compareTo returns 0 when now equals the start
                        // or end, which still counts as inside the window.
                        if ((startCompare >= 0) && (endCompare <= 0)) {
                            // 서버 중단 페이지 Hit
                            val intent = Intent(
                                this,
                                WebViewActivity::class.java,
                            )
                            intent.addFlags(
                                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT,
                            )
                            // Passes the notice link as loadUrl and marks this launch with
                            // IS_SERVER_DOWN_NOTICE set to "Y".
                            intent.putExtra(
                                "loadUrl",
                                serverDownNoticeData.linkUrl,
                            )
                            intent.putExtra(
                                "IS_SERVER_DOWN_NOTICE",
                                "Y",
                            )
                            startActivity(intent)
                            finish()
                            return@observe
                        }
                    }

                    proceedToNextStep()
                }

                is ApiResult.Failure -> {
                    AppLog.logger.logException(result.exception)
                    proceedToNextStep()
                }

                else -> {
                    proceedToNextStep()
                }
            }
        }

        viewModel.versionUpgradeData.observe(this) { result ->
            AppLog.logger.log("versionUpgrade is observed.")
            // Results other than Success and Failure fall to the empty branch, which neither opens
            // a screen nor advances the chain.
            when (result) {
                is ApiResult.Success<*> -> {
                    try {
                    AppLog.logger.log(
                        "curr app ver.=${deviceRepository.appVersion}, " +
                            "compulsion app ver.=${(result.data as VersionUpgrade).data?.versionInfo?.compulsionAppVersion}",
                    )
                    AppLog.logger.log(
                        "[Comparable Long] curr app ver.=${
                            parseVersionCode(
                                deviceRepository.appVersion,
                                0L,
                            )
                        }, " +
                            "compulsion app ver.=${
                                parseVersionCode(
                                    (result.data as VersionUpgrade).data?.versionInfo?.compulsionAppVersion ?: "0",
                                    0L,
                                )
                            }",
                    )
                    // Compares the parsed numbers, not the strings. An app at "1.2.3" (1002003)
                    // with a required "1.3.0" (1003000) opens AppUpdateActivity and finishes this
                    // activity. A missing required version is compared as "0".
                    when {
                        parseVersionCode(deviceRepository.appVersion, 0L) < parseVersionCode(
                            (result.data as VersionUpgrade).data?.versionInfo?.compulsionAppVersion ?: "0",
                            0L,
                        ) -> {
                            AppLog.logger.log("Need to Upgrade.")
                            startActivity(Intent(this, AppUpdateActivity::class.java))
                            finish()
                        }
                        else -> {
                            proceedToNextStep()
                        }
                    }
                    } catch (e: NumberFormatException) {
                        // A version that cannot be parsed skips the upgrade check and lets the
                        // chain continue.
                        AppLog.logger.logException(e)
                        proceedToNextStep()
                    }
                }

                is ApiResult.Failure -> {
                    AppLog.logger.logException(result.exception)
                    proceedToNextStep()
                }

                else -> {
                    // Do nothing
                }
            }
        }

        // The result is read as a BOSplash carrying an optional image URL.
        viewModel.quaviFenData.observe(this) { result ->
            AppLog.logger.log("boSplash is observed.")
            when (result) {
                is ApiResult.Success<*> -> {
                    AppLog.logger.log("imgUrl=${(result.data as BOSplash).data?.imgUrl}")
                    //DataStore
                    lifecycleScope.launch{
                        val imgUrl = (result.data as BOSplash).data?.imgUrl ?: ""
                        dataStoreRepository.putString("splash_img_url" , imgUrl)
                    }

                    // Only a non-empty URL loads an image and sets splashStartTime, which is what
                    // turns on the minimum display time in goToNextActivity.
                    if (((result.data as BOSplash).data?.imgUrl?.length ?: 0) > 0) {
                        // Glide loads asynchronously, so proceedToNextStep below runs without
                        // waiting for the image.
                        Glide
                            .with(this@SplashActivity)
                            .load((result.data as BOSplash).data?.imgUrl)
                            .diskCacheStrategy(
                                DiskCacheStrategy.ALL
                            )
                            .centerCrop()
                            .addListener(object : RequestListener<Drawable> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable?>,
                                    isFirstResource: Boolean,
                                ): Boolean {
                                    // Returning false leaves the failure to Glide's default
                                    // handling, and the logo stays visible.
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Drawable,
                                    model: Any,
                                    target: Target<Drawable?>?,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean,
                                ): Boolean {
                                    // 이미지를 사용할 수 있게 되면 LOGO 숨기기
                                    findViewById<ImageView>(R.id.ivLogo).visibility = View.GONE
                                    // Returning false lets Glide still put the image into ivSplash
                                    // after the logo is hidden.
                                    return false
                                }
                            })
                            .into(findViewById<ImageView>(R.id.ivSplash))
                        splashStartTime = getCurrentTime() // 스플래시 시작 시간 기록
                    }
                    proceedToNextStep()
                }

                is ApiResult.Failure -> {
                    AppLog.logger.logException(result.exception)
                    proceedToNextStep()
                }

                else -> {
                    AppLog.logger.warn(result.toString())
                    proceedToNextStep()
                }
            }
        }

        viewModel.encryptKeyData.observeForever { result -> ApiEncryptKeyObserver.handleApiEncryptKeyResult(result)}
    }

    /**
     * Builds a non-cancelable message dialog with a single close button and returns the shown
     * fragment. A null message shows as empty text, and a null callback gives the button no
     * confirm action.
     */
    private fun showConfirmDialog(
        message: String?,
        confirmCallback: ConfirmCallback?
    ): MessageDialogFragment {
        return MessageDialogFragment.Builder().apply {
            setMessage(message ?: "")
            setSecondaryButton(getString(R.string.msg_close), ConfirmDialogCallback(confirmCallback))
            setCancelable(false)
        }.buildAndShow(supportFragmentManager)
    }

    companion object {
        /**
         * The exact package name that isPackageNameValid requires, including its upper-case
         * letters.
         */
        private const val EXPECTED_PACKAGE_NAME = "com.F1.ShinSG"
    }
}
