/*
 * Holds the API encryption key in one shared instance, reads configuration strings from app
 * resources on every call, and keeps deep-link values in companion fields. All of this state lives
 * in memory and lasts only as long as the process. The setters overwrite without any checks. AES
 * work is handed to AesCipher.
 */
package app.security

import android.net.Uri
import com.F1.ShinSG.R
import com.f1.shinSG.ShinSGApplication

/**
 * The API encryption key that the server hands out (instance), the app's configured keys and
 * addresses (settings in res/values/servers.xml), and the deep links that started the app.
 */
class EncryptKeyHolder private constructor() {
    /**
     * Held only in memory. setApiEncryptKey and setKey both write it, and reset(false) clears it.
     */
    private var key: String? = null

    fun setKey(key: String?) {
        this.key = key
    }

    fun encryptKey(): String? = key

    /** Drops the held key unless [keepKey]. */
    fun reset(keepKey: Boolean) {
        if (!keepKey) key = null
    }

    /**
     * Delegates to the companion, so the instance call and the static call return the same
     * resource value.
     */
    fun getBaseUrl(): String = Companion.getBaseUrl()

    companion object {
        @JvmStatic
        val instance = EncryptKeyHolder()

        // Process-wide values shared by all callers; each one stays until it is overwritten or the
        // process ends.
        private var deepLink: Uri? = null
        private var firebaseDeepLink: Uri? = null
        private var deepLinkValue: String? = null
        private var appsFlyerDeepLink: String? = null
        private var abShortId: String? = null

        // Reads the resource on every call and needs applicationInstance to be set, or the !!
        // throws.
        private fun setting(id: Int): String = ShinSGApplication.applicationInstance!!.getString(id)

        fun getBaseUrl(): String = setting(R.string.api_base_url)

        fun serverMode(): String = setting(R.string.server_mode)

        fun getBelnoVexAppKey(): String = setting(R.string.belnovex_app_key)

        fun getBelnoVexAppSecret(): String = setting(R.string.belnovex_app_secret)

        fun getAppsFlyerDevKey(): String = setting(R.string.appsflyer_dev_key)

        // A getter, so the resource is read again on each access instead of being cached.
        val PRIMARY_KEY: String get() = setting(R.string.primary_encrypt_key)

        val SECONDARY_KEY: String get() = setting(R.string.secondary_encrypt_key)

        /** AES with [key], Base64 text; null when it fails. */
        fun encrypt(text: String, key: String): String? = AesCipher.encrypt(text, key)

        /** The same AES encoding, used as the inner layer under a second key. */
        fun encode(text: String?, key: String): String = AesCipher.encrypt(text ?: "", key) ?: ""

        fun setApiEncryptKey(key: String?) = instance.setKey(key)

        fun setDeepLink(uri: Uri?) {
            deepLink = uri
        }

        fun getDeepLink(): Uri? = deepLink

        fun setFirebaseDeepLink(uri: Uri?) {
            firebaseDeepLink = uri
        }

        fun getFirebaseDeepLink(): Uri? = firebaseDeepLink

        fun getDeepLinkValue(): String? = deepLinkValue

        fun setDeepLinkValue(value: String?) {
            deepLinkValue = value
        }

        fun setAppsFlyerDeepLink(value: String?) {
            appsFlyerDeepLink = value
        }

        fun getAppsFlyerDeepLink(): String? = appsFlyerDeepLink

        fun setAbShortId(value: String?) {
            abShortId = value
        }

        fun getAbShortId(): String? = abShortId
    }
}
