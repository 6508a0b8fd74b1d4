package app.measurement

import android.content.Context
import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.x0_2
import futures.c
import w0.a_2
import w0.n_2
import w0.o_2
import w0.p_2
import y7.d_2

/**
 * Instances are created only through Factory, which returns the private implementation below.
 */
abstract class MeasurementApi {

    abstract fun getMeasurementApiStatus(): d_2

    abstract fun registerTrigger(trigger: Uri): d_2

    companion object Factory {
        /**
         * Returns null when no measurement manager is available for the given context.
         */
        @JvmStatic
        fun getAdIdProvider(context: Context): MeasurementApi? {
            // Returns null when n_2.a.a(context) gives null, so callers must handle a missing
            // measurement API.
            var useManager = n_2.a.a(context) ?: return null
            return MeasurementApiImpl(useManager)
        }
    }

    private class MeasurementApiImpl(
        private val mMeasurementManager: n_2
    ) : MeasurementApi() {

        override fun getMeasurementApiStatus(): d_2 {
            // Each call starts a new CoroutineScope on x0_2.a() and passes the Deferred to c(), so
            // the caller gets a d_2 instead of suspending.
            return CoroutineScope(x0_2.a())
                .async { mMeasurementManager.b() }
                .c()
        }

        override fun registerTrigger(trigger: Uri): d_2 {
            return CoroutineScope(x0_2.a())
                .async { mMeasurementManager.d(trigger) }
                .c()
        }

        fun deleteRegistrations(deletionRequest: a_2): d_2 {
            return CoroutineScope(x0_2.a())
                .async { mMeasurementManager.a(null) }
                .c()
        }

        /**
         * inputEvent may be null and is forwarded as is.
         */
        fun registerSource(attributionSource: Uri, inputEvent: InputEvent?): d_2 {
            return CoroutineScope(x0_2.a())
                .async { mMeasurementManager.c(attributionSource, inputEvent) }
                .c()
        }

        fun registerWebSource(request: o_2): d_2 {
            return CoroutineScope(x0_2.a())
                .async { mMeasurementManager.e(null) }
                .c()
        }

        fun registerWebTrigger(request: p_2): d_2 {
            return CoroutineScope(x0_2.a())
                .async { mMeasurementManager.f(null) }
                .c()
        }
    }

}
