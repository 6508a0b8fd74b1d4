/*
 * Puts the title in EXTRA_SUBJECT and the text in EXTRA_TEXT of a plain-text send, wrapped in a
 * chooser titled with chooserTitle.
 */
package app.intent

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

data class ShareTextRequest(val title: String, val text: String, val chooserTitle: String)

/**
 * Shares text through the system chooser; true when the chooser reports RESULT_OK.
 */
class ShareTextContract : ActivityResultContract<ShareTextRequest, Boolean>() {
    override fun createIntent(context: Context, input: ShareTextRequest): Intent =
        Intent.createChooser(
            Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, input.title)
                .putExtra(Intent.EXTRA_TEXT, input.text),
            input.chooserTitle
        )

    /**
     * Only RESULT_OK counts as shared, so a chooser that is simply closed gives false.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode == Activity.RESULT_OK
}
