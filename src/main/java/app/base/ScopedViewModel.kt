/*
 * Gives view models a helper that starts a coroutine on the IO dispatcher inside viewModelScope,
 * so the work is cancelled when the view model is cleared.
 */
package app.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** A view model whose server requests run off the main thread, in its own scope. */
abstract class ScopedViewModel : ViewModel() {
    protected fun launchRequest(block: suspend CoroutineScope.() -> Unit) =
        viewModelScope.launch(Dispatchers.IO, block = block)
}
