/*
 * Long version of the preference delegates: every read goes to the preferences and every write is
 * queued with apply().
 */
package co.ab180.airbridge.internal.preference

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegate that keeps a Long in SharedPreferences under key; default is returned while
 * the key is absent.
 */
internal class LongPreference(private val preferences: SharedPreferences, private val key: String, private val default: Long) :
    ReadWriteProperty<Any, Long> {
    override fun getValue(thisRef: Any, property: KProperty<*>): Long {
        // A value stored under the key as an Int is not widened; getLong throws ClassCastException
        // for it.
        return preferences.getLong(key, default)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Long) {
        // Asynchronous write through apply(); the disk commit happens later.
        preferences.edit().putLong(key, value).apply()
    }
}
