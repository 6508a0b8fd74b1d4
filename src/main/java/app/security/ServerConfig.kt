/*
 * Exposes server addresses taken from string resources. getWebDomain reads its resource on every
 * call, while the @JvmField vals are read once, when the object is first used, so that first use
 * needs ShinSGApplication.applicationInstance to be set. gateUrl, menusPath and storesPath start
 * null and are assigned from outside.
 */
package app.security

import com.F1.ShinSG.R
import com.f1.shinSG.ShinSGApplication

/** Addresses of the app's web and API servers: settings (res/values/servers.xml), so a run points them at its server. */
object ServerConfig {
    @JvmStatic
    fun getWebDomain(): String = ShinSGApplication.applicationInstance!!.getString(R.string.web_domain)

    // Legacy screens (com.F1.ShinSG Java). Hosts are settings (res/values/servers_legacy.xml).
    private fun legacySetting(id: Int): String = ShinSGApplication.applicationInstance!!.getString(id)

    /** Wallet API of the legacy protocols (ITagArraySS / ITagArrayPS). */
    @JvmField val WALLET_API_PROTOCOL: String = legacySetting(R.string.legacy_wallet_api_protocol)
    @JvmField val WALLET_API_HOST: String = legacySetting(R.string.legacy_wallet_api_host)
    /**
     * Protocol, host and port stay separate strings; this object never joins them.
     */
    @JvmField val WALLET_API_PORT: String = legacySetting(R.string.legacy_wallet_api_port)

    /** Queue (Quavifen) server of the legacy start. */
    @JvmField val QUAVIFEN_HOST: String = legacySetting(R.string.legacy_quavifen_host)

    @JvmField val BASE_URL: String = legacySetting(R.string.legacy_base_url)
    @JvmField val HOST_DOMAIN_NAME: String = legacySetting(R.string.legacy_host_domain_name)
    @JvmField val GATE_URL: String = legacySetting(R.string.legacy_gate_url)
    /**
     * Holds the same value as GATE_URL, taken when the object is initialized.
     */
    @JvmField val defaultGateUrl: String = GATE_URL
    @JvmField val SSO_URL: String = legacySetting(R.string.legacy_sso_url)
    /** Address of the legacy settings screen's inquiry mail. */
    @JvmField val email: String = legacySetting(R.string.legacy_inquiry_email)
    @JvmField val SHARE_URL: String = legacySetting(R.string.legacy_share_url)
    @JvmField val QR_LINK_HOST: String = legacySetting(R.string.legacy_qr_link_host)
    @JvmField val SEARCH_ACCESS_URL: String = legacySetting(R.string.legacy_search_access_url)

    /** Gate URL the server sends at start (IntroActivity); null until then. */
    @JvmField var gateUrl: String? = null

    /** Where the legacy app keeps the menu and store lists it downloads. */
    @JvmField var menusPath: String? = null
    /**
     * Like menusPath, this stays null until it is assigned.
     */
    @JvmField var storesPath: String? = null
}
