package com.f1.shinSG.activity

import kotlinx.coroutines.CoroutineScope

class LoadSplashUrlCoroutine(
    private val activity:WebViewActivity,
):LifecycleCoroutine {

    override suspend fun runSuspend(scope: CoroutineScope) {
        // Reads the stored splash_img_url with an empty default and shows it on the start splash.
        activity.showSplashImage(activity.dataStoreRepository.getString("splash_img_url") ?: "")
    }
}
