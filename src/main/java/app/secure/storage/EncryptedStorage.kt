/*
 * Combines RSA encryption and an append-data store under one per-customer key alias, and
 * translates JCA exceptions into CryptoException categories. The alias combines the data key with
 * an encoded customer number. The cipher and the AppendStore are built from that alias lazily, on
 * first use.
 */
package app.secure.storage

import crypto.CryptoErrorType
import crypto.CryptoException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

class EncryptedStorage constructor(dataKey: String, customerNumber: String = "") {

    private val keyAlias by lazy { "$dataKey.${EncodingUtil.encodeValue(customerNumber)}" }

    private val rsaCipher by lazy {
        AndroidKeyStoreCipher(keyAlias)
    }

    /**
     * Adding a suffix to the alias keeps the append-data key separate from the keystore alias
     * itself.
     */
    private val appendDataKey by lazy { "${keyAlias}appendData" }

    private val appendStore by lazy {
        AppendStore(appendDataKey)
    }

    @Throws(CryptoException::class)
    fun decrypt(cipherText: String): String =
        runWithExceptionTranslate { rsaCipher.decrypt(cipherText) }

    @Throws(CryptoException::class)
    fun encrypt(plainText: String): String =
        runWithExceptionTranslate { rsaCipher.encrypt(plainText) }

    fun readAppendData(): String =
        runWithExceptionTranslate { appendStore.read() }

    /**
     * has and remove skip the translation wrapper, so any exceptions they throw reach the caller
     * unchanged.
     */
    fun hasAppendData(): Boolean =
        appendStore.has()

    fun removeAppendData() = appendStore.remove()

    @Throws(CryptoException::class)
    fun writeAppendData(value: String) =
        runWithExceptionTranslate { appendStore.write(value) }

    /**
     * Only Exception is caught, so Errors pass through without translation.
     */
    private inline fun <T> runWithExceptionTranslate(block: EncryptedStorage.() -> T): T {
        return try {
            block(this)
        } catch (exception: Exception) {
            throw exception.toCryptoException()
        }
    }

    /**
     * Missing algorithms or padding map to UNSUPPORTED, a bad key maps to INVALID_STATE, malformed
     * or wrongly padded ciphertext maps to INVALID_DATA, and anything else maps to UNKNOWN.
     */
    private fun Exception.toCryptoException() = when (this) {
        is NoSuchAlgorithmException,
        is NoSuchPaddingException,
        -> CryptoException(CryptoErrorType.UNSUPPORTED, this)
        is InvalidKeyException
        -> CryptoException(CryptoErrorType.INVALID_STATE, this)
        is IllegalBlockSizeException,
        is BadPaddingException,
        -> CryptoException(CryptoErrorType.INVALID_DATA, this)
        else -> CryptoException(CryptoErrorType.UNKNOWN, this)
    }
}
