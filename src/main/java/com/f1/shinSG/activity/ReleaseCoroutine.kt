/*
 * Lifecycle step that calls releaseBarcode with the activity and ignores the given scope.
 */
package com.f1.shinSG.activity

import kotlinx.coroutines.CoroutineScope

class ReleaseCoroutine(
    private val activity:WebViewActivity,
):LifecycleCoroutine {

    override suspend fun runSuspend(scope: CoroutineScope) {
        releaseBarcode(activity)
    }
}
