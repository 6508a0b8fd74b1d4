/*
 * Starts the app process: onCreate first hands the legacy app definition and context to the older
 * application classes, then configures each analytics, login, messaging, queue and security SDK in
 * one fixed sequence, with keys taken from string resources or EncryptKeyHolder. Two steps keep
 * working after onCreate returns. fetchAdvertisingId runs on an IO coroutine that later writes the
 * ad id to TagWorks and the injected AdIdProvider, and initAppsFlyer leaves a deep-link callback
 * that stores the first deep-link value. The companion exposes this instance and the started
 * AppsFlyerLib, both null until onCreate runs.
 */
package com.f1.shinSG

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import co.ab180.airbridge.Airbridge
import co.ab180.airbridge.AirbridgeLogLevel
import co.ab180.airbridge.AirbridgeOptionBuilder
import com.F1.ShinSG.R
import com.appsflyer.AppsFlyerLib
import com.belnovex.android.BelnoVexManager
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.quavifen.api.Property
import com.eldelia.tagworks.TagWorks
import com.eldelia.tagworks.TagWorksConfig
import app.di.HiltBaseApplication
import java.io.IOException
import javax.inject.Inject
import com.kakao.sdk.common.KakaoSdk
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.AppLog
import app.security.EncryptKeyHolder
import security.SecurityInitializer
import app.secure.storage.AdIdProvider

class ShinSGApplication : HiltBaseApplication() {

    /**
     * Read only from the ad-id coroutine; being lateinit, it must be injected before that
     * coroutine reaches putString, or the access throws.
     */
    @Inject
    lateinit var dataStoreRepository: AdIdProvider
    override fun onCreate() {
        super.onCreate()
        // Set right after super.onCreate, so applicationInstance is null for any code that runs
        // before that point.
        instance = this
        // The legacy screens' request table (mMapProtocol) and server addresses
        com.F1.ShinSG.SWalletApplication.initAppDefinition(this)
        // and their application context
        com.F1.ShinSG.SSGApplication.appContext = this

        //에어브릿지, 카카오 초기화
        Airbridge.initializeSDK(this, AirbridgeOptionBuilder(getString(R.string.AIRBRIDGE_APP_NAME), getString(R.string.AIRBRIDGE_APP_SDK_TOKEN)).setLogLevel(
            AirbridgeLogLevel.DEBUG).build())
        KakaoSdk.init(this, getString(R.string.kakao_app_key))
        // Facebook SDK (share dialog), with the app id and client token of the manifest's meta-data
        FacebookSdk.sdkInitialize(this)
        // Firebase (push token), with the project settings of strings_bind.xml
        FirebaseApp.initializeApp(this)

        //quavifen : 대기열 API 설정
        AppLog.debug("ShinSGApplication::quavifen setting start")
        // Queue calls go over plain http to port 80 on the host from resources, and with retry at
        // 0 a failed call is not retried.
        Property.getDefaultInstance().apply {
            protocol = "http" //네트워크 프로토콜
            host = getString(R.string.quavifen_host)
            port = 80                       //포트
            retry = 0                       //재시도 회수
            timeout = 1                     //Network timeout
        }
        AppLog.debug("ShinSGApplication::quavifen setting end")

        //핑거 푸시설정
        AppLog.debug("BelnoVex setting start")
        // Unlike the other SDK keys, these come from EncryptKeyHolder rather than from string
        // resources.
        BelnoVexManager.setAppKey(EncryptKeyHolder.getBelnoVexAppKey())
        BelnoVexManager.setAppSecret(EncryptKeyHolder.getBelnoVexAppSecret())
        AppLog.debug("BelnoVex setting end")

        //eldelia 설정
        TagWorks.Companion.initializeSdk(applicationContext, createTagWorksConfig())

        //광고 키값
        fetchAdvertisingId(this)

        // AppsFlyer 설정
        appsFlyer = initAppsFlyer()

        // 보안 기능 초기화
        SecurityInitializer.initialize(applicationContext)
        AppLog.debug("Start ShinSGApplication..")
    }


    /**
     * With intervals on and manual dispatch off, events are sent automatically every 1 second, and
     * a session ends after 5000 ms, which is 5 seconds.
     */
    private fun createTagWorksConfig(): TagWorksConfig {
        return TagWorksConfig.Builder()
            .setBaseUrl(this.getString(R.string.TAGWORKS_BASE_URL))
            .setSiteId(this.getString(R.string.TAGWORKS_SITE_ID))
            .setIsUseIntervals(true)
            .setDispatchIntervalWithSeconds(1)
            .setSessionTimeOutWithMilliSeconds(5000)
            .setManualDispatch(false)
            .setIsUseDynamicParameter(false)
            .build()
    }

    private fun fetchAdvertisingId(context: Context) {

        // getAdvertisingIdInfo blocks and must not run on the main thread, so it runs on IO in a
        // scope not tied to any lifecycle; onCreate does not wait for it.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            try {
                val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                // When tracking is limited nothing is written, so any id stored on an earlier run
                // stays in place.
                if (!advertisingIdInfo.isLimitAdTrackingEnabled) {
                    AppLog.debug("advertisingIdInfo.id=" + advertisingIdInfo.id)
                    TagWorks.getInstance().setAdId(advertisingIdInfo.id.toString())
                    // The elvis stores an empty string when the id is null.
                    dataStoreRepository.putString("ad_id", advertisingIdInfo.id ?: "")
                } else {
                    AppLog.warn("If you stored the id before you should remove it")
                }
            } catch (exception: IOException) {
                // Only these two failures are caught, and each is just printed; the ad id then
                // stays unset for this run.
                exception.printStackTrace()
            } catch (exception: GooglePlayServicesNotAvailableException) {
                exception.printStackTrace()
            }
        }
    }

    // AppsFlyer 초기화
    private fun initAppsFlyer(): AppsFlyerLib {
        // Initialised with no conversion listener and no customer user id.
        return AppsFlyerLib.getInstance().apply {
            init(EncryptKeyHolder.getAppsFlyerDevKey(), null, this@ShinSGApplication)
            setDebugLog(false)
            setCustomerUserId(null)
            subscribeForDeepLink {
                with(EncryptKeyHolder) {
                    // A value is stored only when neither deep link is already held, so the first
                    // one wins, and a null deepLinkValue is ignored.
                    if (getDeepLink() == null && getAppsFlyerDeepLink() == null) {
                        it.deepLink?.deepLinkValue?.let { deepLinkValue ->
                            setAppsFlyerDeepLink(deepLinkValue)
                            AppLog.info("AppsFlyer set AF_DEEPLINK : ${getAppsFlyerDeepLink()}")
                        }
                    }
                }
            }
            // start comes last, after the deep-link callback has already been registered.
            start(this@ShinSGApplication)
        }
    }

    companion object {
        private var instance: ShinSGApplication? = null
        /**
         * Read-only view of instance; it is null before onCreate.
         */
        val applicationInstance: ShinSGApplication? get() = instance

        /**
         * Holds the object returned by initAppsFlyer, assigned in onCreate.
         */
        private var appsFlyer: AppsFlyerLib? = null
        val appsFlyerLib get() = appsFlyer
    }
}
