/*
 * Provides AES text encryption and decryption with one shared default key. encrypt turns UTF-8
 * text into Base64 ciphertext, and decrypt passes its trimmed input through ByteCodec.decode
 * before decrypting. Both register the Bouncy Castle provider and run the cipher while holding a
 * lock on the Cipher class, so calls from the two methods never overlap. Any exception is logged
 * and turned into a null result.
 */
package app.security

import android.util.Base64
import app.codec.ByteCodec
import org.bouncycastle.jce.provider.BouncyCastleProvider
import logging.AppLog
import com.lge.securitychecker.util.SecurityCheckerUtil
import java.nio.charset.Charset
import java.security.Security
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object AesCipher {

    /**
     * Computed once, when the object is first used; the key string's UTF-8 bytes must number 16,
     * 24 or 32 for AES to accept it.
     */
    private var defaultKey = SecurityCheckerUtil.decryptString("mXWUH47/rUDU8qDJ/cLRIPUf0zOCtJJZrenIVHIryzV23C9MQnRNNK82oG1Q2vjhbkI0C1q1c8GB2MtdRec6pA==")

    fun decrypt(text: String?, key: String = defaultKey.toString()): String? {
        Security.addProvider(BouncyCastleProvider())
        try {
            val skeySpec = SecretKeySpec(key.toByteArray(Charset.forName("UTF8")), "AES")
            val data = ByteCodec.decode(text?.trim { it <= ' ' }
                ?.toByteArray(Charset.forName("UTF8")))
            var decryptedData: ByteArray
            synchronized(Cipher::class.java) {
                val cipher = Cipher.getInstance("AES/ECB/PKCS7Padding")
                cipher.init(Cipher.DECRYPT_MODE, skeySpec)
                // getOutputSize is an upper bound, so the buffer can end in unused zero bytes; the
                // trim below strips them along with the text's own whitespace.
                decryptedData = ByteArray(cipher.getOutputSize(data.size))
                var currentDecryptionStep =
                    cipher.update(data, 0, data.size, decryptedData)
                currentDecryptionStep +=
                    cipher.doFinal(decryptedData, currentDecryptionStep)
            }
            return String(decryptedData).trim { it <= ' ' }
        } catch (exception: Exception) {
            AppLog.error(exception)
        }
        return null
    }

    fun encrypt(text: String, key: String = defaultKey.toString()): String? {
        Security.addProvider(BouncyCastleProvider())
        try {
            val skeySpec =
                SecretKeySpec(key.toByteArray(Charset.forName("UTF8")), "AES")
            val data = text.toByteArray(Charset.forName("UTF8"))
            synchronized(Cipher::class.java) {
                val cipher = Cipher.getInstance("AES/ECB/PKCS7Padding")
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec)
                // With PKCS7 padding the size is the next multiple of 16 above the input length,
                // e.g. 5 bytes give 16 and 16 bytes give 32.
                val encryptedData = ByteArray(cipher.getOutputSize(data.size))
                var encryptedLength = cipher.update(data, 0, data.size, encryptedData)
                encryptedLength += cipher.doFinal(encryptedData, encryptedLength)
                return Base64.encodeToString(encryptedData, Base64.DEFAULT)
            }
        } catch (exception: Exception) {
            AppLog.error(exception)
        }
        return null
    }
}
