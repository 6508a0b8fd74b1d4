/*
 * Lets a screen run one step of work as a suspending call in a scope it is given.
 */
package com.f1.shinSG.activity

import kotlinx.coroutines.CoroutineScope

/** A piece of a screen's work that runs in the screen's lifecycle scope. */
interface LifecycleCoroutine {
    suspend fun runSuspend(scope: CoroutineScope)
}
