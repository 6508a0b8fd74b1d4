package app.intent

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import com.f1.shinSG.activity.ImageEditActivity

/**
 * actionType: "editFromCamera" or "editFromGallery"; maxSize: byte limit of the edited image.
 */
data class ActionRequest(val actionType: String, val maxSize: Int)

/**
 * Opens the image editor (ImageEditActivity) and returns the Uri of the edited image file, or null
 * when the edit was cancelled.
 */
class ActionContract : ActivityResultContract<ActionRequest, Uri?>() {
    /**
     * Sends the action type and the byte limit as extras to the image editor; the limit travels as
     * an Int extra.
     */
    override fun createIntent(context: Context, input: ActionRequest): Intent =
        Intent(context, ImageEditActivity::class.java)
            .putExtra("extra.ACTION_TYPE", input.actionType)
            .putExtra("extra.MAX_SIZE", input.maxSize)

    @Suppress("DEPRECATION")
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        if (resultCode == Activity.RESULT_OK) intent?.getParcelableExtra("RESULT_BYTE_ARRAY") else null
}
