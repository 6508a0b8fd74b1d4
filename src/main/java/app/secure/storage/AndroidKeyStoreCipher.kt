/*
 * Encrypts and decrypts UTF-8 strings with an RSA key pair kept in the Android keystore under the
 * given alias, passing ciphertext around as hex text. The keystore is loaded, and the key pair
 * looked up or created, lazily on the first encrypt or decrypt call. Both lazy values then stay
 * cached for the life of the object.
 */
package app.secure.storage

import app.util.toHexString
import java.security.KeyPair
import java.security.KeyStore
import javax.crypto.Cipher

internal class AndroidKeyStoreCipher(private val alias: String) {
    private val keyStore: KeyStore by lazy {
        KeyStore.getInstance(ANDROID_KEY_STORE).apply {
            load(null)
        }
    }

    /**
     * An existing private-key entry for the alias is reused; only when none is found does
     * EncodingUtil.generateKeyPair supply a new pair.
     */
    private val keyPair: KeyPair by lazy {
        keyStore.findKeyPair(alias)
            ?: EncodingUtil.generateKeyPair(alias, "CN=")
    }

    fun decrypt(cipherText: String): String =
        Cipher.getInstance(RSA_MODE).run {
            init(Cipher.DECRYPT_MODE, keyPair.private)
            doFinal(EncodingUtil.decodeHex(cipherText)).toString(Charsets.UTF_8)
        }

    fun encrypt(plainText: String): String =
        Cipher.getInstance(RSA_MODE).run {
            init(Cipher.ENCRYPT_MODE, keyPair.public)
            val bytes = plainText.toByteArray(Charsets.UTF_8)
            val result = doFinal(bytes)
            result.toHexString()
        }

    private fun KeyStore.findKeyPair(alias: String): KeyPair? {
        val entry = getEntry(alias, null) as? KeyStore.PrivateKeyEntry
        return entry?.run { KeyPair(certificate.publicKey, privateKey) }
    }

    companion object {
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"
        private const val RSA_MODE = "RSA/ECB/PKCS1Padding"
    }
}
