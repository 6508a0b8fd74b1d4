/*
 * Lifecycle step that only suspends for 150 milliseconds and ignores the given scope.
 */
package com.f1.shinSG.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayCoroutine:LifecycleCoroutine {

    override suspend fun runSuspend(scope: CoroutineScope) {
        delay(150L)
    }
}
