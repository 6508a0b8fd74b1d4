/*
 * Implements AdIdProvider by passing each call unchanged to a DataStoreRepository backed by a
 * preferences DataStore named DATA_STORE_NAME.
 */
package app.secure.storage

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow

private const val DATA_STORE_NAME = "CODE_ENGINE_DATASTORE"

class DataStoreStorage(private val context: Context): AdIdProvider {
    /**
     * The delegate creates the DataStore on first access and then returns that same instance for
     * this delegate.
     */
    private val Context.dataStore by preferencesDataStore(DATA_STORE_NAME)

    /**
     * Reading context.dataStore here creates the store when the object is constructed, not on
     * first use.
     */
    private val repository = DataStoreRepository(context.dataStore)

    override suspend fun putString(key: String, value: String) {
        repository.putString(key, value)
    }

    override suspend fun removeString(key: String) {
        repository.removeString(key)
    }

    override suspend fun putBoolean(key: String, value: Boolean) {
        repository.putBoolean(key, value)
    }

    override suspend fun getString(key: String): String? {
        return repository.getString(key)
    }

    override fun observeString(key: String): Flow<String?> {
        return repository.observeString(key)
    }

    override suspend fun getBoolean(key: String): Boolean? {
        return repository.getBoolean(key)
    }
}
