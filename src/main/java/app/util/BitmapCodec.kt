/*
 * Encodes bitmaps to JPEG or PNG bytes and scales them down in proportion to their width.
 * shrinkToByteLimit measures a full-quality JPEG encoding, then passes a reduced width to
 * scaleToMaxWidth. When asked to recycle, a resizing call frees its source bitmap, so only the
 * returned bitmap stays usable.
 */
package app.util

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import kotlin.math.sqrt
import logging.AppLog

fun Bitmap.compressToJpeg(quality: Int = 100, recycle: Boolean = false): ByteArray? {
    try {
        // The stream is closed when use returns, but a ByteArrayOutputStream stays readable after
        // close, so output is still read below.
        val (output, success) = ByteArrayOutputStream().use { stream ->
            stream to this.compress(Bitmap.CompressFormat.JPEG, quality, stream)
        }

        // Recycling runs whether or not encoding succeeded, so the bitmap must not be reused when
        // recycle is true.
        if (recycle) {
            this.recycle()
        }

        if (success) {
            val bytes = output.toByteArray()
            output.close()
            return bytes
        }
    } catch (ex: Exception) {
        AppLog.log("Failed to bitmap compress to jpeg. " + ex.message)
    }

    return null
}

fun Bitmap.compressToPng(): ByteArray? {
    try {
        val (output, success) = ByteArrayOutputStream().use { stream ->
            stream to this.compress(Bitmap.CompressFormat.PNG, 100, stream)
        }

        if (success) {
            return output.toByteArray()
        }
    } catch (ex: Exception) {
        AppLog.log("Failed to bitmap compress to png. " + ex.message)
    }

    return null
}

fun Bitmap.resizeTo100Wide(recycle: Boolean): Bitmap {
    val ratio = 100f / this.width
    val newWidth = 100
    // Height keeps the aspect ratio and truncates, so 400x300 gives a ratio of 0.25 and a 100x75
    // result.
    val newHeight = (this.height * ratio).toInt()
    val newBitmap = Bitmap.createScaledBitmap(this, newWidth, newHeight, true)

    if (recycle) {
        this.recycle()
    }

    return newBitmap
}

fun Bitmap.shrinkToByteLimit(limit: Int): Bitmap {
    var bitmap = this
    val compressed = bitmap.compressToJpeg()
    AppLog.log("compressed original size:" + compressed?.size)

    val compressedSize = compressed?.size!!
    if (compressedSize > limit) {
        // Scaling width and height by r scales the pixel count by r squared, hence the square
        // root, and 0.75 shrinks it further. A limit of 100000 against 400000 bytes gives 0.5 ×
        // 0.75 = 0.375, so a width of 1000 becomes 375.
        val reduceRatio = sqrt(limit.toDouble() / compressedSize) * 0.75
        AppLog.log("reduceRatio=$reduceRatio")
        AppLog.log("origin width:${bitmap.width}, reduced width:${(bitmap.width * reduceRatio)}")
        bitmap = bitmap.scaleToMaxWidth((bitmap.width * reduceRatio).toInt(), false)
    }

    return bitmap
}

/**
 * 将 Bitmap 等比缩放，使宽度不超过 maxWidth。
 * 如果原始宽度小于或等于 maxWidth，则返回原 Bitmap。
 *
 * @param maxWidth 期望的最大宽度（像素）
 * @param recycle 是否在创建新 Bitmap 后回收原始 Bitmap
 * @return 缩放后的 Bitmap 或原 Bitmap
 */
fun Bitmap.scaleToMaxWidth(maxWidth: Int, recycle: Boolean = false): Bitmap {
    if (this.width <= maxWidth) {
        return this
    }

    val ratio = maxWidth.toFloat() / this.width
    val newHeight = (this.height * ratio).toInt()
    val scaledBitmap = Bitmap.createScaledBitmap(this, maxWidth, newHeight, true)

    if (recycle) {
        this.recycle()
    }
    return scaledBitmap
}
