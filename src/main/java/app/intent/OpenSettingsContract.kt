/*
 * Launches the given intent unchanged and ignores any result, so callers only learn that the
 * settings screen has closed.
 */
package app.intent

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens a settings screen given as an intent; the screen returns nothing.
 */
class OpenSettingsContract : ActivityResultContract<Intent, Unit>() {
    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?) = Unit
}
