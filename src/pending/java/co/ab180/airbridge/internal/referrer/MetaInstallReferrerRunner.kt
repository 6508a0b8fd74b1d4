/*
 * Builds a Meta install referrer for the given source on the IO dispatcher and maps it to an
 * EventRecord.
 */
package co.ab180.airbridge.internal.referrer

import android.content.Context
import co.ab180.airbridge.internal.referrer.meta.client.MetaInstallReferrerBuilder
import co.ab180.airbridge.internal.scrapper.model.EventRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MetaInstallReferrerRunner(private val context: Context, private val referrerSource: String?) :
    InstallReferrerRunner<EventRecord> {
    override suspend fun request(): EventRecord? = withContext(Dispatchers.IO) {
        // Without a source, nothing is built and the result is null.
        referrerSource ?: return@withContext null

        try {
            MetaInstallReferrerBuilder(context, referrerSource)
                .build()
                .let { EventRecord(it.installReferrer, it.referrerClickTime, it.installBeginTime) }
        } catch (e: Exception) {
            // A failure yields an EventRecord holding only the error message, not null, so it
            // differs from a missing source.
            EventRecord(errorMessage = e.message)
        }
    }

    /**
     * Nothing is held between calls, so there is nothing to release.
     */
    override fun close() {}
}
