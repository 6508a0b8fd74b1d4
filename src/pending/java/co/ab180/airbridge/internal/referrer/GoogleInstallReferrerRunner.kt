/*
 * Reads the Google Play install referrer through a ServiceClientRunner built on a
 * GoogleInstallReferrerClient factory, and copies it into a DeviceIdentity. request moves the work
 * to the IO dispatcher and turns any exception into null, so callers only see a value or null.
 * close resets the single runner that every request uses.
 */
package co.ab180.airbridge.internal.referrer

import android.content.Context
import co.ab180.airbridge.internal.provider.common.client.ServiceClient
import co.ab180.airbridge.internal.provider.google.referrer.GoogleInstallReferrer
import co.ab180.airbridge.internal.provider.google.referrer.GoogleInstallReferrerClient
import co.ab180.airbridge.internal.scrapper.model.DeviceIdentity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GoogleInstallReferrerRunner(context: Context) :
    InstallReferrerRunner<DeviceIdentity?> {
    private val client: ServiceClientRunner<GoogleInstallReferrer> =
        ServiceClientRunner(GoogleInstallReferrerClientFactory(context))

    override suspend fun request(): DeviceIdentity? = withContext(Dispatchers.IO) {
        try {
            val googleInstallReferrer = client.request() ?: return@withContext null
            // A missing referrer string ends the request with null, even when the timestamps,
            // instant flag and install version are present.
            val referrer = googleInstallReferrer.installReferrer ?: return@withContext null
            // The arguments are positional, so their order must match DeviceIdentity's
            // constructor: the client and server timestamps for the click, then those for install
            // begin, then the instant flag and the version.
            DeviceIdentity(
                referrer,
                googleInstallReferrer.referrerClickTimestampSeconds,
                googleInstallReferrer.referrerClickTimestampServerSeconds,
                googleInstallReferrer.installBeginTimestampSeconds,
                googleInstallReferrer.installBeginTimestampServerSeconds,
                googleInstallReferrer.googlePlayInstantParam,
                googleInstallReferrer.installVersion
            )
        } catch (e: Exception) {
            null
        }
    }

    override fun close() {
        client.reset()
    }

    private class GoogleInstallReferrerClientFactory(
        private val context: Context,
    ) : () -> ServiceClient<GoogleInstallReferrer> {
        override fun invoke(): ServiceClient<GoogleInstallReferrer> = GoogleInstallReferrerClient(context)
    }
}
