package com.f1.shinSG.activity

import kotlinx.coroutines.CoroutineScope

object MenuShowCoroutine {
    suspend fun startCoroutine(scope: CoroutineScope,
                               activity: WebViewActivity,
                               index: Int) {
        // Registers a fresh MenuShowListener that holds this index before w() is called.
        activity.binding.lottieSecond.x()
        activity.binding.lottieSecond.i(MenuShowListener(activity, index))
        activity.binding.lottieSecond.w()
    }
}
