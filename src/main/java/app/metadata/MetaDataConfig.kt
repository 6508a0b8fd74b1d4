/*
 * Reads optional session settings from the app manifest's meta-data once, at construction. An
 * absent key yields null rather than a default, so callers can tell unset from false or zero. The
 * restart timeout is stored as whole seconds and returned as a Duration.
 */
package app.metadata

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.toDuration

class MetaDataConfig(context: Context) : SessionConfigSource {
    /**
     * A manifest without meta-data gives a null bundle. Falling back to an empty bundle makes
     * every getter return null.
     */
    private val metaData: Bundle = context.packageManager.getApplicationInfo(
        context.packageName,
        PackageManager.GET_META_DATA,
    ).metaData ?: Bundle.EMPTY

    override fun isSessionsEnabled(): Boolean? =
        metaData.getIfPresent("firebase_sessions_enabled") { getBoolean(it) }

    override fun getSamplingRate(): Double? =
        metaData.getIfPresent("firebase_sessions_sampling_rate") { getDouble(it) }

    @OptIn(ExperimentalTime::class)
    override fun getRestartTimeout(): Duration? =
        metaData.getIfPresent("firebase_sessions_sessions_restart_timeout") { getInt(it) }?.let { seconds ->
            seconds.toDuration(DurationUnit.SECONDS)
        }

    companion object {
        // Returns null when the key is absent from the bundle.
        private inline fun <T> Bundle.getIfPresent(key: String, getter: Bundle.(String) -> T): T? =
            if (containsKey(key)) getter(key) else null
    }
}
