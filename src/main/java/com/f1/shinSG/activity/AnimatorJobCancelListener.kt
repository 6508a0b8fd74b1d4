/*
 * Stops the activity's job when an attached animation ends. No view is changed.
 */
package com.f1.shinSG.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimatorJobCancelListener(private val activity: WebViewActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)

        // When job is null the safe call does nothing.
        activity.job?.cancel()
    }
}
