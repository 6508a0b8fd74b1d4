/*
 * When an attached animation ends, this removes the given view from layout and then cancels the
 * activity's job, if one is set.
 */
package com.f1.shinSG.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class HideViewAnimatorListener(private val view: View,
                               private val activity: WebViewActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)

        // GONE, unlike INVISIBLE, also frees the view's layout space.
        view.visibility = View.GONE
        activity.job?.cancel()
    }
}
