/*
 * Backs a String? property with SharedPreferences. Because a null write removes the key, setting
 * null brings back the default on the next read, so default "x" reads "x" again after value =
 * null.
 */
package co.ab180.airbridge.internal.preference

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Nullable String delegate over SharedPreferences; absent key yields default.
 */
internal class StringPreference(private val preferences: SharedPreferences, private val key: String, private val default: String?) :
    ReadWriteProperty<Any, String?> {
    override fun getValue(thisRef: Any, property: KProperty<*>): String? {
        // A stored null falls back to default as well.
        return preferences.getString(key, default) ?: default
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
        // Writing null through putString removes the key.
        preferences.edit().putString(key, value).apply()
    }
}
