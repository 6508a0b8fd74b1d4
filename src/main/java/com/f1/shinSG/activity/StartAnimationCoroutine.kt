/*
 * Lifecycle step that starts the stored animation on the stored layout and ignores the scope.
 */
package com.f1.shinSG.activity

import android.view.animation.Animation
import android.widget.RelativeLayout
import kotlinx.coroutines.CoroutineScope

class StartAnimationCoroutine(
    private val layout:RelativeLayout,
    private val animation: Animation,
): LifecycleCoroutine {
    
    override suspend fun runSuspend(scope: CoroutineScope) {
        layout.startAnimation(animation)
    }
}
