/*
 * The input becomes a "package:" URI for ACTION_APPLICATION_DETAILS_SETTINGS; parseResult ignores
 * the result code and data, so callers learn only that the page closed.
 */
package settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens the system details page of the app whose package name is given; the page returns nothing.
 */
class AppSettingsContract : ActivityResultContract<String, Unit>() {
    override fun createIntent(context: Context, input: String): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", input, null))

    override fun parseResult(resultCode: Int, intent: Intent?) = Unit
}
