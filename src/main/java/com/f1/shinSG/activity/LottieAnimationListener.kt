/*
 * Animator listener that acts only when the animation ends: it records index as the activity's
 * current menu index, logs it, and refreshes the menu state.
 */
package com.f1.shinSG.activity

import android.animation.Animator
import logging.AppLog

class LottieAnimationListener(
    private val index: Int,
    private val activity: WebViewActivity,
): Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        AppLog.logger.log("[0 to 1] lottieHome onAnimationEnd() is called.")

        activity.apply {
            setCurrentMenuIndex(index)
            AppLog.logger.log("currentMenuIndex=${currentMenuIndex()}")

            updateMenuState(activity,false)
        }
    }
    /**
     * On Android, a cancelled animator still calls onAnimationEnd afterwards, so the index is set
     * even then.
     */
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
