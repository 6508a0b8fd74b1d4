/*
 * Acts when the home animation ends: it logs, writes its index into the activity's shared
 * currentMenuIndex and clears lottieHomeAnimating.
 */
package com.f1.shinSG.activity

import android.animation.Animator
import logging.AppLog

class LottieHomeListener(private val index: Int,
                         private val activity: WebViewActivity) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        // ログ出力
        AppLog.logger.log("[2 to 1] lottieHome onAnimationEnd() is called.")
        // メニューのインデックスを更新
        WebViewActivity.currentMenuIndex = index
        // This logs after the write, so it shows the new index.
        AppLog.logger.log("currentMenuIndex=${WebViewActivity.currentMenuIndex}")
        // フラグをリセット
        activity.lottieHomeAnimating = false
    }
    /**
     * Only onAnimationEnd acts; the start, cancel and repeat callbacks are empty.
     */
    override fun onAnimationStart(animation: Animator) { }
    override fun onAnimationCancel(animation: Animator) { }
    override fun onAnimationRepeat(animation: Animator) { }
}
