/*
 * Fetches the Google advertising ID through a ServiceClientRunner fed by a GoogleIdentifierClient
 * factory, and maps it to an AdvertisingIdResponse that carries the ID and its limit-ad-tracking
 * flag. Unlike the referrer runners, request neither switches dispatcher nor catches exceptions
 * itself. close resets the runner.
 */
package co.ab180.airbridge.internal.referrer

import android.content.Context
import co.ab180.airbridge.internal.provider.common.client.ServiceClient
import co.ab180.airbridge.internal.provider.google.identifier.GoogleAdvertisingId
import co.ab180.airbridge.internal.provider.google.identifier.GoogleIdentifierClient
import co.ab180.airbridge.internal.utils.StringUtils
import co.ab180.airbridge.internal.scrapper.model.AdvertisingIdResponse

internal class GoogleIdentifierRunner(context: Context) : InstallReferrerRunner<AdvertisingIdResponse?> {
    private val client: ServiceClientRunner<GoogleAdvertisingId> =
        ServiceClientRunner(GoogleIdentifierClientFactory(context))

    override suspend fun request(): AdvertisingIdResponse? {
        val googleAdvertisingId = client.request()
        // A null result and an ID rejected by StringUtils.isValid both yield null, so this method
        // never returns a response without a usable ID.
        return if (googleAdvertisingId != null && StringUtils.isValid(googleAdvertisingId.id)) {
            AdvertisingIdResponse(googleAdvertisingId.id, googleAdvertisingId.isLimitAdTrackingEnabled)
        } else {
            null
        }
    }

    override fun close() {
        client.reset()
    }

    private class GoogleIdentifierClientFactory(
        private val context: Context,
    ) : () -> ServiceClient<GoogleAdvertisingId> {
        override fun invoke(): ServiceClient<GoogleAdvertisingId> = GoogleIdentifierClient(context)
    }
}
