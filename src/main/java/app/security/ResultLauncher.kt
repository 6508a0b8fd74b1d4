/*
 * Registers a contract once and lets each launch bring its own callback, which receives that
 * launch's result.
 */
package app.security

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract

/** Launches a contract and hands its result to the callback given with that launch. */
class ResultLauncher<I, O> internal constructor() {
    internal lateinit var launcher: ActivityResultLauncher<I>
    internal var onResult: ((O) -> Unit)? = null

    /**
     * The callback is stored before launching. A second launch before the first result arrives
     * replaces it, so only the latest callback runs.
     */
    fun launch(input: I, onResult: (O) -> Unit) {
        this.onResult = onResult
        launcher.launch(input)
    }
}

/** Registers [contract] on [caller] (before it starts); each launch names its own result callback. */
fun <I, O> registerResultLauncher(caller: ActivityResultCaller, contract: ActivityResultContract<I, O>): ResultLauncher<I, O> {
    val resultLauncher = ResultLauncher<I, O>()
    // also hands back the stored callback after the field has been cleared. Each callback
    // therefore runs once, and a result with no callback pending is dropped.
    resultLauncher.launcher = caller.registerForActivityResult(contract) { result ->
        resultLauncher.onResult?.also { resultLauncher.onResult = null }?.invoke(result)
    }
    return resultLauncher
}
