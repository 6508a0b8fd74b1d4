/*
 * Helpers for the secure storage: URL-safe Base64 of UTF-8 text, hex-to-bytes decoding, and
 * creation of a keystore RSA key pair for encrypt and decrypt with PKCS#1 padding.
 */
package app.secure.storage

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.math.BigInteger
import java.security.KeyPair
import java.security.KeyPairGenerator
import javax.security.auth.x500.X500Principal

/** Encodings and key generation for the keystore-backed storage. */
internal object EncodingUtil {
    /**
     * Output has no padding, no line breaks, and uses '-' and '_' in place of '+' and '/'. For
     * example, "ab" encodes to "YWI" rather than "YWI=".
     */
    fun encodeValue(value: String): String =
        Base64.encodeToString(value.toByteArray(Charsets.UTF_8), Base64.NO_WRAP or Base64.NO_PADDING or Base64.URL_SAFE)

    /**
     * Reads two hex digits per byte: "0aff" gives [10, -1]. An odd trailing digit is dropped, and
     * a non-hex pair throws NumberFormatException.
     */
    fun decodeHex(hex: String): ByteArray =
        ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

    /** A new RSA key pair in the Android keystore under alias, with the certificate subject [subject]+alias. */
    fun generateKeyPair(alias: String, subject: String): KeyPair =
        KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore").run {
            // subject + alias must form a valid X.500 name, or X500Principal throws. For example,
            // subject "CN=" with alias "k" gives "CN=k".
            initialize(
                KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setCertificateSubject(X500Principal(subject + alias))
                    .setCertificateSerialNumber(BigInteger.ONE)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    .build()
            )
            generateKeyPair()
        }
}
