/*
 * Wraps the suspend functions of the AndroidX privacy-sandbox MeasurementManager so that callers
 * get ListenableFuture results and do not have to suspend. The Factory companion gets a manager
 * from a Context and wraps it in the private implementation, or returns null when none is
 * available. Each implementation method runs its manager call in an async block on
 * Dispatchers.Default. It then turns the resulting Deferred into the returned future with
 * asListenableFuture.
 */
package app.measurement

import android.content.Context
import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.Dispatchers
import futures.asListenableFuture
import androidx.privacysandbox.ads.adservices.measurement.DeletionRequest
import androidx.privacysandbox.ads.adservices.measurement.MeasurementManager
import androidx.privacysandbox.ads.adservices.measurement.WebSourceRegistrationRequest
import androidx.privacysandbox.ads.adservices.measurement.WebTriggerRegistrationRequest
import com.google.common.util.concurrent.ListenableFuture

/**
 * Only the status query and trigger registration are declared here, so callers holding this type
 * see just those two operations.
 */
abstract class MeasurementApi {

    abstract fun getMeasurementApiStatus(): ListenableFuture<Int>

    abstract fun registerTrigger(trigger: Uri): ListenableFuture<Unit>

    companion object Factory {
        /**
         * Returns null when no measurement manager is available for the given context.
         */
        @JvmStatic
        fun getAdIdProvider(context: Context): MeasurementApi? {
            // Returns null when MeasurementManager.obtain(context) gives null, so callers must handle a missing
            // measurement API.
            var useManager = MeasurementManager.obtain(context) ?: return null
            return MeasurementApiImpl(useManager)
        }
    }

    /**
     * Keeps the manager from the factory for its whole lifetime, and every method forwards to it
     * one-to-one.
     */
    private class MeasurementApiImpl(
        private val mMeasurementManager: MeasurementManager
    ) : MeasurementApi() {

        override fun getMeasurementApiStatus(): ListenableFuture<Int> {
            // Each call starts a new CoroutineScope on Dispatchers.Default and passes the Deferred to
            // asListenableFuture(), so the caller gets a ListenableFuture instead of suspending.
            return CoroutineScope(Dispatchers.Default)
                .async { mMeasurementManager.getMeasurementApiStatus() }
                .asListenableFuture()
        }

        /**
         * The future completes with Unit once the manager's registerTrigger call returns.
         */
        override fun registerTrigger(trigger: Uri): ListenableFuture<Unit> {
            return CoroutineScope(Dispatchers.Default)
                .async { mMeasurementManager.registerTrigger(trigger) }
                .asListenableFuture()
        }

        fun deleteRegistrations(deletionRequest: DeletionRequest): ListenableFuture<Unit> {
            return CoroutineScope(Dispatchers.Default)
                .async { mMeasurementManager.deleteRegistrations(deletionRequest) }
                .asListenableFuture()
        }

        /**
         * A null inputEvent is allowed and is passed to the manager as given.
         */
        fun registerSource(attributionSource: Uri, inputEvent: InputEvent?): ListenableFuture<Unit> {
            return CoroutineScope(Dispatchers.Default)
                .async { mMeasurementManager.registerSource(attributionSource, inputEvent) }
                .asListenableFuture()
        }

        fun registerWebSource(request: WebSourceRegistrationRequest): ListenableFuture<Unit> {
            return CoroutineScope(Dispatchers.Default)
                .async { mMeasurementManager.registerWebSource(request) }
                .asListenableFuture()
        }

        fun registerWebTrigger(request: WebTriggerRegistrationRequest): ListenableFuture<Unit> {
            return CoroutineScope(Dispatchers.Default)
                .async { mMeasurementManager.registerWebTrigger(request) }
                .asListenableFuture()
        }
    }

}
