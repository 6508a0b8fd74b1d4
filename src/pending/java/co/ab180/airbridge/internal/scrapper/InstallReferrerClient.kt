/*
 * Declares a closeable client with one suspend query per install referrer source: Meta, Google,
 * Galaxy Store and Huawei. Every query returns a nullable result.
 */
package co.ab180.airbridge.internal.scrapper

import co.ab180.airbridge.internal.scrapper.model.DeviceIdentity
import co.ab180.airbridge.internal.scrapper.model.EventRecord
import co.ab180.airbridge.internal.scrapper.model.GalaxyStoreReferrerResponse
import co.ab180.airbridge.internal.scrapper.model.HuaweiReferrerResponse
import java.io.Closeable

internal interface InstallReferrerClient : Closeable {
    /**
     * Only the Meta query takes an argument, the referrer source string.
     */
    suspend fun queryMetaReferrer(referrerSource: String): EventRecord?
    suspend fun queryGoogleReferrer(): DeviceIdentity?
    suspend fun queryGalaxyStoreReferrer(): GalaxyStoreReferrerResponse?
    suspend fun queryHuaweiReferrer(): HuaweiReferrerResponse?
}
