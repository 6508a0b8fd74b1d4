package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences
import store.PreferencesDataStore
import delegation.ReadOnlyPropertyDelegate
import corruption.CorruptionHandler
import storefactory.DataStoreFactory
import reflection.PropertyRef
import kotlinx.coroutines.CoroutineScope

/**
 * Contextのプロパティ委譲で、Preferences用のDataStoreを一度だけ生成して保持します。
 *
 */

class DataStoreProperty(
    private val name: String,
    corruptionHandler: CorruptionHandler<Preferences>?,
    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    private val scope: CoroutineScope
) : ReadOnlyPropertyDelegate<Context, PreferencesDataStore> {

    @Volatile
    private var cachedStore: PreferencesDataStore? = null
    private val lock = Object()

    override fun getValue(
        thisRef: Context,
        property: PropertyRef<*>
    ): PreferencesDataStore {
        return cachedStore ?: synchronized(lock) {
            if (cachedStore == null) {
                val applicationContext = thisRef.applicationContext
                cachedStore = DataStoreFactory.create(
                    corruptionHandler = null,
                    migrations = produceMigrations(applicationContext),
                    scope = scope
                ) {
                    PreferenceDataStoreFiles.file(applicationContext, name)
                }
            }
            cachedStore!!
        }
    }
}
