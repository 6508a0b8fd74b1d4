/*
 * Fetches the Huawei install referrer on the IO dispatcher, first through a service client run by
 * ServiceClientRunner and, if that yields null, by querying a content provider. Each path catches
 * its own exceptions and turns them into null, so an exception in the first path still leads to
 * the fallback. close resets the service runner so that any client it still holds is closed.
 */
package co.ab180.airbridge.internal.referrer

import android.content.Context
import android.net.Uri
import co.ab180.airbridge.internal.referrer.service.client.ReferrerClient
import co.ab180.airbridge.internal.scrapper.model.HuaweiReferrerResponse
import co.ab180.airbridge.internal.thirdparty.huawei.installreferrer.HuaweiInstallReferrerClient
import co.ab180.airbridge.internal.thirdparty.huawei.installreferrer.ReferrerDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class HuaweiInstallReferrerRunner(context: Context) :
    InstallReferrerRunner<HuaweiReferrerResponse> {

    private class HuaweiClientFactory(private val context: Context) : () -> ReferrerClient<ReferrerDetails> {
        override fun invoke(): ReferrerClient<ReferrerDetails> {
            return HuaweiInstallReferrerClient(context)
        }
    }

    /**
     * The application context is kept so the runner holds no short-lived context.
     */
    private val context = context.applicationContext
    private val serviceClient = ServiceClientRunner(HuaweiClientFactory(context))

    override suspend fun request(): HuaweiReferrerResponse? = withContext(Dispatchers.IO) {
        getInstallReferrerByAidl() ?: getInstallReferrerByContentResolver()
    }

    private suspend fun getInstallReferrerByAidl(): HuaweiReferrerResponse? = withContext(Dispatchers.IO) {
        try {
            // A null from the factory or the client ends this path with null, and request falls
            // back to the content provider.
            val response = serviceClient.request() ?: return@withContext null
            // A missing referrer gives null, and a missing timestamp becomes 0. A present
            // timestamp is divided by 1000 to turn milliseconds into seconds, for example 5500
            // becomes 5.
            HuaweiReferrerResponse(
                response.installReferrer ?: return@withContext null,
                response.referrerClickTimestampMillis?.div(1000) ?: 0L,
                response.installBeginTimestampMillis?.div(1000) ?: 0L
            )
        } catch (_: Exception) {
            null
        }
    }

    private suspend fun getInstallReferrerByContentResolver(): HuaweiReferrerResponse? = withContext(Dispatchers.IO) {
        val installReferrerUri = Uri.parse("content://com.huawei.appmarket.commondata/item/5")
        val args = arrayOf(context.packageName)
        try {
            // The package name is passed as the selection arguments. A null cursor gives null.
            context.contentResolver.query(installReferrerUri, null, null, args, null)
                ?.use { cursor ->
                    cursor.moveToFirst()
                    // Columns are read by position. Column 0 is the referrer, and columns 1 and 2
                    // are parsed as Long, with null becoming 0 and no division by 1000. A
                    // non-numeric value throws, and the catch returns null.
                    HuaweiReferrerResponse(
                        cursor.getString(0),
                        cursor.getString(1)?.toLong() ?: 0L,
                        cursor.getString(2)?.toLong() ?: 0L
                    )
                }
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Closes and forgets any client the service runner still holds.
     */
    override fun close() {
        serviceClient.reset()
    }
}
