/*
 * Starts the lottieView2 animation, whose end handler opens the menu for the given index.
 */
package com.f1.shinSG.activity

import app.databinding.HomeScreenBinding
import kotlinx.coroutines.CoroutineScope

object MenuShowCoroutine {
    /**
     * Clearing listeners first stops a listener from an earlier call acting with an older index.
     * The binding must be a HomeScreenBinding, or the cast throws.
     */
    suspend fun startCoroutine(scope: CoroutineScope,
                               activity: WebViewActivity,
                               index: Int) {
        // Registers a fresh MenuShowListener that holds this index before the animation plays.
        (activity.binding as HomeScreenBinding).lottieView2.removeAllAnimatorListeners()
        (activity.binding as HomeScreenBinding).lottieView2.addAnimatorListener(MenuShowListener(activity, index))
        (activity.binding as HomeScreenBinding).lottieView2.playAnimation()
    }
}
