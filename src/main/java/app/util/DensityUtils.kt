/*
 * Converts dp sizes to whole pixels, either directly or through Int.dp().
 */
package app.util

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * Converts dp to pixels with the display's density, so a size in dp looks the same on every screen.
 */
object DensityUtils {
    /**
     * Uses the system display density and rounds to the nearest integer. At density 2.75, 10 dp is
     * 27.5 and becomes 28.
     */
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}

/** This many dp, in pixels. */
fun Int.dp(): Int = DensityUtils.dpToPx(this)
