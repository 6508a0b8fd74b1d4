/*
 * Collects all URIs an intent carries, its data URI and each clip item's URI, into one list;
 * subclasses supply the contract methods.
 */
package app.intent

import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

abstract class IntentUriExtractor : ActivityResultContract<Intent, List<Uri>>() {

    companion object {
        fun extractUris(intent: Intent): List<Uri> {
            // Insertion-ordered set: the data URI stays first and repeats are dropped, so data A
            // with clip items A and B gives [A, B].
            val uris = mutableSetOf<Uri>()

            // Add the primary data URI
            intent.data?.let { uris.add(it) }

            val clipData = intent.clipData
            if (clipData == null && uris.isEmpty()) {
                return emptyList()
            }

            // Add URIs from clipData
            if (clipData != null) {
                for (i in 0 until clipData.itemCount) {
                    clipData.getItemAt(i).uri?.let { uris.add(it) }
                }
            }

            return ArrayList(uris)
        }
    }
}
