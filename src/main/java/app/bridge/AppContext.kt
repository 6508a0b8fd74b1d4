/*
 * The contract a bridge handler depends on, which PluginContext supplies from one web view
 * activity. The default members only alias activity and lifecycleScope, so every scope form a
 * handler uses ends with the same lifecycle.
 */
package app.bridge

import app.di.module.ServiceProvider
import com.f1.shinSG.activity.BaseWebViewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json

/**
 * What a bridge handler works with: the web view activity, the JSON parser, the app services and
 * a scope that ends with the activity.
 */
interface AppContext {
    val activity: BaseWebViewActivity
    val json: Json
    val viewModel: ServiceProvider
    val lifecycleScope: CoroutineScope
    val entryPoint: PluginEntryPoint

    // The same members in the other call forms the handlers use
    fun activity(): BaseWebViewActivity = activity
    val scope: CoroutineScope get() = lifecycleScope
    fun scope(): CoroutineScope = lifecycleScope
    val coroutineScope: CoroutineScope get() = lifecycleScope
    fun coroutineScope(): CoroutineScope = lifecycleScope
}
