package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.core.DataStore
import kotlin.properties.ReadOnlyProperty
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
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
    corruptionHandler: ReplaceFileCorruptionHandler<Preferences>? = null,
    produceMigrations: (Context) -> List<DataMigration<Preferences>> = { listOf() },
    scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
): ReadOnlyProperty<Context, DataStore<Preferences>> = DataStoreProperty(
    name = name,
    corruptionHandler = corruptionHandler,
    produceMigrations = produceMigrations,
    scope = scope
)
