/*
 * Declares suspending reads and writes of string and boolean values by key, plus a Flow for
 * observing a string key.
 */
package app.secure.storage

import kotlinx.coroutines.flow.Flow

interface AdIdProvider {
    suspend fun putString(key: String, value: String)
    suspend fun removeString(key: String)
    suspend fun putBoolean(key: String, value: Boolean)
    suspend fun getString(key: String): String?
    fun observeString(key: String): Flow<String?>
    suspend fun getBoolean(key: String): Boolean?
}
