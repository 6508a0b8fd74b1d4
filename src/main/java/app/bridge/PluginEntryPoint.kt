/*
 * Builds the plugin use case once per instance, on first use, wiring a media writer and a location
 * tracker to the given context.
 */
package app.bridge

import android.content.Context
import app.location.LocationTracker
import media.MediaStoreWriter

/**
 * Gives the plugin use case of one web view activity, made on first use.
 */
class PluginEntryPoint(context: Context) {
    private val useCase by lazy { WebViewPluginUseCase(MediaStoreWriter(context), LocationTracker(context)) }

    fun webViewPluginUseCase(): WebViewPluginUseCase = useCase
}
