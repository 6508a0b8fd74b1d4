/*
 * Every call is a suspend function, so it must run inside a coroutine, and it returns an ApiResult
 * around its typed payload. Several payloads are nullable, so a successful result may still carry
 * no data.
 */
package app.repository

import api.ApiResult
import com.f1.shinSG.data.entity.Auth
import com.f1.shinSG.data.entity.EncryptRequest
import com.f1.shinSG.data.repository.remote.model.ApiEncryptKeyRequest
import com.f1.shinSG.data.repository.remote.model.ApiEncryptKeyResponse
import com.f1.shinSG.data.repository.remote.model.BOSplash
import com.f1.shinSG.data.repository.remote.model.GameRewardResponse
import com.f1.shinSG.data.repository.remote.model.LegacyUserInfo
import com.f1.shinSG.data.repository.remote.model.QuavifenProperty
import com.f1.shinSG.data.repository.remote.model.ServerDownNotice
import com.f1.shinSG.data.repository.remote.model.VersionUpgrade

/**
 * The app's server calls as its screens make them (implemented by DataRepositoryImpl); each
 * result is an ApiResult. The names follow the callers, whose steps are crossed with the data
 * they receive (see SplashActivity.proceedToNextStep).
 */
interface ApiService {
    /**
     * Sends screenWidth, screenHeight and both codes; the BOSplash payload may be null.
     */
    suspend fun getQuaviFenProperties(screenWidth: Int, screenHeight: Int, splashDistinctCode: String, storeCode: String): ApiResult<BOSplash?>
    suspend fun requestEncryptKey(request: ApiEncryptKeyRequest): ApiResult<ApiEncryptKeyResponse>
    /**
     * getGameRewardCoupon, getAppCoupon and getGameReward all take an EncryptRequest and all
     * return the same GameRewardResponse type.
     */
    suspend fun getGameRewardCoupon(request: EncryptRequest): ApiResult<GameRewardResponse>
    suspend fun getServerDownNotice(): ApiResult<QuavifenProperty?>
    suspend fun getBoSplash(): ApiResult<ServerDownNotice?>
    suspend fun getVersionUpgrade(): ApiResult<VersionUpgrade?>
    suspend fun getAppCoupon(request: EncryptRequest): ApiResult<GameRewardResponse>
    suspend fun getGameReward(request: EncryptRequest): ApiResult<GameRewardResponse>
    /**
     * Takes an Auth and returns LegacyUserInfo inside the ApiResult.
     */
    suspend fun login(auth: Auth): ApiResult<LegacyUserInfo>
}
