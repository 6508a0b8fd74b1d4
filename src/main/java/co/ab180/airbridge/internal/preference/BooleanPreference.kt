/*
 * Backs a delegated Boolean property with SharedPreferences. Each get reads the stored value and
 * each set queues a write, so the value lives in the preferences rather than in the object.
 */
package co.ab180.airbridge.internal.preference

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegate that keeps a Boolean in SharedPreferences under key; the default applies only
 * while the key is absent.
 */
internal class BooleanPreference(private val preferences: SharedPreferences, private val key: String, private val default: Boolean) :
    ReadWriteProperty<Any, Boolean> {
    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
        // thisRef and property are ignored, so two properties given the same key share one value.
        return preferences.getBoolean(key, default)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        // apply() writes asynchronously, so a crash right after may lose the value.
        preferences.edit().putBoolean(key, value).apply()
    }
}
