package image.result

import android.graphics.Bitmap
import android.widget.ImageView

/**
 * 下载结果
 */
data class DownloadResult(val bitmap: Bitmap?, val error: String?, val target: ImageView)
