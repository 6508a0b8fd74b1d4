/*
 * Lets the web page pick or capture an image and get it back as Base64. handle accepts only the
 * gallery and camera actions and passes the request on. requestImageEdit asks for camera
 * permission inside a coroutine on the host scope, then starts the activity's pick flow. In the
 * callback it reads the image bytes, builds a JPEG thumbnail, deletes the source file and sends
 * everything in one reply. A denied permission sends PERMISSION_ERROR and stops before anything is
 * launched.
 */
package app.jsbridge

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.util.Base64
import app.bridge.AppContext
import app.jsbridge.params.JSCommand
import app.util.compressToJpeg
import app.util.resizeTo100Wide
import kotlinx.coroutines.launch
import logging.AppLog
import org.json.JSONObject
import java.io.File

class CameraEditHandler(private val host: AppContext) : BaseCommandHandler() {

    private val sender = host.activity()::sendJavaScript


    fun handle(jsCommand: JSCommand) {
        val requestId = jsCommand.requestId
        val params = JSONObject(jsCommand.params)
        when (jsCommand.action) {
            ACTION_EDIT_FROM_GALLERY, ACTION_EDIT_FROM_CAMERA -> requestImageEdit(
                requestId = requestId,
                action = when (jsCommand.action) {
                    ACTION_EDIT_FROM_CAMERA -> ACTION_EDIT_FROM_CAMERA
                    else -> ACTION_EDIT_FROM_GALLERY
                },
                params = params
            )
            else -> sendError(
                callback = sender,
                requestId = requestId,
                errorCode = "INVALID_ACTION",
                message = "Unsupported action. [${jsCommand.action}]"
            )
        }

    }


    private fun requestImageEdit(
        requestId: String,
        action: String,
        params: JSONObject
    ) {
        // A missing or non-numeric maxSize gives 0, and the value is only forwarded to
        // launchAction.
        val maxSize = params.optInt("maxSize", 0)
        // From Android 13 on the permission is requested only when editing from the camera
        host.coroutineScope().launch {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (action == ACTION_EDIT_FROM_CAMERA) {
                    val hasGrantedCameraPermission =
                        host.activity().pluginPermissions.cameraPermission
                            .requestPermissions()
                    if (!hasGrantedCameraPermission) {
                        sendError(
                            callback = sender,
                            requestId = requestId,
                            errorCode = "PERMISSION_ERROR",
                            message = "Denied permission to access camera."
                        )
                        return@launch
                    }
                }
            } else {
                // Below Android 13 the camera permission is requested for both actions, so a
                // gallery pick is also refused when it is denied.
                val permissions = host.activity().pluginPermissions
                val hasGrantedCameraPermission = permissions.cameraPermission
                    .requestPermissions()
                if (!hasGrantedCameraPermission) {
                    sendError(
                        callback = sender,
                        requestId = requestId,
                        errorCode = "PERMISSION_ERROR",
                        message = "Denied permission to access camera."
                    )
                    return@launch
                }
            }
            // The callback runs once the activity has a result. A null uri, or a stream that is
            // unreadable or empty, only logs a warning and sends no reply for this request id.
            host.activity().launchAction(action, maxSize) { tmpUri: Uri? ->
                val uri = if (tmpUri == null) {
                    AppLog.warn("Uri is null.")
                    return@launchAction
                } else {
                    tmpUri
                }
                // Read the picked image and send it back with a thumbnail unless it is empty
                val inputStream = host.activity().contentResolver.openInputStream(uri)
                val result = inputStream?.let { stream ->
                    stream.readBytes()
                }
                if (result?.isNotEmpty() != true) {
                    AppLog.warn("result is empty."); return@launchAction
                }

                // create image byte array for thumbnail and edited image from result
                val inputBitmap: Bitmap = BitmapFactory.decodeByteArray(result, 0, result.size)
                // The bitmap is scaled to 100 wide, compressed at quality 100 and then recycled.
                // If compression yields null, the thumbnail field becomes an empty Base64 string.
                val thumbnail: ByteArray = inputBitmap.resizeTo100Wide(true).compressToJpeg(
                    quality = 100,
                    recycle = true
                ) ?: ByteArray(0)
                inputStream?.close()
                // The uri path is read as a local file so that it can be named in the reply and
                // deleted once its bytes are in memory.
                val tmpFile: File = uri.let {
                    (it.path)?.let { path -> File(path) }
                }!!
                if (tmpFile.delete()) AppLog.debug("Temp file is deleted.")
                // fileSize is the raw byte count, not the Base64 length. For example, a 3000 byte
                // image gives fileSize 3000 and a 4000 character encoding, plus the line breaks
                // that Base64.DEFAULT adds.
                sender(
                    requestId,
                    "200",
                    JSONObject()
                        .put("file",        Base64.encodeToString(result        , Base64.DEFAULT  ))
                        .put("fileName",    tmpFile.name                                        )
                        .put("fileSize",    result  .size                                       )
                        .put("thumbnail",   Base64.encodeToString(thumbnail    , Base64.DEFAULT  ))
                )
            }
        }
    }

    companion object {
        private const val ACTION_EDIT_FROM_CAMERA = "editFromCamera"
        private const val ACTION_EDIT_FROM_GALLERY = "editFromGallery"
    }
}
