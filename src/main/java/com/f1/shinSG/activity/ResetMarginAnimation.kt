/*
 * Animation that zeroes the web view's margins on every frame, reapplying the params and
 * requesting layout.
 */
package com.f1.shinSG.activity

import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import app.databinding.HomeScreenBinding

class ResetMarginAnimation(
    private val params:ViewGroup.MarginLayoutParams,
    private val activity:WebViewActivity,
):Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        // The margins do not depend on interpolatedTime, so the first frame already snaps to zero.
        params.setMargins(0,0,0,0)
        (activity.binding as HomeScreenBinding).webView.layoutParams = params
        (activity.binding as HomeScreenBinding).webView.requestLayout()
    }
}
