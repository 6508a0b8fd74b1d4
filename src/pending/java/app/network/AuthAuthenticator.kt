package app.network

import ce.b0_2
import ce.b_2
import ce.d0_2
import ce.f0_2
import ce.z_2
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
import qe.a_2
import qh.a0_2
import app.security.EncryptKeyHolder
import app.secure.storage.AdIdProvider
import app.secure.storage.UserPreferenceStore
import app.util.JsonUtils

/**
 * 401 응답 수신 시, 추가 동작 수행하는 authenticator (ex. 액세스 토큰 재발급)
 */
class AuthAuthenticator : b_2 {

    /**
     * Web DataStore Repository
     */
    lateinit var webDataStoreRepository: UserPreferenceStore

    /**
     * Session Repository
     */
    lateinit var sessionRepository: AdIdProvider

    /**
     * Returns null to give up, or a copy of the failed request carrying the new bearer token.
     */
    override fun a(route: f0_2?, response: d0_2): b0_2? {
        var sessionInfo: SessionInfo?

        sessionInfo = runBlocking {
            var prefSessionInfo = webDataStoreRepository.getString("sessionInfo") as String?
            Gson().fromJson(prefSessionInfo, SessionInfo::class.java)
        }

        return runBlocking {
            var reIssuedToken: qh.z_2<RefreshTokenResponse>? = null

            if (sessionInfo != null) {
                AppLog.broadcaster.debug("sessionInfo is not null.")
                reIssuedToken = fetchRefreshedSession(sessionInfo!!)
            }

            // Each failure case clears the stored session, shows the menu bar and moves the web
            // view to menu index 1 before returning null.
            if (sessionInfo == null || reIssuedToken == null || !reIssuedToken!!.e() || reIssuedToken!!.a() == null) {
                AppLog.broadcaster.warning("Couldn't refresh the token, so restart the login process")

                // 로컬 저장소: 세션 정보 삭제
                webDataStoreRepository.remove("sessionInfo")

                // 메뉴 활성화
                WebViewActivity.getInstance()?.showMenu(BaseWebViewActivity.MenuType.MENU_BAR, 1)

                // 기본페이지로 이동
                WebViewActivity.getInstance()?.sendEvent(
                    EventTarget.MENU,
                    EventState.MOVE,
                    JsonUtils.putNullableInt(
                        JSONObject(),
                        "menuIndex",
                        1
                    )
                )

                null
            } else {
                val refreshTokenRes = reIssuedToken!!.a() ?: return@runBlocking null
                if (refreshTokenRes.data?.accessToken?.length ?: 0 > 0 && refreshTokenRes.data!!.refreshToken.length > 0) {
                    // The stored session is rewritten with both new tokens before the retry, so
                    // later requests read the new values.
                    sessionInfo?.accessToken = refreshTokenRes.data!!.accessToken
                    sessionInfo?.refreshToken = refreshTokenRes.data!!.refreshToken
                    AppLog.broadcaster.debug("set accessToken and refreshToken to new one.")

                    val sessionInfoJson = Gson().toJson(sessionInfo)
                    webDataStoreRepository.putString("sessionInfo", sessionInfoJson)

                    // Builds the retry from the failed response's request, setting Authorization
                    // to the new access token.
                    response.b1().i()
                        .c("Authorization", "Bearer ${refreshTokenRes.data!!.accessToken}").b()
                } else {
                    AppLog.broadcaster.warning("accessToken or refreshToken is empty.")

                    // 메뉴 활성화
                    WebViewActivity.getInstance()?.showMenu(BaseWebViewActivity.MenuType.MENU_BAR, 1)

                    // 기본 페이지로 이동
                    WebViewActivity.getInstance()?.sendEvent(
                        EventTarget.MENU,
                        EventState.MOVE,
                        JsonUtils.putNullableInt(
                            JSONObject(),
                            "menuIndex",
                            1
                        )
                    )

                    // Unlike the branch above, this path keeps the stored session.
                    null
                }
            }
        }
    }

    private suspend fun fetchRefreshedSession(sessionInfo: SessionInfo): qh.z_2<RefreshTokenResponse> {
        // A new client is built on every refresh, with only this interceptor set to NONE.
        val logging = a_2()
        logging.c(a_2.a_3.NONE)

        val okHttpClient: z_2 = z_2.a_2()
            .a(logging) // Interceptor 추가
            .c()

        val baseUrl = EncryptKeyHolder.getBaseUrl()

        val retrofitInstance = a0_2.b_2()
            .d(baseUrl)
            .b(rh.a_2.f())
            .g(okHttpClient)
            .e()

        val apiService = retrofitInstance.b(ApiService::class.java)

        // Sends both the current access token and the refresh token.
        val tmpBody: RefreshTokenRequest? = RefreshTokenRequest(
            sessionInfo.accessToken, sessionInfo.refreshToken
        )

        return apiService.reissueToken(tmpBody)
    }
}
