/*
 * Builds two Retrofit clients on one base URL, read once from EncryptKeyHolder, and exposes thin
 * suspend wrappers over ApiService. Config, notice, version, splash, encrypt-key and login calls
 * use publicApi. Reward and coupon calls use authApi, whose OkHttp client adds the auth
 * interceptor and the authenticator. When the bundled certificate loads, authApi also gets a TLS
 * context that trusts only that certificate. createSocketFactory caches its results in
 * socketFactory and trustManager, and the constructor depends on both being set before the factory
 * is returned.
 */
package app.network

import com.f1.shinSG.ShinSGApplication
import com.f1.shinSG.data.entity.Auth
import com.f1.shinSG.data.entity.EncryptRequest
import com.f1.shinSG.data.repository.remote.model.ApiEncryptKeyRequest
import com.f1.shinSG.data.repository.remote.model.LegacyUserInfo
import com.f1.shinSG.data.repository.remote.model.ServerDownNotice
import com.f1.shinSG.data.repository.remote.model.VersionUpgrade
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.security.EncryptKeyHolder
import logging.AppLog
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.URL
import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class ApiClient(authInterceptor: AuthInterceptor, authAuthenticator: AuthAuthenticator) {
    companion object

    private var socketFactory: SSLSocketFactory? = null
    private var trustManager: TrustManager? = null
    private val disabledOption: com.tickaroo.tikxml.TikXml = com.tickaroo.tikxml.TikXml.Builder().exceptionOnUnreadXml(false).build()
    /**
     * Lenient parsing lets both converters accept JSON that strict Gson would reject, such as
     * unquoted names or single-quoted strings.
     */
    private var gson: Gson = GsonBuilder().setLenient().create()
    private val publicApi: ApiService
    private val authApi: ApiService

    init {
        // Retrofit
        val baseUrl = EncryptKeyHolder.getBaseUrl()
        // Connect, read and write are each limited to 10000 ms (10 seconds), and the logging
        // interceptor at level NONE records nothing.
        publicApi = TimeUnit.MILLISECONDS.let { unit ->
            OkHttpClient.Builder().run {
                addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                connectTimeout(10000, unit)
                readTimeout(10000, unit)
                writeTimeout(10000, unit)
            }
                .build().let {
                    Retrofit.Builder().baseUrl(baseUrl).client(it).addConverterFactory(GsonConverterFactory.create(gson)).build()
                        .create(ApiService::class.java)
                }
        }

        authApi = TimeUnit.MILLISECONDS.let { unit ->
            OkHttpClient.Builder().run {
                // The cast below holds because createSocketFactory assigns trustManager before it
                // returns a non-null factory. When the factory is null, this client keeps the
                // platform's default TLS trust.
                createSocketFactory()?.also { factory ->
                    sslSocketFactory(factory, trustManager as X509TrustManager)
                }
                // OkHttp runs application interceptors in the order they are added, so
                // authInterceptor sees the request before the logging interceptor does. The
                // authenticator is consulted only for 401 responses.
                addInterceptor(authInterceptor)
                addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                authenticator(authAuthenticator)
                connectTimeout(10000, unit)
                readTimeout(10000, unit)
                writeTimeout(10000, unit)
            }.build().let {
                Retrofit.Builder().baseUrl(baseUrl).client(it).addConverterFactory(GsonConverterFactory.create(gson)).build()
                    .create(ApiService::class.java)
            }
        }
    }

    suspend fun encryptKey(
        apiEncryptKeyRequest: ApiEncryptKeyRequest
    ) = publicApi.requestEncryptKey(apiEncryptKeyRequest)

    suspend fun fetchSplash(screenWidth: Int, screenHeight: Int, splashDisinctCode: String, storeCode: String
    ) = publicApi.fetchSplash(screenWidth, screenHeight, splashDisinctCode, storeCode)

    suspend fun downloadAppCoupon(encryptRequest: EncryptRequest) = authApi.downloadAppCoupon(encryptRequest)
    suspend fun fetchReward(encryptRequest: EncryptRequest) = authApi.fetchReward(encryptRequest)
    suspend fun downloadRewardCoupon(encryptRequest: EncryptRequest) = authApi.downloadRewardCoupon(encryptRequest)

    suspend fun fetchQuavifen() = publicApi.fetchQuavifen()

    /**
     * Later calls return the cached factory. Otherwise the factory is built, and any exception is
     * printed and yields null, which leaves socketFactory unset so the next call tries again.
     */
    fun createSocketFactory(): SSLSocketFactory? {
        if (socketFactory == null) {
            try {
                val cf = CertificateFactory.getInstance("X.509")
                val url = EncryptKeyHolder.getBaseUrl()
                val uri = URL(url)
                val host = uri.host
                // The certificate is looked up as a raw resource named after the base URL host
                // with dots turned into underscores, e.g. host a.b.c gives a_b_c.
                val crtName = host.replace('.', '_')
                AppLog.log("crtName=$crtName")

                val application = ShinSGApplication.applicationInstance!!
                // getIdentifier returns 0 when no such resource exists, and openRawResource then
                // throws, which the outer catch turns into a null result.
                val crtId = application.resources.getIdentifier(crtName, "raw", application.packageName)

                val ca = application.resources.openRawResource(crtId)
                val caAll =
                    try {
                        cf.generateCertificate(ca)
                    } catch (e: CertificateException) {
                        e.printStackTrace()
                        null
                    } finally {
                        ca.close()
                    }
                val keyStoreType = KeyStore.getDefaultType()
                val keyStore = KeyStore.getInstance(keyStoreType)
                // Loading with null creates an empty key store, so the single entry added below is
                // the only trusted certificate.
                keyStore.load(null, null)
                keyStore.setCertificateEntry("ca", caAll)

                val algorithm = TrustManagerFactory.getDefaultAlgorithm()
                val tmf = TrustManagerFactory.getInstance(algorithm).apply {
                    init(keyStore)
                }
                trustManager = tmf.trustManagers[0]

                val sslContext = SSLContext.getInstance("TLS")
                sslContext.init(null, tmf.trustManagers, null)
                socketFactory = sslContext.socketFactory
                return socketFactory
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            return socketFactory
        }
        return null
    }

    suspend fun fetchServerNotice(): ServerDownNotice {
        return publicApi.fetchServerNotice()
    }

    suspend fun fetchVersionUpgrade(): VersionUpgrade {
        return publicApi.fetchVersionUpgrade()
    }

    /**
     * Passes the Auth fields positionally, in the order ApiService.login declares its form fields.
     * The Response wrapper leaves checking the HTTP status to the caller.
     */
    suspend fun login(auth: Auth): Response<LegacyUserInfo> {
        return publicApi.login(
            auth.userId,
            auth.password,
            auth.expireKey,
            auth.isNew,
            auth.new_osType,
            auth.new_storeCd,
            auth.new_appVersion,
            auth.encFlag,
            auth.buildVersionSdkFlg,
            auth.isAuto,
            auth.lcId
        )
    }
}
