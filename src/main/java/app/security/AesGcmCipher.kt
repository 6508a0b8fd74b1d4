/*
 * Encrypts text with AES-GCM under a key decoded from Base64, and returns Base64 of the IV
 * followed by the ciphertext and tag. decodeKey builds the key that encryptGcm takes. Both methods
 * use the Java Base64 codec on API 26 and up and Android's codec below that.
 */
package app.security

import android.os.Build
import android.util.Base64
import logging.AppLog
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.Base64 as JavaBase64
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesGcmCipher {

    fun decodeKey(encodedKey: String): SecretKey {
        val keyBytes =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                JavaBase64.getDecoder().decode(encodedKey)
            } else {
                Base64.decode(encodedKey, Base64.DEFAULT)
            }
        // The decoded byte count must be 16, 24 or 32, or cipher.init will reject the key.
        return SecretKeySpec(keyBytes, 0, keyBytes.size, "AES")
    }

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun encryptGcm(plainText: String, secretKey: SecretKey): String {
        AppLog.info("encrypt plainText length : ${plainText.length}")
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // A fresh random 12-byte IV on every call makes repeated plaintexts encrypt differently;
        // GCM must never reuse an IV under the same key.
        val iv = ByteArray(12)
        SecureRandom().nextBytes(iv)
        val spec = GCMParameterSpec(128, iv)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, spec)
        val encryptedData = cipher.doFinal(plainText.toByteArray(StandardCharsets.UTF_8))
        // The IV is prepended to the cipher text
        val result = ByteArray(iv.size + encryptedData.size)
        System.arraycopy(iv, 0, result, 0, iv.size)
        System.arraycopy(encryptedData, 0, result, iv.size, encryptedData.size)
        val encoded =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                JavaBase64.getEncoder().encodeToString(result)
            } else {
                Base64.encodeToString(result, Base64.DEFAULT)
            }
        // Drop the line breaks the Android encoder adds
        val string = encoded!!.filterNot { it.isWhitespace() }
        AppLog.info("encrypt Result : $string")
        return string
    }
}
