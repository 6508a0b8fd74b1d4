/*
 * Builds a GET_CONTENT picker limited to openable files, and returns the raw result intent only on
 * RESULT_OK.
 */
package app.intent

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

data class SelectFileRequest(val mimeTypes: List<String>, val isMultiple: Boolean)

/**
 * Lets the user pick files of the given MIME types; the result intent carries data (one file) or
 * clipData (several), and is null when nothing was picked.
 */
class SelectFileContract : ActivityResultContract<SelectFileRequest, Intent?>() {
    override fun createIntent(context: Context, input: SelectFileRequest): Intent =
        Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(input.mimeTypes.singleOrNull() ?: "*/*")
            .putExtra(Intent.EXTRA_MIME_TYPES, input.mimeTypes.toTypedArray())
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, input.isMultiple)

    override fun parseResult(resultCode: Int, intent: Intent?): Intent? =
        if (resultCode == Activity.RESULT_OK) intent else null
}
