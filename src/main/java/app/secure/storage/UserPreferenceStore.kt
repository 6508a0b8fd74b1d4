/*
 * Suspend interface for string values, so every call must run inside a coroutine.
 */
package app.secure.storage

/**
 * String values by key, such as the web app's stored session; getString returns null when absent.
 */
interface UserPreferenceStore {
    suspend fun getString(key: String): String?
    suspend fun putString(key: String, value: String)
    suspend fun remove(key: String)
}
