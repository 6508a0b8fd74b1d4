/*
 * Declares the app's HTTP endpoints for Retrofit, with each relative path resolved against the
 * base URL that ApiClient supplies. Methods that return a bare model throw on a non-2xx status.
 * Methods that return Response hand back the status and error body for the caller to inspect.
 */
package app.network

import com.f1.shinSG.data.entity.EncryptRequest
import com.f1.shinSG.data.repository.remote.model.ApiEncryptKeyRequest
import com.f1.shinSG.data.repository.remote.model.ApiEncryptKeyResponse
import com.f1.shinSG.data.repository.remote.model.BOSplash
import com.f1.shinSG.data.repository.remote.model.GameRewardResponse
import com.f1.shinSG.data.repository.remote.model.LegacyUserInfo
import com.f1.shinSG.data.repository.remote.model.QuavifenProperty
import com.f1.shinSG.data.repository.remote.model.RefreshTokenRequest
import com.f1.shinSG.data.repository.remote.model.RefreshTokenResponse
import com.f1.shinSG.data.repository.remote.model.ServerDownNotice
import com.f1.shinSG.data.repository.remote.model.VersionUpgrade
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {
    //공지/점검
    @GET("app-config/inspection/inspection.json")
    suspend fun fetchServerNotice(): ServerDownNotice

    //버전 업그래이드 체크
    @GET("fo-api/sys/mobile-application-version/v1/update-versions?type=A")
    suspend fun fetchVersionUpgrade(): VersionUpgrade

    //넷퍼널 정보
    @GET("app-config/quavifen/quavifen.json")
    suspend fun fetchQuavifen(): QuavifenProperty

    //스플래시 정보
    @GET("fo-api/foc/splash/v1/splash")
    suspend fun fetchSplash(
        @Query("screenWidth") screenWidth: Int,
        @Query("screenHeight") screenHeight: Int,
        @Query("splashDistinctCode") splashDisinctCode : String,
        @Query("storeCode") storeCode : String
    ): BOSplash

    /**
     * The request is serialized as JSON. ApiClient calls this on the client without the auth
     * interceptor, so nothing that interceptor adds is sent here.
     */
    @POST("fo-api/external/interface/v2/encrypt-key")
    suspend fun requestEncryptKey(@Body apiEncryptKeyRequest: ApiEncryptKeyRequest): Response<ApiEncryptKeyResponse>

    //토큰 재발급
    @POST("fo-api/mnl/login/v1/reissue-token")
    suspend fun reissueToken(@Body request: RefreshTokenRequest): Response<RefreshTokenResponse>

    //로그인
    @FormUrlEncoded
    @POST("wallet/login")
    suspend fun login(
        @Field("userId") userId: String,
        @Field("password") password: String,
        @Field("expireKey") expireKey: String,
        @Field("isNew") isNew: String,
        @Field("new_osType") new_osType: String,
        @Field("new_storeCd") new_storeCd: String,
        @Field("new_appVersion") new_appVersion: String,
        @Field("encFlag") encFlag: String,
        @Field("buildVersionSdkFlg") buildVersionSdkFlg: String,
        @Field("isAuto") isAuto: String,
        @Field("lcId") lcId: String
    ): Response<LegacyUserInfo>

    //게임 리워드 쿠폰 조회
    @POST("fo-api/external/interface/v2/reward")
    suspend fun fetchReward(@Body request: EncryptRequest): Response<GameRewardResponse>

    //게임 리워드 쿠폰 다운로드
    @POST("fo-api/external/interface/v2/reward-coupon/download")
    suspend fun downloadRewardCoupon(@Body request: EncryptRequest): Response<GameRewardResponse>

    //앱 쿠폰 다운로드
    @POST("fo-api/external/interface/v1/app-coupon/download")
    suspend fun downloadAppCoupon(@Body request: EncryptRequest): Response<GameRewardResponse>
}
