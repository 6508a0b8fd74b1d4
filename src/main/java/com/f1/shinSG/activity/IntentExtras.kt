/*
 * Reads a typed Serializable intent extra using the class-checked lookup on Android 13 and later,
 * and an untyped lookup on older versions.
 */
package com.f1.shinSG.activity

import android.content.Intent
import android.os.Build
import java.io.Serializable

/** A Serializable extra of [intent], read with the API that the running version offers. */
fun <T : Serializable> getSerializableExtraCompat(intent: Intent, name: String, clazz: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        intent.getSerializableExtra(name, clazz)
    } else {
        // Class.cast returns null for a missing extra but throws ClassCastException when the
        // stored value is of another type.
        @Suppress("DEPRECATION")
        clazz.cast(intent.getSerializableExtra(name))
    }
