/*
 * Passes the index to the activity's selectMenu, with no delay or checks.
 */
package com.f1.shinSG.activity

import kotlinx.coroutines.CoroutineScope

object SelectMenuCoroutine {
    suspend fun startCoroutine(scope: CoroutineScope,
                               activity: WebViewActivity,
                               index: Int) {
        activity.selectMenu(index)
    }
}
