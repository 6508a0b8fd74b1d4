package com.f1.shinSG.activity

import kotlinx.coroutines.CoroutineScope

class LoadSplashUrlCoroutine(
    private val activity:WebViewActivity,
):LifecycleCoroutine {

    override suspend fun runSuspend(scope: CoroutineScope) {
        // Reads the stored splash_img_url with an empty default; the value read is not used here.
        activity.dataStoreRepository.read("splash_img_url", "")
    }
}
