/*
 * Reads and writes typed string and boolean entries in a Preferences DataStore, using plain string
 * names as keys. Each getter takes the first value of the same Flow that the observe functions
 * return, so reads and observation share one code path. Writes go through DataStore.edit.
 */
package app.secure.storage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import logging.AppLog

class DataStoreRepository(private val dataStore: DataStore<Preferences>) {
    fun observeBoolean(key: String): Flow<Boolean?> =
        observe(booleanPreferencesKey(key))

    fun observeString(key: String): Flow<String?> =
        observe(stringPreferencesKey(key))

    /**
     * Any exception, including non-I/O errors rethrown by observe, is logged and turned into null.
     * A null result can therefore mean either a missing key or a failed read.
     */
    suspend fun getBoolean(key: String): Boolean? {
        return try {
            observeBoolean(key).first()
        } catch (e: Exception) {
            AppLog.error(e)
            null
        }
    }

    suspend fun getString(key: String): String? {
        return try {
            observeString(key).first()
        } catch (e: Exception) {
            AppLog.error(e)
            null
        }
    }

    suspend fun removeString(key: String) {
        stringPreferencesKey(key).remove()
    }

    suspend fun putBoolean(key: String, value: Boolean) {
        booleanPreferencesKey(key).put(value)
    }

    suspend fun putString(key: String, value: String) {
        stringPreferencesKey(key).put(value)
    }

    private suspend fun <T> Preferences.Key<T>.remove() {
        dataStore.edit { preferences ->
            if (preferences.contains(this)) {
                preferences.remove(this)
            }
        }
    }

    /**
     * edit applies the change as a single transaction. Unlike the getters, a failed write throws
     * to the caller instead of returning null.
     */
    private suspend fun <T> Preferences.Key<T>.put(value: T) {
        dataStore.edit { preferences ->
            preferences[this] = value
        }
    }

    // Read failures caused by I/O are treated as an empty store; anything else is rethrown.
    private fun <T> observe(key: Preferences.Key<T>): Flow<T?> =
        dataStore.data
            .catch { exception ->
                if (exception is IOException) {
                    emit(emptyPreferences())
                } else {
                    throw exception
                }
            }
            .map { preferences -> preferences[key] }
}
