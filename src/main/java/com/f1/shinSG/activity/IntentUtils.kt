/*
 * Reads an enum intent extra by its class, so that on every Android version a value of the wrong
 * type comes back as null.
 */
package com.f1.shinSG.activity

import android.content.Intent
import android.os.Build

object IntentUtils {
    /**
     * The enum stored as a Serializable extra under [name]; null when the extra is missing or is
     * not of [type].
     */
    fun <T : Enum<T>> getEnumExtra(intent: Intent, name: String, type: Class<T>): T? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(name, type)
        } else {
            // takeIf filters out a value of the wrong type first, so the cast only sees a value of
            // the right type.
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(name)?.takeIf { type.isInstance(it) }?.let { type.cast(it) }
        }
}
