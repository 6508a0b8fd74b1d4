/*
 * Animates the web view's bottom margin from zero up to maxBottomMargin, writing the shared layout
 * params back to the web view and requesting layout on each frame.
 */
package com.f1.shinSG.activity

import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import app.databinding.HomeScreenBinding

class BottomMarginAnimation(
    private val params:ViewGroup.MarginLayoutParams,
    private val maxBottomMargin:Int,
    private val activity:WebViewActivity,
):Animation(){

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        // The margin scales with interpolated time: a maxBottomMargin of 200 at 0.5 gives 100.
        params.setMargins(0, 0, 0, (maxBottomMargin * interpolatedTime).toInt())

        (activity.binding as HomeScreenBinding).webView.layoutParams = params
        (activity.binding as HomeScreenBinding).webView.requestLayout()
    }
}
