/*
 * Crops a bitmap to the oval that fills its bounds, so a 100×50 bitmap yields a 100×50 ellipse
 * rather than a circle.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF

object BitmapShapes {
    /**
     * A copy of the bitmap cut to the oval that fills it: everything outside the oval is
     * transparent. The source bitmap is left as it is.
     */
    fun toOval(bitmap: Bitmap): Bitmap {
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // The oval is the mask; anti-aliasing leaves its rim pixels only partly opaque.
        canvas.drawOval(RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()), paint)
        // SRC_IN keeps each source pixel scaled by the mask's alpha at that spot, so pixels
        // outside the oval stay transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        return output
    }
}
