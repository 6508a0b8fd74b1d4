/*
 * Composites up to four profile bitmaps into a fixed 110 by 110 pixel bitmap and stores it in
 * memoryCache. Each image is laid out in its slot, filled into a shape path through a bitmap
 * shader, and drawn over a shadow with an outline on top. The paints are shared fields that each
 * call reconfigures.
 */
package app.profile

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Shader
import android.util.LruCache
import app.shape.fitShape
import app.shape.shapePath

object ProfileImageRenderer {
    /**
     * This must be assigned before the first createProfileBitmap call, because the cache write at
     * the end reads it.
     */
    lateinit var memoryCache: LruCache<Long, Bitmap>
    private val shadowPaint = Paint().apply {
        color = Color.parseColor("#4a000000")
        isAntiAlias = true
    }

    private val strokePaint = Paint().apply {
        color = Color.parseColor("#0c000000")
        isAntiAlias = true
        style = Paint.Style.STROKE
    }

    private val imagePaint = Paint().apply {
        isAntiAlias = true
        isFilterBitmap = true
    }

    fun dpToPx(context: Context, dp: Float) = dp * context.resources.displayMetrics.density

    // 여러 프로필 이미지를 하나의 비트맵으로 합성한다.
    fun createProfileBitmap(context: Context, cacheKey: Long, profileImages: List<Bitmap?>): Bitmap {
        val bitmap = Bitmap.createBitmap(110, 110, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // 사용할 경로 (프로파일 경로)
        val profilePath = Path()

        // Truncating to whole pixels gives 1 px at density 2 or 3 and 0 at density 1, which
        // Android draws as a hairline.
        strokePaint.strokeWidth = dpToPx(context, 0.5f).toInt().toFloat()

        profileImages.forEachIndexed { index, item ->
            canvas.save()

            // The slot side depends on the image count: 2 gives 68, 3 gives 57, 4 gives 52,
            // otherwise 110. The leftover space is 42, 53 or 58.
            val imageSize = when (profileImages.size) {
                2 -> (110f * 30f / 48f).toInt()
                3 -> (110f * 25f / 48f).toInt()
                4 -> (110f * 23f / 48f).toInt()
                else -> 110
            }
            var space = 110 - imageSize

            // Two images overlap diagonally. Three place one slot centred on top (left edge 53/2 =
            // 26) over two bottom corners. Four take the corners with a 6 px gap.
            val imageRect = when (profileImages.size) {
                1 -> Rect(0, 0, 110, 110)
                2 -> when (index) {
                    0 -> Rect(0, 0, imageSize, imageSize)
                    else -> Rect(space, space, 110, 110)
                }
                3 -> when (index) {
                    0 -> Rect(space / 2, 0, space / 2 + imageSize, imageSize)
                    1 -> Rect(0, space, imageSize, 110)
                    else -> Rect(space, space, 110, 110)
                }
                4 -> when (index) {
                    0 -> Rect(0, 0, imageSize, imageSize)
                    1 -> Rect(space, 0, 110, imageSize)
                    2 -> Rect(0, space, imageSize, 110)
                    else -> Rect(space, space, 110, 110)
                }
                else -> Rect()
            }
            // Drawing happens in slot-local coordinates offset by 1 px. The dp terms below are
            // zero, so fitShape receives the slot side minus 2, e.g. 50 for 52.
            canvas.translate(imageRect.left.toFloat() + 1, imageRect.top.toFloat() + 1)

            val profilePathId = when(profileImages.size) {
                2 -> if(index == 0) 1 else 0
                3 -> when(index) {
                    1 -> 2
                    2 -> 3
                    else -> 0
                }
                else -> 0
            }
            profilePath.set(shapePath(profilePathId))
            profilePath.fitShape(
                w = imageRect.width().toFloat() - dpToPx(
                    context,
                    0f
                ) - 2,
                h = imageRect.height().toFloat() - dpToPx(
                    context,
                    0f
                ) - 2,
                r = dpToPx(context, 0f)
            )

            // 프로파일 그림자 그리기
            canvas.save()
            // The shadow is the same path shifted 1 px down and drawn first, so the image covers
            // all but its lower edge.
            canvas.translate(0f, 1f)
            canvas.drawPath(profilePath, shadowPaint)
            canvas.restore()

            val matrix = Matrix()
            // Scales the shader so that 110 source pixels span the slot, e.g. 52/110 ≈ 0.47 with
            // four images.
            matrix.postScale(imageRect.width().toFloat() / 110f, imageRect.width().toFloat() / 110f)

            // 실제 사용자 이미지 로딩
            item?.let { subImage ->
                val shader = BitmapShader(subImage, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                // Filling the path with the shader clips the image to the shape. A null entry
                // still gets its shadow but no image or outline.
                shader.setLocalMatrix(matrix)
                imagePaint.shader = shader
                canvas.drawPath(profilePath, imagePaint)

                // 프로파일 외각선 그리기
                canvas.drawPath(profilePath, strokePaint)
            }
            canvas.restore()
        }
        memoryCache.put(cacheKey, bitmap)
        return bitmap
    }
}
