/*
 * Suspends the calling coroutine for 150 milliseconds and does nothing else.
 */
package com.f1.shinSG.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

object DelayedStartCoroutine {
    suspend fun startCoroutine(scope: CoroutineScope) {
        delay(150)
    }
}
