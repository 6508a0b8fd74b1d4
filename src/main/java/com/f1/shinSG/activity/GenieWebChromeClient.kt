/*
 * Supplies a freshly created 10×10 ARGB_8888 bitmap as the poster WebView shows for a video before
 * playback, in place of the platform default.
 */
package com.f1.shinSG.activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.webkit.WebChromeClient

class GenieWebChromeClient : WebChromeClient() {

    @SuppressLint("NewApi")
    override fun getDefaultVideoPoster(): Bitmap {
        val bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
        return bitmap
    }
}
