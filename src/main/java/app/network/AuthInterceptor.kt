/*
 * Adds the stored access token as a bearer Authorization header to each outgoing request. It reads
 * the sessionInfo JSON synchronously on the calling thread. With no stored session or an empty
 * token, the request goes out unchanged. webDataStoreRepository must be set before the first
 * request.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response
import com.f1.shinSG.data.entity.SessionInfo
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import app.secure.storage.UserPreferenceStore

class AuthInterceptor : Interceptor {
    /**
     * Web DataStore Repository
     */
    lateinit var webDataStoreRepository: UserPreferenceStore

    /**
     * @param chain Chain
     * @return Response
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val accessToken: String? = runBlocking {
            val prefSessionInfo = webDataStoreRepository.getString("sessionInfo")
            val sessionInfo = Gson().fromJson(prefSessionInfo, SessionInfo::class.java)
            sessionInfo?.accessToken
        }

        val original = chain.request()
        val requestBuilder = original.newBuilder()
        if (!accessToken.isNullOrEmpty()) {
            requestBuilder.addHeader("Authorization", "Bearer $accessToken")
        }

        return chain.proceed(requestBuilder.build())
    }
}
