/*
 * Fetches the Huawei advertising identifier through a ServiceClientRunner fed by a
 * HuaweiIdentifierClient factory, and maps it to an AdvertisingIdResponse with the ID and its
 * limit-ad-tracking flag. request adds no dispatcher switch and no exception handling of its own.
 * close resets the runner.
 */
package co.ab180.airbridge.internal.referrer

import android.content.Context
import co.ab180.airbridge.internal.provider.common.client.ServiceClient
import co.ab180.airbridge.internal.provider.huawei.identifier.HuaweiIdentifier
import co.ab180.airbridge.internal.provider.huawei.identifier.HuaweiIdentifierClient
import co.ab180.airbridge.internal.utils.StringUtils
import co.ab180.airbridge.internal.scrapper.model.AdvertisingIdResponse

internal class HuaweiIdentifierRunner(context: Context) : InstallReferrerRunner<AdvertisingIdResponse?> {
    private val client: ServiceClientRunner<HuaweiIdentifier> =
        ServiceClientRunner(HuaweiIdentifierClientFactory(context))

    override suspend fun request(): AdvertisingIdResponse? {
        val huaweiIdentifier = client.request()
        // A null identifier, or one whose ID fails StringUtils.isValid, gives null rather than a
        // response.
        return if (huaweiIdentifier != null && StringUtils.isValid(huaweiIdentifier.id)) {
            AdvertisingIdResponse(huaweiIdentifier.id, huaweiIdentifier.isLimitAdTrackingEnabled)
        } else {
            null
        }
    }

    override fun close() {
        client.reset()
    }

    private class HuaweiIdentifierClientFactory(
        private val context: Context,
    ) : () -> ServiceClient<HuaweiIdentifier> {
        override fun invoke(): ServiceClient<HuaweiIdentifier> = HuaweiIdentifierClient(context)
    }
}
