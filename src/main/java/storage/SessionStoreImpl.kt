/*
 * Adapts UserPreferenceStore to a DataStoreRepository over one preferences DataStore file; the
 * application context is used so the store holds no activity.
 */
package storage

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore
import app.secure.storage.DataStoreRepository
import app.secure.storage.UserPreferenceStore

/**
 * The top-level delegate gives one DataStore per process for this file name; a second DataStore on
 * the same file would fail.
 */
private val Context.sessionDataStore by preferencesDataStore("SESSION_DATASTORE")

/**
 * The web app's values (session, favourite store...) in a DataStore file of their own.
 */
class SessionStoreImpl(context: Context) : UserPreferenceStore {
    private val repository = DataStoreRepository(context.applicationContext.sessionDataStore)

    override suspend fun getString(key: String): String? = repository.getString(key)

    override suspend fun putString(key: String, value: String) = repository.putString(key, value)

    override suspend fun remove(key: String) = repository.removeString(key)
}
