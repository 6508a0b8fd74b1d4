/*
 * Parses a PreferenceMap protobuf from an input stream through a companion function. Parse
 * failures become a CorruptionException, so DataStore callers handle them as corrupt data.
 */
package app.datastore

import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.PreferencesProto.PreferenceMap
import java.io.InputStream

/**
 * InputStreamからPreferenceMapを読み込むためのserializerです。
 *
 */

abstract class PreferencesSerializer {
    companion object {
        @Throws(CorruptionException::class)
        fun readFrom(
            input: InputStream
        ): PreferenceMap = try {
            PreferenceMap.parseFrom(input)
        } catch (invalidException: InvalidProtocolBufferException) {
            // The original parse exception is kept as the cause.
            throw CorruptionException("Unable to parse preferences proto.", invalidException)
        }

    }
}
