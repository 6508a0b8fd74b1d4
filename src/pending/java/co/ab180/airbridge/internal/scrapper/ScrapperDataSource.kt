/*
 * Defines suspend lookups for a device UUID record, a referrer record and advertising info, each
 * nullable, plus a release call.
 */
package co.ab180.airbridge.internal.scrapper

import co.ab180.airbridge.internal.scrapper.model.AdvertisingIdResponse
import java.io.Closeable

internal interface ScrapperDataSource : Closeable {
    suspend fun getDeviceUuidRecord(): AdvertisingIdResponse?
    suspend fun getReferrerRecord(): AdvertisingIdResponse?
    suspend fun getAdvertisingInfo(): AdvertisingIdProvider.AdvertisingInfo?
    fun release()
}
