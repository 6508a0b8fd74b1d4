package app.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.webkit.WebView
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun WebView.captureWebView(): Bitmap? {
    return captureLaidOutWebView()
}

fun View.captureView(): Bitmap? {
    return drawViewToBitmap()
}

private fun View.drawViewToBitmap(): Bitmap? {
    val width = measuredWidth
    val height = measuredHeight

    // An unmeasured view has zero size and createBitmap would throw on it.
    if (width == 0 || height == 0) {
        return null
    }

    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))

    return bitmap
}

suspend fun WebView.awaitWebViewCapture(): Bitmap? {
    return captureLaidOutWebView()
}

private suspend fun WebView.captureLaidOutWebView(): Bitmap? {
    /**
     * Measure with unspecified constraints, then lay the WebView out at its measured size
     */
    measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    // Laying out at the unconstrained measured size makes the bitmap cover the whole content, not
    // just the visible viewport.
    layout(0, 0, measuredWidth, measuredHeight)
    /**
     * Suspend until the WebView reports that its current content is ready to be drawn
     */
    suspendCoroutine<Unit> { continuation ->
        postVisualStateCallback(0, WebViewVisualStateCallback(continuation))
    }
    /**
     * Wait a further second before drawing
     */
    delay(1000)

    // Returns null when measuring gave a zero size, so a blank WebView yields no bitmap.
    if (measuredWidth != 0 && measuredHeight != 0) {
        val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        // Asks the parent to lay the WebView out again, undoing the manual layout above.
        requestLayout()
        return bitmap
    } else {
        return null
    }
}

/**
 * Resumes the waiting capture once the WebView reports that its current content is drawn.
 */
private class WebViewVisualStateCallback(
    private val continuation: Continuation<Unit>,
) : WebView.VisualStateCallback() {
    override fun onComplete(requestId: Long) {
        continuation.resume(Unit)
    }
}
