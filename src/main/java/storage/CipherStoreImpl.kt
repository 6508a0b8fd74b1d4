/*
 * Every call makes a fresh EncryptedStorage for the given key, so calls share state only through
 * what it persists. encryptSplit keeps the first half of the ciphertext in storage and returns the
 * second half, and decryptJoin rejoins them. setValue stores the whole ciphertext in the same
 * slot, so one key cannot hold both kinds of value at once.
 */
package storage

import app.secure.storage.CipherStore
import app.secure.storage.EncryptedStorage

/** CipherStore over EncryptedStorage: one keystore key and one stored value per key. */
class CipherStoreImpl : CipherStore {
    override fun encryptSplit(dataKey: String, plainText: String): String {
        val storage = EncryptedStorage(dataKey)
        val cipherText = storage.encrypt(plainText)
        // A 9-character ciphertext gives half 4: the first 4 characters are stored and the last 5
        // returned.
        val half = cipherText.length / 2
        storage.writeAppendData(cipherText.substring(0, half))
        return cipherText.substring(half)
    }

    override fun decryptJoin(dataKey: String, halfCipherText: String): String? {
        val storage = EncryptedStorage(dataKey)
        if (!storage.hasAppendData()) return null
        return storage.decrypt(storage.readAppendData() + halfCipherText)
    }

    override fun setValue(key: String, value: String) {
        val storage = EncryptedStorage(key)
        storage.writeAppendData(storage.encrypt(value))
    }

    override fun getValue(key: String): String? {
        val storage = EncryptedStorage(key)
        if (!storage.hasAppendData()) return null
        return storage.decrypt(storage.readAppendData())
    }

    override fun remove(dataKeys: List<String>): Map<String, Boolean> = dataKeys.associateWith {
        val storage = EncryptedStorage(it)
        // true means a value was there and is now removed; a duplicate key ends up false, because
        // its second pass finds nothing.
        storage.hasAppendData().also { stored -> if (stored) storage.removeAppendData() }
    }

    override fun containsKeys(dataKeys: List<String>): Map<String, Boolean> =
        dataKeys.associateWith { EncryptedStorage(it).hasAppendData() }
}
