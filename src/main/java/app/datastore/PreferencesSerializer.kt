package app.datastore

import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import store.PreferencesException
import java.io.InputStream

/**
 * InputStreamからPreferenceMapを読み込むためのserializerです。
 *
 */

abstract class PreferencesSerializer {
    companion object {
        @Throws(PreferencesException::class)
        fun readFrom(
            input: InputStream
        ): PreferenceMap = try {
            PreferenceMap.parseFrom(input)
        } catch (invalidException: InvalidProtocolBufferException) {
            throw PreferencesException("Unable to parse preferences proto.", invalidException)
        }

    }
}
