package image.result

import android.graphics.Bitmap

/**
 * 多个图片解码结果
 */
data class MultiDecodingResult(val bitmaps: List<Bitmap>?, val error: String?, val callback: Function1<*, *>)
