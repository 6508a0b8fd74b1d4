/*
 * Int version of the preference delegates: every read goes to the preferences and every write is
 * queued with apply().
 */
package co.ab180.airbridge.internal.preference

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegate that keeps an Int in SharedPreferences under key; default is returned while
 * the key is absent.
 */
internal class IntPreference(private val preferences: SharedPreferences, private val key: String, private val default: Int) :
    ReadWriteProperty<Any, Int> {
    override fun getValue(thisRef: Any, property: KProperty<*>): Int {
        // getInt throws ClassCastException if the key holds a value that is not an Int.
        return preferences.getInt(key, default)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
        // Asynchronous write through apply(); an immediate read sees the new value in memory.
        preferences.edit().putInt(key, value).apply()
    }
}
