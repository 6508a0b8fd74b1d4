/*
 * The adapter runs the resolver at once with a completer, attachCompleter hooks that completer to
 * the deferred's completion, and the tag it returns labels the future. Only the deferred drives
 * the future: cancelling the returned future does not cancel the deferred.
 */
package futures

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred

/**
 * Converts the [Deferred] to a [ListenableFuture] that completes with the deferred's value,
 * failure or cancellation. The [tag] is handed back to the adapter as the resolver's result.
 */
fun <T> Deferred<T>.asListenableFuture(tag: Any? = "Deferred.asListenableFuture"): ListenableFuture<T> =
    CallbackToFutureAdapter.getFuture { completer ->
        attachCompleter(this, tag, completer)
    }

/**
 * Returns [tag], which the adapter keeps as a label for the future. The completion handler is
 * registered before that.
 */
private fun <T> attachCompleter(
    deferred: Deferred<T>,
    tag: Any?,
    completer: CallbackToFutureAdapter.Completer<T>
): Any? =
    deferred.invokeOnCompletion { exception ->
        if (exception != null) {
            // A cancelled deferred cancels the future instead of failing it.
            if (exception is CancellationException) {
                completer.setCancelled()
            } else {
                // Any other throwable fails the future with that same throwable.
                completer.setException(exception)
            }
        } else {
            // Safe here: the handler runs only after the deferred has completed without an
            // exception.
            completer.set(deferred.getCompleted())
        }
    }
        .let { tag }
