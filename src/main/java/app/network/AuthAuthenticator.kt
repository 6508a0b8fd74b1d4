/*
 * Handles OkHttp 401 responses by returning a retry request with a fresh bearer token, or null to
 * stop retrying. authenticate reads the stored sessionInfo JSON. It retries with a newer stored
 * token if one exists; otherwise it asks a separately built Retrofit client to reissue the token
 * pair and saves the result. On failure it shows the menu bar and sends a menu-move event to index
 * 1 through the WebView activity. Both lateinit stores must be assigned before the first 401, and
 * AuthInterceptor reads the same "sessionInfo" key.
 */
package app.network

import okhttp3.Authenticator
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import com.f1.shinSG.activity.BaseWebViewActivity
import com.f1.shinSG.activity.WebViewActivity
import com.f1.shinSG.data.entity.SessionInfo
import com.f1.shinSG.data.repository.remote.model.RefreshTokenRequest
import com.f1.shinSG.data.repository.remote.model.RefreshTokenResponse
import com.google.gson.Gson
import app.jsbridge.params.EventState
import app.jsbridge.params.EventTarget
import kotlinx.coroutines.runBlocking
import logging.AppLog
import org.json.JSONObject
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.security.EncryptKeyHolder
import app.secure.storage.AdIdProvider
import app.secure.storage.UserPreferenceStore
import app.util.putNullableInt

/**
 * 401 응답 수신 시, 추가 동작 수행하는 authenticator (ex. 액세스 토큰 재발급)
 */
class AuthAuthenticator : Authenticator {

    /**
     * Web DataStore Repository
     */
    lateinit var webDataStoreRepository: UserPreferenceStore

    /**
     * Session Repository
     */
    lateinit var sessionRepository: AdIdProvider

    override fun authenticate(route: Route?, response: Response): Request? {
        // Locking on this instance runs concurrent 401s one at a time. A request that waited here
        // reads the token the first one already saved and takes the early retry below instead of
        // refreshing again.
        synchronized(this) {
        var sessionInfo: SessionInfo?

        sessionInfo = runBlocking {
            var prefSessionInfo = webDataStoreRepository.getString("sessionInfo")
            // A missing stored value gives a null sessionInfo, which leads straight to the failure
            // branch.
            Gson().fromJson(prefSessionInfo, SessionInfo::class.java)
        }

        // Another request may already have refreshed the session; retry with the stored token.
        val sentToken = response.request.header("Authorization")?.removePrefix("Bearer ")
        val storedToken: String? = sessionInfo?.accessToken
        // For example, if "Bearer abc" was sent and "xyz" is stored, the request is retried with
        // xyz and no network call is made. An equal or empty stored token falls through to a
        // refresh.
        if (!storedToken.isNullOrEmpty() && storedToken != sentToken) {
            return response.request.newBuilder()
                .header("Authorization", "Bearer $storedToken").build()
        }

        return runBlocking {
            var reIssuedToken: retrofit2.Response<RefreshTokenResponse>? = null

            if (sessionInfo != null) {
                AppLog.broadcaster.debug("sessionInfo is not null.")
                reIssuedToken = fetchRefreshedSession(sessionInfo!!)
            }

            // Returning null here tells OkHttp not to retry, so the caller receives the original
            // 401.
            if (sessionInfo == null || reIssuedToken == null || !reIssuedToken!!.isSuccessful || reIssuedToken!!.body() == null) {
                AppLog.broadcaster.warning("Couldn't refresh the token, so restart the login process")

                // 로컬 저장소: 세션 정보 삭제
                webDataStoreRepository.remove("sessionInfo")

                // 메뉴 활성화
                WebViewActivity.getInstance()?.showMenu(BaseWebViewActivity.MenuType.MENU_BAR, 1)

                // 기본페이지로 이동
                WebViewActivity.getInstance()?.sendEvent(
                    EventTarget.MENU,
                    EventState.MOVE,
                    JSONObject().putNullableInt(
                        "menuIndex",
                        1
                    )
                )

                null
            } else {
                val refreshTokenRes = reIssuedToken!!.body() ?: return@runBlocking null
                // The Elvis operator binds tighter than >, so a null data or access token counts
                // as length 0. Both tokens must be non-empty before anything is saved.
                if (refreshTokenRes.data?.accessToken?.length ?: 0 > 0 && refreshTokenRes.data!!.refreshToken.length > 0) {
                    // The session object is updated in place and re-serialized whole, so its other
                    // fields are kept under the same key.
                    sessionInfo?.accessToken = refreshTokenRes.data!!.accessToken
                    sessionInfo?.refreshToken = refreshTokenRes.data!!.refreshToken
                    AppLog.broadcaster.debug("set accessToken and refreshToken to new one.")

                    val sessionInfoJson = Gson().toJson(sessionInfo)
                    webDataStoreRepository.putString("sessionInfo", sessionInfoJson)

                    // header() replaces the old Authorization value, and OkHttp resends the
                    // original request with it.
                    response.request.newBuilder()
                        .header("Authorization", "Bearer ${refreshTokenRes.data!!.accessToken}").build()
                } else {
                    AppLog.broadcaster.warning("accessToken or refreshToken is empty.")

                    // 메뉴 활성화
                    WebViewActivity.getInstance()?.showMenu(BaseWebViewActivity.MenuType.MENU_BAR, 1)

                    // 기본 페이지로 이동
                    WebViewActivity.getInstance()?.sendEvent(
                        EventTarget.MENU,
                        EventState.MOVE,
                        JSONObject().putNullableInt(
                            "menuIndex",
                            1
                        )
                    )

                    null
                }
            }
        }
        }
    }

    /**
     * The client built here has only a logging interceptor set to NONE and neither this
     * authenticator nor AuthInterceptor. A 401 on the reissue call therefore does not come back
     * into authenticate. Both current tokens go in the request body.
     */
    private suspend fun fetchRefreshedSession(sessionInfo: SessionInfo): retrofit2.Response<RefreshTokenResponse> {
        val logging = HttpLoggingInterceptor()
        logging.setLevel(HttpLoggingInterceptor.Level.NONE)

        val okHttpClient: OkHttpClient = OkHttpClient.Builder()
            .addInterceptor(logging) // Interceptor 추가
            .build()

        val baseUrl = EncryptKeyHolder.getBaseUrl()

        val retrofitInstance = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()

        val apiService = retrofitInstance.create(ApiService::class.java)

        val tmpBody: RefreshTokenRequest = RefreshTokenRequest(
            sessionInfo.accessToken, sessionInfo.refreshToken
        )

        return apiService.reissueToken(tmpBody)
    }
}
