/*
 * Bundles the stores and device services passed in at construction. Every field is exposed
 * directly except the preference store, which is private and returned by preferenceStore().
 */
package app.storage

import app.device.DeviceInfoSource
import app.secure.storage.AdIdProvider
import app.secure.storage.CipherStore
import app.secure.storage.UserPreferenceStore
import token.TokenManager
import weburl.WebUrls

/**
 * The stores and device services that the web app's bridge handlers use (ServiceProvider.getService).
 */
class AppInfo2(
    private val userPreferenceStore: UserPreferenceStore,
    val tokenManager: TokenManager,
    val webUrls: WebUrls,
    val cipherStore: CipherStore,
    val deviceInfo: DeviceInfoSource,
    val adIdProvider: AdIdProvider,
) {
    fun preferenceStore(): UserPreferenceStore = userPreferenceStore
}
