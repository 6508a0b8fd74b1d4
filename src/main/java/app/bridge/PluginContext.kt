/*
 * Builds the AppContext for one web view activity. Its JSON parser ignores unknown keys, so extra
 * fields from the page do not fail decoding; the services and the plugin entry point are made on
 * first use, and the scope is the activity's own lifecycle scope.
 */
package app.bridge

import androidx.lifecycle.lifecycleScope
import app.di.module.ServiceProvider
import com.f1.shinSG.activity.BaseWebViewActivity
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json

class PluginContext(
    override val activity: BaseWebViewActivity,
) : AppContext {
    override val json: Json = Json {
        ignoreUnknownKeys = true
    }

    override val viewModel: ServiceProvider by lazy {
        EntryPointAccessors.fromActivity<ServiceProvider>(
            activity,
            ServiceProvider::class.java
        )
    }

    override val lifecycleScope: CoroutineScope
        get() = activity.lifecycleScope

    override val entryPoint: PluginEntryPoint by lazy { PluginEntryPoint(activity) }
}
