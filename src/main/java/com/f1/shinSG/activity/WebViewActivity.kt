/*
 * Hosts the web app's page and carries out what the page asks of the native side: tab selection
 * and its animations, the sliding menu and function bars, the barcode sheet, toasts, dialogs,
 * screen captures and the VIP splash. Page requests arrive through the bridge object registered in
 * onCreate. Replies and events go back as JavaScript calls launched on the lifecycle scope. The
 * first page is chosen in drawScreen from the intent's extras, then a stored link, then the base
 * address, and onNewIntent makes the same choice for a later intent. The companion keeps the one
 * main instance and the selected tab index, which updateMenuState reads through
 * currentMenuIndex().
 */
package com.f1.shinSG.activity

import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.barcode.BarcodeType as BarcodeCard
import app.barcode.QRBarCodeEntity as QrBarcodeEntity
import app.databinding.HomeScreenBinding
import app.jsbridge.params.EventState
import app.jsbridge.params.EventTarget
import app.jsbridge.params.JSCallback
import app.jsbridge.params.JSEventCallback
import app.reward.RewardParams
import app.security.EncryptKeyHolder
import app.security.ServerConfig
import app.util.awaitWebViewCapture
import app.util.captureView
import com.F1.ShinSG.R
import com.bumptech.glide.Glide
import com.f1.shinSG.ui.CustomWebView
import com.f1.shinSG.ui.EventCallback
import com.f1.shinSG.ui.MessageDialogFragment
import com.f1.shinSG.viewmodel.BarcodeViewViewModel.BarcodeTarget
import java.text.DecimalFormat
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.json.JSONObject

/**
 * The main screen: hosts the web app in a CustomWebView with NativeBridge as its JavaScript
 * interface ("nativeBridge"). Replies go back to the page's callbackListener and events to its
 * eventListener. Over the page it has the menu bar (tabs Brand 0, Home 1, Play 2), the function
 * bar, the point/coupon barcode sheet, the VIP room splash and the start splash.
 */
open class WebViewActivity : BaseWebViewHiltBase() {
    override val layoutId: Int = R.layout.activity_web_view

    /**
     * Each access casts binding again, so a binding of any other type makes the first access throw
     * ClassCastException.
     */
    private val webView: CustomWebView get() = (binding as HomeScreenBinding).webView

    private val screen: HomeScreenBinding get() = binding as HomeScreenBinding

    /** The web view's margin work that follows a bar; the bar animation's end cancels it. */
    var job: Job? = null

    /** While the menu's start animation plays (Menu start), a second start is ignored. */
    var menuShowAnimating = false

    /** While the home tab animates in from Play, no other tab is selected. */
    var lottieHomeAnimating = false

    /** The sheet's point code and reward code; the reward's type is the tab the page asked for. */
    private var pointParams: RewardParams? = null
    /**
     * Public so that releaseBarcode can clear it when the sheet closes; pointParams outlives the
     * sheet.
     */
    var rewardParams: RewardParams? = null

    /** The code the sheet shows; a tap on it opens it full-screen. */
    private var shownParams: RewardParams? = null

    /** A push tap's data, sent to the page once its page has loaded. */
    private var pendingPush: JSONObject? = null

    /**
     * Captured only when a splash video is prepared, so the mute toggle can reach it. closeWebView
     * drops it.
     */
    private var vipSplashPlayer: MediaPlayer? = null
    /**
     * The mute state is kept across splashes: it is applied when toggled and again when the next
     * video is prepared.
     */
    private var vipSplashMuted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only an instance of exactly this class registers itself as the main screen; subclass
        // instances leave the companion's activity as it is.
        if (javaClass == WebViewActivity::class.java) activity = this
        webView.webViewActivity = this
        // Registered before drawScreen loads anything, so the first page can already reach the
        // bridge.
        webView.addJavascriptInterface(webAppBridge, "nativeBridge")
        bindScreenViews()
        // The outbound and picture-in-picture screens read their own extras first, then draw.
        if (javaClass == WebViewActivity::class.java) {
            // The server-down notice (SplashActivity) is a plain page that never closes the start
            // splash, so it is shown without one.
            if (intent.getStringExtra("IS_SERVER_DOWN_NOTICE") != "Y") {
                // The start splash stays up until onPageReady hides it.
                screen.constraintLayout2.visibility = View.VISIBLE
                lifecycleScope.launch { LoadSplashUrlCoroutine(this@WebViewActivity).runSuspend(this) }
            }
            drawScreen()
        }
    }

    private fun bindScreenViews() {
        // The list order must match MENU_BRAND, MENU_HOME and MENU_PLAY (linearLayout3 Brand,
        // linearLayout7 Home, linearLayout10 Play); markMenu uses the same order.
        listOf(screen.linearLayout3, screen.linearLayout7, screen.linearLayout10).forEachIndexed { index, tab ->
            tab.setOnClickListener {
                selectMenu(index)
                // The tab is selected natively first, then the page is told; for example, tapping
                // linearLayout10 sends menuIndex 2.
                sendEvent(EventTarget.MENU, EventState.MOVE, JSONObject().put("menuIndex", index))
            }
        }
        screen.imageView9.setOnClickListener { goBackPage() }
        // The function bar's home button sends a FUNCTION_BAR HOME event with empty parameters.
        screen.imageView11.setOnClickListener { sendEvent(EventTarget.FUNCTION_BAR, EventState.HOME, JSONObject()) }
        screen.textView11.setOnClickListener { showCode(pointParams, BarcodeTarget.POINT) }
        // Any result other than 0 leaves the sheet showing whatever it had.
        barcodeViewModel.resultLiveData.observe(this) { if (it == 0) showCode(rewardParams, BarcodeTarget.REWARD) }
        screen.imageView5.setOnClickListener {
            // Nothing happens until showCode or updateBarcode has set shownParams. A null
            // qrEntity() makes the !! throw.
            shownParams?.let { startActivity(BarcodeViewActivity.intentFor(this, it.barcodeType(), it.qrEntity()!!)) }
        }
        // All three controls call reloadPage, which here closes the barcode sheet through
        // ReleaseCoroutine.
        listOf(screen.imageView3, screen.imageView4, screen.linearLayout5).forEach { it.setOnClickListener { reloadPage() } }
        screen.imageView1.setOnClickListener { closeWebView() }
        screen.imageView2.setOnClickListener {
            // With no player yet, the toggle only flips the flag, and the next prepared video
            // picks it up.
            vipSplashMuted = !vipSplashMuted
            (if (vipSplashMuted) 0f else 1f).let { volume -> vipSplashPlayer?.setVolume(volume, volume) }
        }
    }

    /** Loads the page that the starting intent asks for (the web app's main page by default). */
    protected fun drawScreen() {
        // When the intent carries no requestId, the earlier value is kept.
        requestId = intent.getStringExtra("requestId") ?: requestId
        setWebData(intent.getStringExtra("EXTRA_DATA") ?: "")
        // Push data is only stored here, because the page that would receive it has not loaded
        // yet.
        takePush(intent)
        // Because the Elvis chain stops early, linkedPage runs (and clears the stored links) only
        // when there is no loadUrl extra. The method defaults to get and GET_PARAM to empty.
        loadUrl(
            intent.getStringExtra("loadUrl") ?: linkedPage(intent) ?: getBaseUrl(),
            intent.getStringExtra("method") ?: "get",
            intent.getStringExtra("GET_PARAM") ?: ""
        )
    }

    /**
     * The page of the link that started the app (GateActivity): its deep_link_value (a path or a
     * full address of the web app), else the link itself when it is a page of the web app, else the
     * deep link value AppsFlyer delivered (ShinSGApplication). Each stored link is used once.
     */
    private fun linkedPage(intent: Intent): String? {
        // The intent's own data takes precedence over both stored links.
        val link = intent.data ?: EncryptKeyHolder.getDeepLink() ?: EncryptKeyHolder.getFirebaseDeepLink()
        // Order for the value: the stored deep-link value, then the link's deep_link_value
        // parameter, then the last stored value.
        val value = EncryptKeyHolder.getDeepLinkValue() ?: link?.getQueryParameter("deep_link_value")
            ?: EncryptKeyHolder.getAppsFlyerDeepLink()
        // All four stored values are cleared on every call, including the unused ones, so a later
        // start cannot pick them up again.
        EncryptKeyHolder.setDeepLink(null)
        EncryptKeyHolder.setFirebaseDeepLink(null)
        EncryptKeyHolder.setDeepLinkValue(null)
        EncryptKeyHolder.setAppsFlyerDeepLink(null)
        return when {
            // A full address is kept only if it starts with the base; otherwise the result is
            // null, with no fallback to the link. A path is appended: with base B, the value
            // /event/1 gives B followed by event/1.
            value != null -> if (value.startsWith("http")) value.takeIf { it.startsWith(getBaseUrl()) } else getBaseUrl() + value.removePrefix("/")
            // Reached only when no value was found at all; a link outside the base address gives
            // null.
            link?.toString()?.startsWith(getBaseUrl()) == true -> link.toString()
            else -> null
        }
    }

    /** Keeps a push tap's data (FingerIntentService, BelnoVexActivity) for the page. */
    private fun takePush(intent: Intent) {
        // Without pushData nothing changes, so an earlier pending push stays pending.
        if (!intent.hasExtra("pushData")) return
        // A newer push replaces one that has not been sent yet; missing texts are stored as empty
        // strings.
        pendingPush = JSONObject()
            .put("pushData", intent.getStringExtra("pushData"))
            .put("title", intent.getStringExtra("title") ?: "")
            .put("message", intent.getStringExtra("message") ?: "")
            .put("isActiveNotice", intent.getStringExtra("isActiveNotice") ?: "")
    }

    /** Hands a push tap's data to the loaded page as its Push/message event. */
    fun sendPendingPush() {
        val push = pendingPush ?: return
        // Cleared before sending, so a second call (for example after a further page load) sends
        // nothing.
        pendingPush = null
        sendEvent(EventTarget.PUSH, EventState.MESSAGE, push)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent, such as in drawScreen, see this intent.
        setIntent(intent)
        takePush(intent)
        val page = intent.getStringExtra("loadUrl") ?: linkedPage(intent)
        // When a page is being loaded, the push waits for that page; with no new page, it goes to
        // the page already shown.
        if (page != null) loadUrl(page, intent.getStringExtra("method") ?: "get", intent.getStringExtra("GET_PARAM") ?: "") else sendPendingPush()
        // Only the presence of SHAKE_FIT matters; its value is never read.
        if (intent.hasExtra("SHAKE_FIT")) sendEvent(EventTarget.MOTION, EventState.SHAKE, JSONObject())
    }

    /** Shows the stored start-splash image (LoadSplashUrlCoroutine) in place of the logo. */
    fun showSplashImage(url: String) {
        // An empty address leaves the logo in place.
        if (url.isEmpty()) return
        screen.imageView7.visibility = View.GONE
        Glide.with(this).load(url).centerCrop().into(screen.imageView16)
    }

    /**
     * The index lives in the companion, so every instance, subclass screens included, reads and
     * writes the same value.
     */
    fun currentMenuIndex(): Int = currentMenuIndex

    fun setCurrentMenuIndex(index: Int) {
        currentMenuIndex = index
    }

    /** Marks the tab at [index] as the selected one. */
    fun markMenu(index: Int) {
        listOf(screen.linearLayout3, screen.linearLayout7, screen.linearLayout10).forEachIndexed { i, tab ->
            tab.isSelected = i == index
            // An index outside 0..2, such as -1 before any selection, leaves every tab unselected
            // at alpha 0.6.
            tab.alpha = if (i == index) 1f else 0.6f
        }
    }

    /** Selects the tab at [index]; the home tab animates in when it comes from Brand or Play. */
    fun selectMenu(index: Int) {
        // A tap during the Play-to-Home animation is dropped, not queued.
        if (lottieHomeAnimating) return
        val from = currentMenuIndex
        // Only Brand to Home and Play to Home animate. Any other move, such as from -1 or Home to
        // Home, or any move to Brand or Play, stores the index and shows the static icons at once.
        if (index != MENU_HOME || (from != MENU_BRAND && from != MENU_PLAY)) {
            setCurrentMenuIndex(index)
            updateMenuState(this, false)
            return
        }
        // The index is not stored on this path; markMenu highlights the new tab while
        // currentMenuIndex still holds from, and the listener receives index.
        markMenu(index)
        screen.lottieView1.visibility = View.VISIBLE
        screen.imageView13.visibility = View.GONE
        // Listeners from an earlier play are removed, so one animation end cannot fire two
        // listeners.
        screen.lottieView1.removeAllAnimatorListeners()
        if (from == MENU_PLAY) {
            // Only Play to Home blocks further taps; Brand to Home can be interrupted.
            lottieHomeAnimating = true
            screen.lottieView1.addAnimatorListener(LottieHomeListener(index, this))
        } else {
            screen.lottieView1.addAnimatorListener(LottieAnimationListener(index, this))
        }
        screen.lottieView1.playAnimation()
    }

    /** Menu start: the bar's sections give way to the start animation, whose end selects [index]. */
    private fun startMenu(index: Int) {
        if (menuShowAnimating) return
        menuShowAnimating = true
        showBar(screen.linearLayout9)
        // Brand and Play sections are hidden, leaving the Home section with both animation views.
        screen.linearLayout3.visibility = View.GONE
        screen.linearLayout10.visibility = View.GONE
        screen.lottieView1.visibility = View.VISIBLE
        screen.lottieView2.visibility = View.VISIBLE
        // The two steps run one after the other in one coroutine: the delay finishes before the
        // menu step receives index.
        lifecycleScope.launch {
            DelayedStartCoroutine.startCoroutine(this)
            MenuShowCoroutine.startCoroutine(this, this@WebViewActivity, index)
        }
    }

    private fun showBar(bar: View) {
        // The bar is made visible first, so the slide back to translationY 0 can be seen.
        bar.visibility = View.VISIBLE
        bar.animate().translationY(0f).setDuration(BAR_MILLIS).setListener(AnimatorJobCancelListener(this))
        // The margin is refitted with this bar counted as shown.
        fitWebView()
    }

    private fun hideBar(bar: View) {
        // Hiding a bar that is not visible does nothing, margin included.
        if (bar.visibility != View.VISIBLE) return
        // The bar slides down by its own layout height; HideViewAnimatorListener receives the bar
        // for the end of the slide.
        bar.animate().translationY(bar.layoutParams.height.toFloat()).setDuration(BAR_MILLIS)
            .setListener(HideViewAnimatorListener(bar, this))
        // The bar is passed as leaving because it is still VISIBLE during the slide and would
        // otherwise still count.
        fitWebView(bar)
    }

    /** The page's bottom margin follows the bars left shown (all but [leaving]): their height, or none. */
    private fun fitWebView(leaving: View? = null) {
        val params = webView.layoutParams as ViewGroup.MarginLayoutParams
        // The tallest shown bar wins. For example, with the menu bar at 120 px and the function
        // bar at 80 px, the margin is 120; hiding the menu bar makes it 80. A negative layout
        // height constant never exceeds 0, so it counts as no bar.
        val height = listOf(screen.linearLayout9, screen.linearLayout6)
            .filter { it !== leaving && it.visibility == View.VISIBLE }.maxOfOrNull { it.layoutParams.height } ?: 0
        // Cancelling the pending refit means that only the latest bar state gets applied.
        job?.cancel()
        job = lifecycleScope.launch {
            // The margin animation starts only after DelayCoroutine returns; a cancel before then
            // skips it.
            DelayCoroutine().runSuspend(this)
            webView.startAnimation(
                if (height > 0) BottomMarginAnimation(params, height, this@WebViewActivity)
                else ResetMarginAnimation(params, this@WebViewActivity)
            )
        }
    }

    override fun onDestroy() {
        // The identity check keeps an older instance's destroy from clearing a newer main screen
        // that has already registered.
        if (activity === this) activity = null
        super.onDestroy()
    }

    /**
     * Read on every call, so drawScreen and linkedPage follow the current server setting.
     */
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

    /**
     * The only button is OK and the dialog cannot be cancelled, so the confirm event is the only
     * way out.
     */
    fun showSessionFailedDialog(message: String, callback: EventCallback): MessageDialogFragment =
        MessageDialogFragment.Builder()
            .setMessage(message)
            .setSecondaryButton(getString(R.string.ok_button)) { callback.onEvent(null, "confirm", null) }
            .setCancelable(false)
            .buildAndShow(supportFragmentManager)

    override fun sendResult(requestId: String, resultCode: String, result: JSONObject) {
        // The result object is passed as its text inside the JSCallback, which is sent to the page
        // once serialized.
        val json = Json.encodeToString(JSCallback(requestId, resultCode, result.toString()))
        lifecycleScope.launch { SendJavaScriptCoroutine(json, this@WebViewActivity).runSuspend(this) }
    }

    override fun sendEvent(target: EventTarget, event: EventState, json: JSONObject) =
        sendOutLinkEvent(target.value, event.value, json)

    override fun sendOutLinkEvent(eventName: String, eventType: String, params: JSONObject?) {
        // A null params becomes empty text. The serialized event is parsed back into a JSONObject,
        // so the template inlines it as an object literal inside eventListener(...).
        val json = JSONObject(Json.encodeToString(JSEventCallback(eventName, eventType, params?.toString() ?: "")))
        // lifecycleScope runs the call on the main thread, which evaluateJavascript needs, and
        // drops it after the screen is destroyed.
        lifecycleScope.launch { webView.evaluateJavascript("eventListener($json)", null) }
    }

    /** Navigator.vipRoomSplash: the VIP room's splash over the page, its video ("videoUrl") or else its image ("imgUrl"). */
    override fun sendJsonEvent(json: JSONObject) {
        // optString gives empty text when videoUrl is missing, and that selects the image layout.
        val video = json.optString("videoUrl")
        // Exactly one of the video and image layouts is shown.
        screen.relativeLayout3.visibility = if (video.isNotEmpty()) View.VISIBLE else View.GONE
        screen.relativeLayout2.visibility = if (video.isEmpty()) View.VISIBLE else View.GONE
        if (video.isNotEmpty()) {
            // The volume is applied here because the player only exists once the video is
            // prepared; keeping the player lets later toggles reach it.
            screen.videoView.setOnPreparedListener { player ->
                vipSplashPlayer = player
                (if (vipSplashMuted) 0f else 1f).let { player.setVolume(it, it) }
                player.start()
            }
            screen.videoView.setVideoURI(Uri.parse(video))
        } else {
            Glide.with(this).load(json.optString("imgUrl")).into(screen.imageView17)
        }
        screen.relativeLayout1.visibility = View.VISIBLE
        lifecycleScope.launch {
            // The splash fades in over BAR_MILLIS, 250 ms.
            StartAnimationCoroutine(screen.relativeLayout1, AlphaAnimation(0f, 1f).apply { duration = BAR_MILLIS }).runSuspend(this)
        }
    }

    /** ProgressBar.setProgress: the page's loading state, which the progress state shows as the loading indicator. */
    override fun setWebDataFlag(bSet: Boolean) = setKeepScreenOn2(bSet)

    override fun goBackPage() {
        // With no history left, the screen finishes rather than staying on its first page.
        if (webView.canGoBack()) webView.goBack() else finish()
    }

    override fun handleMenu(type: MenuType) {
        // Every type other than FUNCTION_BAR, START_MENU included, hides the menu bar.
        hideBar(if (type == MenuType.FUNCTION_BAR) screen.linearLayout6 else screen.linearLayout9)
    }

    override fun showMenu(type: MenuType, index: Int) {
        when (type) {
            MenuType.FUNCTION_BAR -> showBar(screen.linearLayout6)
            MenuType.MENU_BAR -> {
                showBar(screen.linearLayout9)
                // Tab selection is left to SelectMenuCoroutine, after the bar has started sliding
                // in.
                lifecycleScope.launch { SelectMenuCoroutine.startCoroutine(this, this@WebViewActivity, index) }
            }
            MenuType.START_MENU -> startMenu(index)
        }
    }

    /** The page passes its bottom offset in pixels (null for none) as the second argument. */
    override fun showToast(message: String, duration: Int?) {
        // The toast is always short. With an offset it sits bottom-centred that many pixels up;
        // for example, 200 places it 200 px above the bottom edge.
        val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
        duration?.let { toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, it) }
        toast.show()
    }

    override fun loadUrl(url: String, method: String, data: String) = webView.loadWithMethod(url, method, data)

    override suspend fun captureScreen(mode: CaptureMode): Bitmap? = when (mode) {
        // SCREEN draws the whole window's root view, bars and sheet included; FULL_WEB suspends
        // until the web view's own capture is ready.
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
        // The page's point, VIP and sign-in flags, tab, reward use, reward code and reward count.
        pointParams = RewardParams(BARCODE_MILLIS, card, barcode, "")
        // The reward code uses otherBarcode and label, while the point code uses the main barcode;
        // both get the same countdown.
        rewardParams = RewardParams(BARCODE_MILLIS, card, otherBarcode, "", label)
        // The position is shown with grouping: 12345 shows as 12,345 in a locale that groups with
        // commas.
        screen.textView9.text = DecimalFormat("#,###").format(position)
        screen.linearLayout1.visibility = if (isEditable) View.VISIBLE else View.GONE
        screen.linearLayout12.setBackgroundResource(if (isVisible) R.color.vip_background else R.color.white)
        screen.textView10.visibility = if (isSelected) View.VISIBLE else View.GONE
        // count fills the reward tab's label.
        screen.textView10.text = getString(R.string.barcode_reward_tab, count)
        // The reward code shows once the member passes the reward biometric check (resultLiveData 0).
        screen.textView10.setOnClickListener { showBiometricPrompt(requestId, BioAuthRequest.FROM_REWARD) }
        openSheet(coupon = false)
        // The reward code opens directly only when the reward tab is selected and label starts
        // with "reward"; otherwise the point code shows first.
        if (isSelected && label.startsWith("reward")) {
            lifecycleScope.launch { RewardClickCoroutine.startCoroutine(this, this@WebViewActivity) }
        } else {
            showCode(pointParams, BarcodeTarget.POINT)
        }
    }

    /** Barcode.viewCouponBarcode: the coupon's code in the sheet. */
    override fun updateBarcode(card: BarcodeCard, barcode: QrBarcodeEntity) {
        openSheet(coupon = true)
        // A coupon code is kept only in shownParams, so the point and reward codes stay as they
        // were.
        shownParams = RewardParams(BARCODE_MILLIS, card, barcode, "")
        lifecycleScope.launch { LaunchCouponCoroutine(this@WebViewActivity).runSuspend(this) }
        // Coupons are loaded through the POINT target.
        barcodeViewModel.loadBarcode(shownParams!!, BarcodeTarget.POINT)
    }

    private fun openSheet(coupon: Boolean) {
        // A coupon swaps the point/reward header (linearLayout12) for linearLayout4.
        screen.linearLayout12.visibility = if (coupon) View.GONE else View.VISIBLE
        screen.linearLayout4.visibility = if (coupon) View.VISIBLE else View.GONE
        screen.linearLayout5.visibility = View.VISIBLE
        screen.constraintLayout1.visibility = View.VISIBLE
    }

    /** Shows the point or the reward code in the sheet, its tab marked. */
    private fun showCode(params: RewardParams?, target: BarcodeTarget) {
        // The value is null before showBarcode has run, or for the reward after releaseBarcode;
        // the sheet then stays as it is.
        params ?: return
        shownParams = params
        // Exactly one of the two tabs is marked.
        screen.textView11.isSelected = target == BarcodeTarget.POINT
        screen.textView10.isSelected = target == BarcodeTarget.REWARD
        lifecycleScope.launch { LaunchBarcodeCoroutine(this@WebViewActivity).runSuspend(this) }
        barcodeViewModel.loadBarcode(params, target)
    }

    /** Navigator.closeSplashPopup: closes the VIP room splash. */
    override fun closeWebView() {
        // The mute flag is kept. Dropping the player means a later toggle finds null and touches
        // no stopped player.
        screen.videoView.stopPlayback()
        vipSplashPlayer = null
        screen.relativeLayout1.visibility = View.GONE
    }

    /** The page is ready: the start splash and the loading indicator go. */
    override fun onPageReady() {
        hideCommonLoading()
        // Hiding this layout removes the start splash that onCreate showed.
        screen.constraintLayout2.visibility = View.GONE
    }

    /** Barcode.hideBarcode: closes and releases the barcode sheet. */
    override fun reloadPage() {
        lifecycleScope.launch { ReleaseCoroutine(this@WebViewActivity).runSuspend(this) }
    }

    /**
     * OK runs confirm and Cancel runs cancel; the dialog cannot be cancelled, so one of the two
     * always runs.
     */
    fun showConfirmDialog(message: String, callback: EnrollCallback): MessageDialogFragment =
        MessageDialogFragment.Builder()
            .setMessage(message)
            .setSecondaryButton(getString(R.string.ok_button)) { callback.confirm() }
            .setPrimaryButton(getString(R.string.cancel_button)) { callback.cancel() }
            .setCancelable(false)
            .buildAndShow(supportFragmentManager)

    /**
     * This has the same two-button layout, with the callback wrapped once in RunCallback for OK
     * and once in CancelCallback for Cancel.
     */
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
            // Only this class sets it, from onCreate and onDestroy.
            private set

        // Returns null before the first main screen is created and after it is destroyed.
        fun getInstance(): WebViewActivity? = activity

        /** The selected menu tab, kept for every main screen (-1 before the first selection). */
        var currentMenuIndex = -1

        // These values are also the tab indexes in the listener list of bindScreenViews.
        const val MENU_BRAND = 0
        const val MENU_HOME = 1
        const val MENU_PLAY = 2

        // Used for both bar slides and the VIP splash fade.
        private const val BAR_MILLIS = 250L

        /** The barcode's countdown, as the full-screen barcode has it. */
        private const val BARCODE_MILLIS = 2 * 60 * 1000L
    }
}

/** Marks the tab at the current menu index; while [homeAnimating] the home tab shows its animation, else its icon. */
fun updateMenuState(activity: WebViewActivity, homeAnimating: Boolean) {
    val screen = activity.binding as HomeScreenBinding
    // Highlights the stored index, which selectMenu has already set on its non-animated path.
    activity.markMenu(activity.currentMenuIndex())
    screen.lottieView1.visibility = if (homeAnimating) View.VISIBLE else View.GONE
    // Exactly one of the animation view and the static home icon is visible.
    screen.imageView13.visibility = if (homeAnimating) View.GONE else View.VISIBLE
}

/** Closes the barcode sheet: its codes stop following the view model, images and numbers are cleared. */
fun releaseBarcode(activity: WebViewActivity) {
    val screen = activity.binding as HomeScreenBinding
    // Removes every observer of barcodeData owned by this activity, not only the sheet's.
    activity.barcodeViewModel.barcodeData().removeObservers(activity)
    screen.constraintLayout1.visibility = View.GONE
    screen.linearLayout5.visibility = View.GONE
    // The code images and texts are cleared, so a reopened sheet never shows the previous code.
    screen.imageView5.setImageDrawable(null)
    screen.imageView6.setImageDrawable(null)
    screen.textView2.text = ""
    screen.textView6.text = ""
    // With rewardParams cleared, a later passed check finds null and shows nothing until
    // showBarcode runs again; pointParams is kept.
    activity.rewardParams = null
}

/** The code's text in groups of four ("1234 5678 90"). */
fun formatBarcodeText(activity: WebViewActivity, text: String): String = text.chunked(4).joinToString(" ")
