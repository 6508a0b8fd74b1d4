/*
 * Persists one string per instance under its key in the shared "secure_append_data" preferences
 * file. Instances created with the same key see the same value.
 */
package app.secure.storage

import android.content.Context
import com.f1.shinSG.ShinSGApplication

/** The part of a secured value that stays on the device, kept under [key] in the app's preferences. */
internal class AppendStore(private val key: String) {
    /**
     * ShinSGApplication.applicationInstance must be set before construction, because the !! throws
     * otherwise.
     */
    private val preferences = ShinSGApplication.applicationInstance!!
        .getSharedPreferences("secure_append_data", Context.MODE_PRIVATE)

    /**
     * Throws IllegalStateException when the key is absent; has() tells beforehand whether it is
     * present.
     */
    fun read(): String = preferences.getString(key, null) ?: throw IllegalStateException("No data for $key")

    fun has(): Boolean = preferences.contains(key)

    fun write(value: String) = preferences.edit().putString(key, value).apply()

    fun remove() = preferences.edit().remove(key).apply()
}
