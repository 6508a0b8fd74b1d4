package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences
import store.PreferencesDataStore
import delegation.ReadOnlyPropertyDelegate
import corruption.CorruptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Preferences用のDataStore Delegateを生成します。
 *
 * @param corruptionHandler : 現在は使用されません。
 * @param produceMigrations : produceMigrationsは、新しいinstanceのDataStoreをcreateする時にcallされます。
 * @param scope : DataStoreの処理に使うCoroutineScope
 * @param name : preferencesDataStoreのファイル名
 */
fun createDataStore(
    name: String,
    corruptionHandler: CorruptionHandler<Preferences>? = null,
    produceMigrations: (Context) -> List<DataMigration<Preferences>> = { listOf() },
    scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
): ReadOnlyPropertyDelegate<Context, PreferencesDataStore> = DataStoreProperty(
    name = name,
    corruptionHandler = corruptionHandler,
    produceMigrations = produceMigrations,
    scope = scope
)
