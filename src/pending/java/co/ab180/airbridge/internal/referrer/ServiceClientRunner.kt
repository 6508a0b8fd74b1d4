package co.ab180.airbridge.internal.referrer

import co.ab180.airbridge.internal.referrer.service.client.ReferrerClient

/**
 * Creates a fresh client per request, runs it once and closes it. The client stays referenced only
 * while it runs, so reset can close it.
 */
internal class ServiceClientRunner<T>(private val clientFactory: () -> ReferrerClient<T>?) {

    private var cachedClient: ReferrerClient<T>? = null

    suspend fun request(): T? {
        // Close previous client
        cachedClient?.close()

        val client = clientFactory()
        cachedClient = client
        if (client == null) {
            cachedClient = null
            return null
        }

        // If request throws, use still closes the client, but cachedClient stays set until the
        // next request or reset closes it again.
        val result = client.use { it.request() }
        cachedClient = null

        return result
    }

    fun reset() {
        cachedClient?.close()
        cachedClient = null
    }
}
