/*
 * Hosts a secondary web view that answers bridge events from outside web content, either by making
 * an encrypted reward request or by closing with the event data as its result. onEventRequest
 * first makes sure an encryption key exists, fetching one if needed, and then hands off to
 * dispatchEvent. For the three reward events, dispatchEvent serializes a GameRewardUserInfo,
 * encrypts it with AES-GCM and calls the repository inside lifecycleScope. The outcome goes
 * through a one-shot LiveData observer that reports back with sendOutLinkEvent. onCreate sets
 * outboundType from the intent and the load URL's host, finish() packs type-dependent extras into
 * the result Intent, and onPause/onResume drive page audio scripts.
 */
package com.f1.shinSG.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.jsbridge.params.EventState
import app.jsbridge.params.EventTarget
import app.databinding.HomeScreenBinding
import app.security.AesGcmCipher
import app.security.EncryptKeyHolder
import com.f1.shinSG.data.entity.EncryptRequest
import com.f1.shinSG.data.entity.GameRewardUserInfo
import com.f1.shinSG.data.repository.remote.model.GameRewardResponse
import com.google.gson.Gson
import kotlinx.coroutines.launch
import api.ApiResult
import org.json.JSONObject
import logging.AppLog

class OutboundWebViewActivity : OutboundWebViewBase() {

    /**
     * Result handed to setResult in finish(); finishWithIntent or returnResultToCaller may fill
     * it, otherwise finish() creates a blank one.
     */
    private var resultIntent: Intent? = null
    private var loadUrl: String = ""
    /**
     * onCreate sets it from the intent extra, and the load URL's host can override it;
     * returnResultToCaller switches it to ResultForOutLink. finish() reads it to decide which
     * extras to add.
     */
    var outboundType = OutboundType.Others
        private set

    /** 결제 완료/결과(리턴) URL */
    var returnUrl: String? = null

    /** 결제 완료/결과(리턴) 파라미터 */
    var returnParam: String? = null

    /** 뒤로가기 Function이 있는 경우 */
    var backFunction = ""
        private set

    /**
     * action and targetUrl have public setters. finish() copies them into the result only for
     * Eshop and Travel, and only when non-empty.
     */
    var action: String = ""

    var targetUrl: String = ""

    enum class OutboundType {
        MyWalletSSGPAY, ResultForOutLink, Eshop, Travel, Others
    }

    companion object {

        /**
         * Runs the page's audioReStart function through a javascript: URL. The cast means binding
         * must be a HomeScreenBinding.
         */
        private fun restartAudio(activity: OutboundWebViewActivity) {
            AppLog.info("call javascript:audioReStart()")
            (activity.binding as HomeScreenBinding).webView.loadUrl("javascript:audioReStart()")
        }

        /**
         * Runs the restart on the UI thread because the WebView may only be touched there. The
         * delayed post in onResume reaches it through here.
         */
        private fun postRestartAudio(activity: OutboundWebViewActivity) {
            activity.apply {
                runOnUiThread {
                    restartAudio(this)
                }

            }
        }

    }


    /**
     * optString gives an empty string when eventName or eventType is missing. With a cached key
     * the event is dispatched at once; otherwise the key is fetched and the event is dispatched
     * only on success. On failure the same target/eventType receives the fixed error JSON with
     * statusCode ERROR and successOrNot N.
     */
    fun onEventRequest(params: JSONObject) {
        val target = params.optString("eventName")
        val eventType = params.optString("eventType")

        val encryptKey = EncryptKeyHolder.instance.encryptKey()
        if (encryptKey != null) {
            dispatchEvent(target, eventType, params)
        } else {
            fetchEncryptKey(object : BaseWebViewActivity.SuccessCallback {
                override fun onFailure() {
                    AppLog.debug("ApiEncryptKeyListener onFail()")
                    sendOutLinkEvent(
                        target, eventType,
                        JSONObject(
                            "{\"errorMessage\":\"encrypt key error.\",\"statusCode\":\"ERROR\",\"successOrNot\":\"N\"}"
                        )
                    )
                }

                override fun onSuccess() {
                    AppLog.info("ApiEncryptKeyListener onSuccess()")
                    dispatchEvent(target, eventType, params)
                }
            })
        }
    }


    /**
     * A network call happens only when target is "OutLink" and eventType is one of getAppCoupon,
     * getReward or getRewardCoupon. Every other pair closes the activity and returns eventData to
     * the caller.
     */
    private fun dispatchEvent(target: String, eventType: String, eventData: JSONObject) {

        when {
            target == "OutLink" -> {
                when (eventType) {

                    // 외부 컨텐츠에서 메인 웹뷰로 전달된 응모 혜택 정보를 사용하여 보상 지급 요청
                    "getAppCoupon" -> {
                        // params may be null when the event has no "params" object. The optString
                        // reads on it then sit inside the try below, so an exception there is
                        // reported as a Failure.
                        val params = eventData.optJSONObject("params")



                        // The coroutine is tied to the activity lifecycle and is cancelled when
                        // the activity is destroyed.
                        lifecycleScope.launch {
                            // Each request gets its own LiveData, used only to bring one result
                            // back to an observer bound to this activity.
                            val ldEmpty = MutableLiveData<ApiResult<GameRewardResponse>?>()
                            val observer = Observer<ApiResult<GameRewardResponse>?> { result ->
                                ldEmpty.removeObservers(this@OutboundWebViewActivity)

                                // There are three outcomes. Success has its data serialized by
                                // Gson and reparsed into a JSONObject, Failure yields an error
                                // message, and null, which comes from a key or encryption problem,
                                // yields UnKnownException.
                                when (result) {
                                    is ApiResult.Success<*> -> {
                                        AppLog.debug("getAppCoupon result : ${result.data}")

                                        val jsonString = Gson().toJson(result.data)
                                        AppLog.debug("getAppCoupon Gson().toJson(it) : $jsonString")

                                        val successObject = JSONObject(jsonString)


                                        sendOutLinkEvent(target, eventType, successObject)
                                    }

                                    is ApiResult.Failure -> {
                                        AppLog.debug("getAppCoupon error exception : ${result.exception}")

                                        // Only the text before the first colon is kept. For
                                        // example, "java.io.IOException: timeout" becomes the
                                        // errorMessage "java.io.IOException." with a period
                                        // appended.
                                        val errorMessage = result.exception.toString().split(":")
                                        val failureObject = JSONObject(
                                            "{\"errorMessage\":\"" + errorMessage[0] + ".\",\"statusCode\":\"ERROR\",\"successOrNot\":\"N\"}"
                                        )


                                        sendOutLinkEvent(target, eventType, failureObject)
                                    }

                                    else -> {
                                        AppLog.debug("getAppCoupon else")


                                        sendOutLinkEvent(
                                            target, eventType, JSONObject(
                                                "{\"errorMessage\":\"UnKnownException.\",\"statusCode\":\"ERROR\",\"successOrNot\":\"N\"}"
                                            )
                                        )
                                    }
                                }
                            }

                            // The observer is registered before any setValue, so the early-exit
                            // paths that post null still reach it. LiveData delivers only while
                            // the activity is at least started; a result that arrives while it is
                            // stopped is delivered on the next start.
                            ldEmpty.observe(this@OutboundWebViewActivity, observer)

                            // The key is read again here rather than reused. A missing or
                            // undecodable key posts null, which replies with UnKnownException.
                            val encryptKey = EncryptKeyHolder.instance.encryptKey()
                            val secretKey = encryptKey?.let { AesGcmCipher.decodeKey(it) }
                            if (secretKey == null) {
                                ldEmpty.setValue(null)
                                return@launch
                            }

                            // The try covers serialization, encryption and the network call, so an
                            // exception from any of them turns into ApiResult.Failure.
                            val result: ApiResult<GameRewardResponse>? = try {
                                val jsonString: String = Gson().toJson(
                                    GameRewardUserInfo(
                                        cid = params.optString("cid"),
                                        externalKey = params.optString("externalKey"),
                                        eventBnftId = params.optString("eventBnftId"),
                                        eventCode = params.optString("eventCode"),
                                        storeCode = params.optString("storeCode"),
                                    )
                                )

                                // A null ciphertext posts null and returns from the coroutine,
                                // skipping the final setValue below.
                                val base64 = AesGcmCipher.encryptGcm(jsonString, secretKey)
                                if (base64 == null) {
                                    ldEmpty.setValue(null)
                                    return@launch
                                }
                                AppLog.debug("getAppCoupon request : $base64")


                                val param = EncryptRequest(base64)
                                // The repository's ApiResult is passed through unchanged to the
                                // observer.
                                repository.getAppCoupon(param)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ApiResult.Failure(e)
                            }
                            // The value is set from the lifecycleScope coroutine, which runs on
                            // the main dispatcher as setValue requires.
                            ldEmpty.setValue(result)
                        }
                    }


                    // 외부 컨텐츠 메인 웹뷰로  전달된 응모 혜택 정보를 사용하여 보상 지급 요청
                    "getReward" -> {
                        // Follows the same flow as getAppCoupon, but sends rwPlcyNo instead of
                        // eventBnftId/storeCode and calls getGameReward.
                        val params = eventData.optJSONObject("params")


                        lifecycleScope.launch {
                            val ldEmpty = MutableLiveData<ApiResult<GameRewardResponse>?>()
                            val observer = Observer<ApiResult<GameRewardResponse>?> { result ->
                                ldEmpty.removeObservers(this@OutboundWebViewActivity)

                                when (result) {
                                    is ApiResult.Success<*> -> {
                                        AppLog.debug("getReward result : ${result.data}")

                                        val jsonString = Gson().toJson(result.data)
                                        AppLog.debug("getReward Gson().toJson(it) : $jsonString")

                                        val successObject = JSONObject(jsonString)


                                        sendOutLinkEvent(target, eventType, successObject)
                                    }

                                    is ApiResult.Failure -> {
                                        AppLog.debug("getReward error exception : ${result.exception}")

                                        val errorMessage = result.exception.toString().split(":")
                                        val failureObject = JSONObject(
                                            "{\"errorMessage\":\"" + errorMessage[0] + ".\",\"statusCode\":\"ERROR\",\"successOrNot\":\"N\"}"
                                        )


                                        sendOutLinkEvent(target, eventType, failureObject)
                                    }

                                    else -> {
                                        AppLog.debug("getReward else")


                                        sendOutLinkEvent(
                                            target, eventType, JSONObject(
                                                "{\"errorMessage\":\"UnKnownException.\",\"statusCode\":\"ERROR\",\"successOrNot\":\"N\"}"
                                            )
                                        )
                                    }
                                }
                            }

                            ldEmpty.observe(this@OutboundWebViewActivity, observer)

                            val encryptKey = EncryptKeyHolder.instance.encryptKey()
                            val secretKey = encryptKey?.let { AesGcmCipher.decodeKey(it) }
                            if (secretKey == null) {
                                ldEmpty.setValue(null)
                                return@launch
                            }

                            val result: ApiResult<GameRewardResponse>? = try {
                                val jsonString = Gson().toJson(
                                    GameRewardUserInfo(
                                        cid = params.optString("cid"),
                                        rwPlcyNo = params.optString("rwPlcyNo"),
                                        externalKey = params.optString("externalKey"),
                                        eventCode = params.optString("eventCode"),
                                    )
                                )

                                val base64 = AesGcmCipher.encryptGcm(jsonString, secretKey)
                                if (base64 == null) {
                                    ldEmpty.setValue(null)
                                    return@launch
                                }
                                AppLog.debug("getGameReward request : $base64")


                                val param = EncryptRequest(base64)
                                repository.getGameReward(param)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ApiResult.Failure(e)
                            }
                            ldEmpty.setValue(result)
                        }
                    }

                    "getRewardCoupon" -> {
                        // Follows the same flow, except that key decoding happens inside the try,
                        // so an exception from decodeKey becomes a Failure reply here.
                        val params = eventData.optJSONObject("params")


                        lifecycleScope.launch {
                            val ldEmpty = MutableLiveData<ApiResult<GameRewardResponse>?>()
                            val observer = Observer<ApiResult<GameRewardResponse>?> { result ->
                                ldEmpty.removeObservers(this@OutboundWebViewActivity)

                                when (result) {
                                    is ApiResult.Success<*> -> {
                                        AppLog.debug("getRewardCoupon result : ${result.data}")

                                        val jsonString = Gson().toJson(result.data)
                                        AppLog.debug("getRewardCoupon Gson().toJson(it) : $jsonString")

                                        val successObject = JSONObject(jsonString)


                                        sendOutLinkEvent(target, eventType, successObject)
                                    }

                                    is ApiResult.Failure -> {
                                        AppLog.debug("getRewardCoupon error exception : ${result.exception}")

                                        val errorMessage = result.exception.toString().split(":")
                                        val failureObject = JSONObject(
                                            "{\"errorMessage\":\"" + errorMessage[0] + ".\",\"statusCode\":\"ERROR\",\"successOrNot\":\"N\"}"
                                        )


                                        sendOutLinkEvent(target, eventType, failureObject)
                                    }

                                    else -> {
                                        AppLog.debug("getRewardCoupon else")


                                        sendOutLinkEvent(
                                            target, eventType, JSONObject(
                                                "{\"errorMessage\":\"UnKnownException.\",\"statusCode\":\"ERROR\",\"successOrNot\":\"N\"}"
                                            )
                                        )
                                    }
                                }
                            }

                            ldEmpty.observe(this@OutboundWebViewActivity, observer)

                            val encryptKey = EncryptKeyHolder.instance.encryptKey()
                            if (encryptKey == null) {
                                ldEmpty.setValue(null)
                                return@launch
                            }

                            val result: ApiResult<GameRewardResponse>? = try {
                                val secretKey = AesGcmCipher.decodeKey(encryptKey)
                                if (secretKey == null) {
                                    ldEmpty.setValue(null)
                                    return@launch
                                }

                                val jsonString = Gson().toJson(
                                    GameRewardUserInfo(
                                        cid = params.optString("mberNo"),
                                        couponId = params.optString("couponId"),
                                        externalKey = params.optString("externalKey"),
                                        eventCode = params.optString("eventCode"),
                                    )
                                )

                                val base64 = AesGcmCipher.encryptGcm(jsonString, secretKey)
                                if (base64 == null) {
                                    ldEmpty.setValue(null)
                                    return@launch
                                }
                                AppLog.debug("getGameRewardCoupon request : $base64")
                                val param = EncryptRequest(base64)

                                repository.getGameRewardCoupon(param)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ApiResult.Failure(e)
                            }
                            ldEmpty.setValue(result)
                        }
                    }

                    else -> {
                        // An unknown OutLink eventType closes the activity and returns the event
                        // data.
                        returnResultToCaller(eventData)
                    }
                }
            }


            else -> {
                // Any target other than "OutLink" is treated the same way.
                returnResultToCaller(eventData)
            }
        }
    }


    /**
     * Marking the type as ResultForOutLink makes finish() add no type-specific extras. The whole
     * event JSON travels as a string under "resultOutLinkParams".
     */
    private fun returnResultToCaller(data: JSONObject) {
        outboundType = OutboundType.ResultForOutLink

        val intent = Intent()
        resultIntent = intent
        intent.putExtra("resultOutLinkParams", data.toString())

        finishWithIntent(intent)
    }


    /**
     * Returns true when the URL's host equals, or is a subdomain of, any of the six listed
     * domains.
     */
    private fun isEshopUrl(url: String?): Boolean {
        if (url == null) {
            return false
        }

        return (isHostOf(url, "m.shop.example") || isHostOf(url, "m-eshop.shop.example") || isHostOf(
            url, "pay.shop.example"
        ) || isHostOf(url, "member.shop.example") || isHostOf(url, "cs.shop.example") || isHostOf(
            url, "event.shop.example"
        ))
    }

    /**
     * Compares the lowercased host exactly or by dot-suffix. For example, host "a.m.shop.example"
     * matches "m.shop.example", while "xm.shop.example" does not. A null URL, or one whose host
     * Uri cannot find, gives false.
     */
    private fun isHostOf(url: String?, domain: String): Boolean {
        val host = url?.let { Uri.parse(it).host }?.lowercase() ?: return false
        return host == domain || host.endsWith(".$domain")
    }


    /**
     * Outbound 웹뷰의 Login 결과를 MAIN 페이지 웹뷰로 전달함.
     */
    override fun sendLoginResultToMain(params: JSONObject) {
        AppLog.info("sendLoginResultToMain()")


        // Reads the static main-activity reference; when it is null the login result is only
        // logged and not delivered.
        if (WebViewActivity.activity != null) {
            val baseActivity = WebViewActivity.activity

            baseActivity?.sendEvent(EventTarget.WEB_VIEW, EventState.LOGIN_SUCCESS, params)
        } else {
            AppLog.info("baseActivity is null")
        }
    }

    /**
     * True while the last loaded URL contains one of the two item-view paths; onResume then skips
     * the audio restart.
     */
    private var itemViewPage: Boolean = false

    /**
     * The base class loads first, and the flag is updated for every load, so it always reflects
     * the most recent URL.
     */
    override fun loadUrl(url: String, method: String, param: String) {
        super.loadUrl(url, method, param)
        itemViewPage =
            url.contains("/item/fitItemView.ssg") || url.contains("/item/deptLiveItemView.ssg")

    }

    /**
     * Storing the intent first makes finish() add its extras to this intent instead of a blank
     * one.
     */
    fun finishWithIntent(intent: Intent) {
        resultIntent = intent
        finish()
    }


    /**
     * Every path adds OUTBOUND_TYPE and ends with RESULT_OK. The extras that follow depend on
     * outboundType.
     */
    override fun finish() {
        AppLog.info("type : $outboundType, action : $action, targetUrl : $targetUrl")

        var intent = resultIntent
        if (resultIntent == null) {
            intent = Intent()
            resultIntent = intent
        }

        // intent cannot be null here because the block above fills resultIntent when it is empty.
        intent!!.putExtra("OUTBOUND_TYPE", outboundType)

        if (outboundType == OutboundType.MyWalletSSGPAY) {
            if (returnUrl != null && returnUrl != "") {
                intent.putExtra("ssgRtnUrl", returnUrl)
            }

            if (returnParam != null && returnParam != "") {
                intent.putExtra("ssgRtnParam", returnParam)
            }
            // Clears the same window flag value that onCreate sets for this type.
            window?.clearFlags(8192)
        } else if (outboundType == OutboundType.Eshop) {
            // requestId is inherited from the base class and is set in onCreate only for Eshop and
            // Travel URLs.
            if (requestId.isNotEmpty()) {
                intent.putExtra("requestId", requestId)
            }

            if (action.isNotEmpty()) {
                intent.putExtra("action", action)
            }

            if (targetUrl.isNotEmpty()) {
                intent.putExtra("targetUrl", targetUrl)
            }

        } else if (outboundType == OutboundType.Travel) {
            if (requestId.isNotEmpty()) {
                intent.putExtra("requestId", requestId)
            }

            if (action.isNotEmpty()) {
                intent.putExtra("action", action)
            }

            if (targetUrl.isNotEmpty()) {
                intent.putExtra("targetUrl", targetUrl)
            }
        }

        setResult(RESULT_OK, intent)

        super.finish()
    }

    /**
     * The order matters: the type comes from the intent, then URL checks may override it, bridges
     * are added, backFunction is normalized, and drawScreen runs last with all state in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppLog.info("OutboundWebViewActivity onCreate()")

        val intent = intent
        // A missing or unreadable OUTBOUND_TYPE extra falls back to Others.
        var type =
            IntentUtils.getEnumExtra(intent, "OUTBOUND_TYPE", OutboundType::class.java)
        if (type == null) {
            type = OutboundType.Others
        }

        outboundType = type
        if (OutboundType.MyWalletSSGPAY == type) {
            getWindow().setFlags(8192, 8192)
        }

        // When the extra is absent, toString yields the text "null". Uri finds no host in that, so
        // both host checks below return false.
        loadUrl = intent.getStringExtra("loadUrl").toString()
        if (isEshopUrl(loadUrl)) {
            outboundType = OutboundType.Eshop

            requestId = intent.getStringExtra("requestId") ?: ""

            // Only Eshop pages get both the menu bar and the function bar.
            handleMenu(BaseWebViewActivity.MenuType.MENU_BAR)
            handleMenu(BaseWebViewActivity.MenuType.FUNCTION_BAR)
        }

        // This check runs after the Eshop one, so a tour host ends up as Travel.
        if (isHostOf(loadUrl, "tour.example")) {
            outboundType = OutboundType.Travel
            requestId = intent.getStringExtra("requestId") ?: ""
        }

        // Both bridges are added whatever the type.
        addEshopBridge(this)
        addTravelBridge(this)


        backFunction = intent.getStringExtra("backFunction") ?: ""

        AppLog.info("outboundType=$outboundType, backFunction=$backFunction")

        // Adds the scheme when it is missing. For example, "goBack()" becomes
        // "javascript:goBack()", and a value already starting with "javascript" is left alone.
        if (backFunction.isNotEmpty() && !backFunction.startsWith("javascript")) {
            backFunction = "javascript:$backFunction"

            AppLog.info("(2) backFunction=$backFunction")
        }

        drawScreen()
    }


    /**
     * The script's return value is not used.
     */
    private fun onBgmStopResult(result: String?) {
        // do nothing
    }


    /**
     * For Travel pages the page is asked to stop its background music before the activity pauses.
     */
    override fun onPause() {
        if (outboundType == OutboundType.Travel) {
            AppLog.debug("onPause() window.travelAppBgmStop()")
            (binding as HomeScreenBinding).webView.evaluateJavascript("window.travelAppBgmStop()") { result ->
                onBgmStopResult(result)
            }
        }


        super.onPause()
    }


    /**
     * The script's return value is not used.
     */
    private fun onBgmStartResult(result: String?) {
        // do nothing
    }


    /**
     * Runs after super.onResume(). The audio restart waits 500 ms and is skipped on item-view
     * pages. Travel pages are also asked to start their background music.
     */
    override fun onResume() {
        AppLog.info("onResume() called")
        super.onResume()

        if (!itemViewPage) {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({ postRestartAudio(this) }, 500)
        }

        if (outboundType == OutboundType.Travel) {
            AppLog.debug("onResume() window.travelAppBgmStart()")
            (binding as HomeScreenBinding).webView.evaluateJavascript("window.travelAppBgmStart()") { result ->
                onBgmStartResult(result)
            }
        }
    }


}
