/*
 * Implementers supply four values, and the default members only rename them. deviceId wraps the
 * suspend call in runBlocking, so it blocks the calling thread until the ID is ready.
 */
package app.device

import kotlinx.coroutines.runBlocking

/**
 * Identity and versions of this device and app (implemented by DeviceIdentity).
 */
interface DeviceInfoSource {
    suspend fun getAndroidId(): String

    suspend fun fetchFirebaseToken(): String?

    fun getCarrierName(): String

    fun getVersionName(): String

    // The names that callers use for the same values.
    suspend fun getDeviceId(): String = getAndroidId()

    fun deviceId(): String = runBlocking { getAndroidId() }

    val appVersion: String get() = getVersionName()

    fun appVersion(): String = getVersionName()

    fun carrier(): String = getCarrierName()

    suspend fun pushToken(): String? = fetchFirebaseToken()
}
