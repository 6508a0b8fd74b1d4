/*
 * Fetches an advertising identifier and its tracking-limit flag from the Huawei Mobile Services
 * open-ID service, building on the AdvertisingIdClient base class. The base class's bind receives
 * the intent built here (service action plus HMS package) and hands the bound IBinder to a
 * callback. request turns that callback into a suspending call that yields an AdvertisingInfo, or
 * null on restricted builds, bind failure or timeout. isAvailable only checks that the HMS package
 * is installed.
 */
package co.ab180.airbridge.internal.opendevice

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.IBinder

import co.ab180.airbridge.BuildConfig
import co.ab180.airbridge.internal.thirdparty.common.identifier.AdvertisingIdClient
import co.ab180.airbridge.internal.util.resumeSafely

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

internal class HuaweiAdvertisingIdClient(context: Context) : AdvertisingIdClient<AdvertisingInfo>(context) {

    companion object {
        /**
         * Caps the whole request; after 10 seconds withTimeoutOrNull cancels the wait and returns
         * null.
         */
        private const val REQUEST_TIMEOUT_MS = 10_000L
        private const val HMS_PACKAGE_NAME = "com.huawei.hwid"
        private const val SERVICE_ACTION = "com.uodis.opendevice.OPENIDS_SERVICE"
    }

    override val tag: String
        get() = "Huawei/AdvertisingIdClient"

    override fun createIntent(): Intent {
        val intent = Intent(SERVICE_ACTION)
        // Android rejects implicit intents when binding services, so the package must be set
        // explicitly.
        intent.setPackage(HMS_PACKAGE_NAME)

        return intent
    }

    override val servicePackageName: String
        get() = HMS_PACKAGE_NAME

    override fun isAvailable(): Boolean {
        return try {
            // Only the thrown NameNotFoundException matters here; the returned package info is
            // discarded.
            context.packageManager.getPackageInfo(HMS_PACKAGE_NAME, PackageManager.GET_META_DATA)

            true
        } catch (_: PackageManager.NameNotFoundException) {
            false
        }
    }

    override suspend fun request(): AdvertisingInfo? {

        // Yields null when the service cannot be bound or does not answer in time
        return withTimeoutOrNull(REQUEST_TIMEOUT_MS) {
            suspendCancellableCoroutine { continuation ->
                if (BuildConfig.RESTRICTED) {
                    // Restricted builds resume with null without ever binding.
                    continuation.resumeSafely(null)
                    return@suspendCancellableCoroutine
                }

                // The callback fills both fields from one OpenDeviceIdentifierProxy over the bound service.
                val isBound = bind { service: IBinder ->
                    val binderProxy = OpenDeviceIdentifierProxy(service)

                    continuation.resumeSafely(AdvertisingInfo(binderProxy.oaid, binderProxy.isOaidTrackingLimited))
                }

                // A failed bind means no callback will arrive, so resume with null at once instead
                // of waiting out the timeout.
                if (!isBound) {
                    continuation.resumeSafely(null)
                }
            }
        }
    }
}
