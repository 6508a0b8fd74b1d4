/*
 * saveScreenshot downloads an image from a URL, re-encodes it as JPEG and hands the bytes, with a
 * timestamped name, to the media saver of webViewPluginUseCase. A saved file is turned into a URI
 * and sent as an ImageSavedEvent with the target name through the activity's event dispatcher,
 * which receives the callback. When no file results, the callback gets false at once. Only the
 * download and decode run on the IO dispatcher.
 */
package com.f1.shinSG.activity

import android.graphics.Bitmap
import androidx.appcompat.app.AppCompatActivity
import android.graphics.BitmapFactory
import event.ImageSavedEvent
import util.compressToJpeg
import util.format
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLog
import java.io.File
import java.io.IOException
import java.net.URL

// Held: the part of BaseWebViewActivity not yet merged into BaseWebViewActivity.kt. Nothing calls
// saveScreenshot, and its event dispatcher and saved-image event exist nowhere in the tree.
open class BaseWebViewActivity : AppCompatActivity() {
    private suspend fun saveScreenshot(
        imageUrl: String,
        activity: BaseWebViewActivity,
        target: String,
        callback: (Boolean) -> Unit
    ) {
        // This stays empty when the download throws IOException or the stream does not decode. The
        // save below still runs with the empty array.
        var jpgByteArray = ByteArray(0)
        // URL에서 이미지 다운로드
        try {
            // A malformed address throws MalformedURLException, which is an IOException, so it is
            // caught below and the empty array stays.
            val url = URL(imageUrl)
            // The network read runs on the IO dispatcher so the calling thread does not block.
            val bitmap: Bitmap? = withContext(Dispatchers.IO) {
                // decodeStream returns null for data it cannot decode, and the next line turns
                // that into the empty array.
                BitmapFactory.decodeStream(url.openConnection().getInputStream())
            }
            jpgByteArray = bitmap?.compressToJpeg() ?: ByteArray(0)
            AppLog.broadcaster.verbose("jpgBytes= ${jpgByteArray.size}")
            // The bitmap is recycled only after compression, because its pixels are unusable once
            // recycled.
            bitmap?.recycle()
        } catch (e: IOException) {
            AppLog.broadcaster.logThrowable(e)
        }

        val mediaSaver = activity.webViewPluginUseCase.mediaSaver()
        val fileName = "screenshot_${activity.currentDate.format("yyyyMMdd_hhmmss")}.jpg"

        // 비동기로 이미지 저장
        val uri: File? = mediaSaver.saveImage(jpgByteArray, "picture",fileName)
        // The elvis branch runs when uri is null, and also when the let block itself yields null.
        uri?.let {
            val fileUri = activity.fileUri(it)
            activity.eventDispatcher().dispatch(
                ImageSavedEvent(imageUri = fileUri, name = target),
                callback
            )
        } ?: callback(false)
    }

}
