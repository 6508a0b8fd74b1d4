/*
 * Gives a delegated property a stable identifier. The first read creates a random UUID and stores
 * it, later reads return the stored one, and assignment is refused. A stored value that fails to
 * parse is replaced on read, so it changes once and then stays fixed.
 */
package co.ab180.airbridge.internal.preference

import android.content.SharedPreferences
import java.util.UUID
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Read-only delegate yielding a persistent random UUID string, created on first read and reused
 * afterwards.
 */
internal class UuidPreference(private val preferences: SharedPreferences, private val key: String) : ReadWriteProperty<Any, String> {
    override fun getValue(thisRef: Any, property: KProperty<*>): String {
        // The "" default makes a missing key read as empty, and the !! holds because getString
        // returns that default when the key is absent.
        var string = preferences.getString(key, "")!!
        // Empty or malformed stored values are replaced, so the returned string always parses as a
        // UUID.
        if (string.isEmpty() or !isValidUuid(string)) {
            string = UUID.randomUUID().toString()
            // apply() makes the new value readable in memory at once and writes it to disk later.
            preferences.edit().putString(key, string).apply()
        }

        return string
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String) {
        // The value is generated only here; any assignment through the property fails.
        throw UnsupportedOperationException()
    }

    /**
     * UUID.fromString throws IllegalArgumentException on bad input, which maps to false.
     */
    private fun isValidUuid(uuid: String?): Boolean {
        return try {
            UUID.fromString(uuid)
            true
        } catch (ex: IllegalArgumentException) {
            false
        }
    }
}
