/*
 * Contract for fetching one install referrer result, possibly null, asynchronously, and releasing
 * resources.
 */
package co.ab180.airbridge.internal.referrer

import java.io.Closeable

internal interface InstallReferrerRunner<out T> : Closeable {
    suspend fun request(): T?
    override fun close()
}
