/*
 * Follows a gallery image through the image editor and back to the page that asked for it. The
 * editFromGallery command opens ImageEditActivity, which starts a picker. The test answers the
 * picker with a JPEG it writes to the cache, waits for the crop fragment, confirms the crop, and
 * returns the editor's result to the main screen. The reply's params are checked by decoding the
 * Base64 file and comparing its size with fileSize.
 */
package com.f1.shinSG.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import org.json.JSONObject
import android.graphics.Color
import android.net.Uri
import android.view.View
import com.F1.ShinSG.R
import com.canhub.cropper.BitmapUtils
import com.canhub.cropper.CropImageView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.AppServerStandIn
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImageEditActivityTest {
    private val server = AppServerStandIn.start()

    @After fun stop() = server.stop()

    @Test
    fun galleryImagePickedCroppedAndSentToPage() {
        // The GPU's texture limit, which the cropper asks of EGL (no EGL on the JVM)
        BitmapUtils::class.java.getDeclaredField("mMaxTextureSize").apply { isAccessible = true }.setInt(null, 4096)
        val main = Screens.main()
        Screens.post(main, "ImageEdit", "editFromGallery", """{"maxSize":500000}""", "i1")
        val request = Screens.started(main)
        val edit: ImageEditActivity = Screens.open(request)
        val pick = Screens.started(edit)
        val file = File(edit.cacheDir, "photo.jpg")
        // An 800x1400 solid blue bitmap gives the cropper a real JPEG to decode.
        val bitmap = Bitmap.createBitmap(800, 1400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The picked image is handed back as a file URI in the result data.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        Screens.idle()
        // Decoding and cropping finish later than the idle call, so each step is polled with
        // waitFor until the fragment's view and a cropped image exist.
        val crop = Screens.waitFor { edit.supportFragmentManager.fragments.firstOrNull()?.view }
        Screens.waitFor { crop.findViewById<CropImageView>(R.id.cropImageView).getCroppedImage() }
        // Confirming the crop is expected to finish the editor once its result is ready.
        crop.findViewById<View>(R.id.tvConfrim).performClick()
        Screens.waitFor { edit.isFinishing.takeIf { it } }
        Screens.returnResult(main, request, edit)
        // Other replies may be evaluated first, so the wait is for one that carries the request id
        // i1.
        val reply = Screens.waitFor { Screens.reply(main)?.takeIf { it.contains("i1") } }
        // The reply wraps a JSON object in callbackListener(...), and that object's params is
        // itself a JSON string, so it is parsed twice.
        val params = JSONObject(JSONObject(reply.removePrefix("callbackListener(").removeSuffix(")")).getString("params"))
        val bytes = Base64.decode(params.getString("file"), Base64.DEFAULT)
        assertEquals(bytes.size, params.getInt("fileSize"))
        val image = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        assertTrue(image.width > 0 && params.getString("fileName").endsWith(".jpg"))
    }
}
