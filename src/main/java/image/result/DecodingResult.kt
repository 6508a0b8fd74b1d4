package image.result

import android.graphics.Bitmap

/**
 * 解码结果
 */
data class DecodingResult(val bitmap: Bitmap?, val error: String?, val callback: Function1<*, *>)
