/*
 * Reads the OneStore install referrer on the IO dispatcher through one client created with the
 * runner, and maps it to OneStoreReferrerResponse.
 */
package co.ab180.airbridge.internal.referrer

import android.content.Context
import co.ab180.airbridge.internal.referrer.onestore.client.OneStoreReferrerClient
import co.ab180.airbridge.internal.scrapper.model.OneStoreReferrerResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class OneStoreInstallReferrerRunner(context: Context) :
    InstallReferrerRunner<OneStoreReferrerResponse> {

    private val client = OneStoreReferrerClient(context)

    override suspend fun request(): OneStoreReferrerResponse? = withContext(Dispatchers.IO) {
        try {
            // use closes the shared client when the block ends, whether it returns, exits early or
            // throws.
            client.use {
                val referrerDetails = it.request() ?: return@withContext null
                // A missing referrer or source yields null. Click and install times pass through
                // unchanged.
                OneStoreReferrerResponse(
                    referrerDetails.referrer ?: return@withContext null,
                    referrerDetails.source ?: return@withContext null,
                    referrerDetails.clickTime,
                    referrerDetails.installTime
                )
            }
        } catch (_: Exception) {
            // Any exception, including one thrown while closing the client, gives null.
            null
        }
    }

    override fun close() {
        client.close()
    }
}
