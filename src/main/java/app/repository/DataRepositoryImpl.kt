/*
 * Adapts ApiClient calls to the ApiService contract so that callers get an ApiResult instead of an
 * exception. Each method makes one remoteDataSource call inside safeApiCall, which yields Success
 * with the value or Error with whatever Exception was thrown. Calls whose client method returns a
 * response wrapper are unwrapped with body()!!, so a missing body becomes Error, while the
 * nullable fetch calls pass null through as Success(null).
 */
package app.repository

import com.f1.shinSG.data.entity.Auth
import com.f1.shinSG.data.entity.EncryptRequest
import com.f1.shinSG.data.repository.remote.model.ApiEncryptKeyRequest
import com.f1.shinSG.data.repository.remote.model.ApiEncryptKeyResponse
import com.f1.shinSG.data.repository.remote.model.GameRewardResponse
import kotlinx.coroutines.CoroutineDispatcher
import api.ApiResult
import com.f1.shinSG.data.repository.remote.model.BOSplash
import com.f1.shinSG.data.repository.remote.model.LegacyUserInfo
import com.f1.shinSG.data.repository.remote.model.QuavifenProperty
import com.f1.shinSG.data.repository.remote.model.ServerDownNotice
import com.f1.shinSG.data.repository.remote.model.VersionUpgrade
import local.LocalDataSource
import app.network.ApiClient

/**
 * Holds the remote client, local source and dispatcher given at construction; the methods shown
 * reach only remoteDataSource.
 */
class DataRepositoryImpl(
    private val remoteDataSource: ApiClient,
    private val localDataSource: LocalDataSource,
    private val ioDispatcher: CoroutineDispatcher
) : ApiService {
    /**
     * All four arguments go to fetchSplash unchanged; a null result is returned as Success(null),
     * not Error.
     */
    override suspend fun getQuaviFenProperties(screenWidth: Int, screenHeight: Int, splashDistinctCode: String, storeCode: String): ApiResult<BOSplash?> = safeApiCall {
        remoteDataSource.fetchSplash(screenWidth, screenHeight, splashDistinctCode, storeCode)
    }

    override suspend fun requestEncryptKey(request: ApiEncryptKeyRequest): ApiResult<ApiEncryptKeyResponse> = safeApiCall {
        // A null from encryptKey, or a null body() result, throws NullPointerException here, which
        // safeApiCall turns into ApiResult.Error rather than returning a null payload.
        remoteDataSource.encryptKey(request).body()!!
    }

    /**
     * Same unwrap rule as requestEncryptKey: a null body ends up as Error through the
     * NullPointerException.
     */
    override suspend fun getGameRewardCoupon(request: EncryptRequest): ApiResult<GameRewardResponse> = safeApiCall {
        remoteDataSource.downloadRewardCoupon(request).body()!!
    }

    /**
     * The nullable result is wrapped as is, so callers must handle Success(null).
     */
    override suspend fun getServerDownNotice(): ApiResult<QuavifenProperty?> = safeApiCall {remoteDataSource.fetchQuavifen()}

    override suspend fun getBoSplash(): ApiResult<ServerDownNotice?> = safeApiCall {remoteDataSource.fetchServerNotice()}

    override suspend fun getVersionUpgrade(): ApiResult<VersionUpgrade?> = safeApiCall {remoteDataSource.fetchVersionUpgrade()}

    override suspend fun getAppCoupon(request: EncryptRequest): ApiResult<GameRewardResponse> = safeApiCall {remoteDataSource.downloadAppCoupon(request).body()!!}

    override suspend fun getGameReward(request: EncryptRequest): ApiResult<GameRewardResponse> = safeApiCall {remoteDataSource.fetchReward(request).body()!!}

    /**
     * Failed logins surface as Error only when the client throws or the body is null.
     */
    override suspend fun login(auth: Auth): ApiResult<LegacyUserInfo> = safeApiCall {remoteDataSource.login(auth).body()!!}

    // Wraps the call result in Success, or any thrown exception in Error.
    private inline fun <T> safeApiCall(block: () -> T): ApiResult<T> = try {
        // Because safeApiCall is inline, block can call the suspend client methods from these
        // suspend functions.
        ApiResult.Success(block())
    } catch (e: Exception) {
        // Only Exception subclasses are caught; other Throwables propagate to the caller.
        ApiResult.Error(e)
    }

}
