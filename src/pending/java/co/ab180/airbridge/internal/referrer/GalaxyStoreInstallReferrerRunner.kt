/*
 * Reads the Galaxy Store install referrer through a ServiceClientRunner that is given a
 * GalaxyStoreClient factory, and turns the result into a GalaxyStoreReferrerResponse. request runs
 * on the IO dispatcher and yields null when the client gives nothing, when the referrer string is
 * missing or when an exception is thrown. close hands off to reset on the same runner that every
 * request uses.
 */
package co.ab180.airbridge.internal.referrer

import android.content.Context
import co.ab180.airbridge.internal.provider.common.client.ServiceClient
import co.ab180.airbridge.internal.provider.galaxystore.referrer.GalaxyStoreClient
import co.ab180.airbridge.internal.provider.galaxystore.referrer.GalaxyStoreReferrer
import co.ab180.airbridge.internal.scrapper.model.GalaxyStoreReferrerResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GalaxyStoreInstallReferrerRunner(context: Context) :
    InstallReferrerRunner<GalaxyStoreReferrerResponse?> {
    private val client: ServiceClientRunner<GalaxyStoreReferrer> = ServiceClientRunner(GalaxyStoreClientFactory(context))

    override suspend fun request(): GalaxyStoreReferrerResponse? = withContext(Dispatchers.IO) {
        try {
            val deviceIdentity = client.request() ?: return@withContext null
            val value = deviceIdentity.installReferrer
            // A record with no referrer string is dropped even if its click and install-begin
            // timestamps are set.
            if (value == null) {
                null
            } else {
                GalaxyStoreReferrerResponse(
                    value,
                    deviceIdentity.referrerClickTimestampSeconds,
                    deviceIdentity.installBeginTimestampSeconds
                )
            }
        } catch (e: Exception) {
            null
        }
    }

    override fun close() {
        client.reset()
    }

    private class GalaxyStoreClientFactory(
        private val context: Context,
    ) : () -> ServiceClient<GalaxyStoreReferrer> {
        /**
         * Each invocation builds a new GalaxyStoreClient from the stored Context.
         */
        override fun invoke(): ServiceClient<GalaxyStoreReferrer> = GalaxyStoreClient(context)
    }
}
