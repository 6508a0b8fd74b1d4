/*
 * Turns the image URL into a stream Uri and wraps an ACTION_SEND for it in a chooser.
 */
package app.intent

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.FileProvider
import java.io.File

data class ShareImageRequest(val imageUrl: String, val chooserTitle: String)

/**
 * Shares an image through the system chooser; true when the chooser reports RESULT_OK.
 * A data URL ("data:image/png;base64,...") is written to cache/picture and shared through the
 * app's file provider; any other URL is shared as it is.
 */
class ShareImageContract : ActivityResultContract<ShareImageRequest, Boolean>() {
    override fun createIntent(context: Context, input: ShareImageRequest): Intent {
        val stream = if (input.imageUrl.startsWith("data:")) {
            // For "data:image/png;base64,..." the text after the first "/" and before ";" is
            // "png", which gives share_image.png.
            val extension = input.imageUrl.substringAfter("/").substringBefore(";")
            // Because the name is fixed, each share overwrites the previous file of the same
            // extension.
            val file = File(context.cacheDir.absolutePath + "/picture", "share_image.$extension")
            file.parentFile?.mkdirs()
            file.writeBytes(Base64.decode(input.imageUrl.substringAfter(","), Base64.DEFAULT))
            // The authority is the package name plus ".fileprovider"; getUriForFile throws if no
            // provider with that authority is declared.
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        } else {
            Uri.parse(input.imageUrl)
        }
        val send = Intent(Intent.ACTION_SEND)
            .setType("image/*")
            .putExtra(Intent.EXTRA_STREAM, stream)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return Intent.createChooser(send, input.chooserTitle)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode == Activity.RESULT_OK
}
