package app.network

import ce.d0_2
import ce.w_2
import com.f1.shinSG.data.entity.SessionInfo
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import app.secure.storage.UserPreferenceStore

/**
 * Adds the stored access token as a Bearer Authorization header to each outgoing request.
 */
class AuthInterceptor : w_2 {
    /**
     * Web DataStore Repository
     */
    lateinit var webDataStoreRepository: UserPreferenceStore

    /**
     * @param chain Chain
     * @return Response
     */
    override fun a(chain: w_2.a_2): d0_2 {
        // Runs on every request and blocks the calling thread until the stored session is read.
        val accessToken: String? = runBlocking {
            val prefSessionInfo = webDataStoreRepository.getString("sessionInfo") as String?
            val sessionInfo = Gson().fromJson(prefSessionInfo, SessionInfo::class.java)
            sessionInfo?.accessToken
        }

        val original = chain.j()
        val requestBuilder = original.i()
        // With no session or an empty token, the request goes out without an Authorization header.
        if (!accessToken.isNullOrEmpty()) {
            requestBuilder.a("Authorization", "Bearer $accessToken")
        }

        return chain.a(requestBuilder.b())
    }
}
