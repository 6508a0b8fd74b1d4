package app.repository

import com.f1.shinSG.data.entity.Auth
import com.f1.shinSG.data.entity.EncryptRequest
import com.f1.shinSG.data.repository.remote.model.ApiEncryptKeyRequest
import com.f1.shinSG.data.repository.remote.model.ApiEncryptKeyResponse
import com.f1.shinSG.data.repository.remote.model.GameRewardResponse
import kotlinx.coroutines.CoroutineDispatcher
import n3.ApiResult
import s3.LocalDataSource
import app.network.ApiClient

class DataRepositoryImpl(
    private val remoteDataSource: ApiClient,
    private val localDataSource: LocalDataSource,
    private val ioDispatcher: CoroutineDispatcher
) : ApiService {
    /**
     * Nullable result types here let a null body come back as Success(null) instead of Error.
     */
    override suspend fun fetchRecords(page: Int, pageSize: Int, from: String?, to: String?): ApiResult<ApiChartResponse?> = safeApiCall {
        remoteDataSource.fetchSplash(page = page, pageSize = pageSize, from = from, to = to)
    }

    override suspend fun requestEncryptKey(request: ApiEncryptKeyRequest?): ApiResult<ApiEncryptKeyResponse> = safeApiCall {
        // A null from encryptKey, or a null a() result, throws NullPointerException here, which
        // safeApiCall turns into ApiResult.Error rather than returning a null payload.
        remoteDataSource.encryptKey(request)?.a()!!
    }

    override suspend fun claimGameReward(request: EncryptRequest?): ApiResult<GameRewardResponse> = safeApiCall {
        remoteDataSource.downloadRewardCoupon(request)?.a()!!
    }

    override suspend fun loadSession(): ApiResult<BootstrapResponse?> = safeApiCall {remoteDataSource.fetchQuavifen()}

    override suspend fun fetchConfig(): ApiResult<ConfigResponse?> = safeApiCall {remoteDataSource.fetchServerNotice()}

    override suspend fun fetchUserProfile(): ApiResult<UpdateAndroidCheckResponse?> = safeApiCall {remoteDataSource.fetchVersionUpgrade()}

    override suspend fun claimDailyReward(request: EncryptRequest?): ApiResult<GameRewardResponse> = safeApiCall {remoteDataSource.downloadAppCoupon(request)?.a()!!}

    override suspend fun redeemReward(request: EncryptRequest?): ApiResult<GameRewardResponse> = safeApiCall {remoteDataSource.fetchReward(request)?.a()!!}

    /**
     * Unlike the other calls, login is not null-safe-called, so a null login result throws inside
     * safeApiCall and becomes ApiResult.Error.
     */
    override suspend fun validateAuth(auth: Auth?): ApiResult<AuthResponse> = safeApiCall {remoteDataSource.login(auth).a()!!}

    // Wraps the call result in Success, or any thrown exception in Error.
    private inline fun <T> safeApiCall(block: () -> T): ApiResult<T> = try {
        // block is inlined, so a suspend call inside it stays legal in the suspending caller.
        ApiResult.Success(block())
    } catch (e: Exception) {
        // Only Exception is caught; an Error subtype still propagates, and so does a
        // CancellationException, which is itself an Exception and so ends up wrapped here.
        ApiResult.Error(e)
    }

}
