/*
 * Interface that pairs split encryption with plain key-value access. Its bulk remove and lookup
 * answer per key in a map.
 */
package app.secure.storage

/**
 * Values kept encrypted with a device key. encryptSplit keeps one half of the cipher text on the
 * device and hands the other half to the caller; decryptJoin needs that half back.
 */
interface CipherStore {
    fun encryptSplit(dataKey: String, plainText: String): String
    /**
     * The result can be null, so callers must handle a missing value.
     */
    fun decryptJoin(dataKey: String, halfCipherText: String): String?
    fun setValue(key: String, value: String)
    fun getValue(key: String): String?
    fun remove(dataKeys: List<String>): Map<String, Boolean>
    fun containsKeys(dataKeys: List<String>): Map<String, Boolean>
}
