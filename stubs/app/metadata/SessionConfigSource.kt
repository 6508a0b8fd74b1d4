// Stand-in for the session-settings source interface of Firebase Sessions, which MetaDataConfig
// copies; the real one is internal to firebase-sessions. Only the getters MetaDataConfig overrides.
package app.metadata

import kotlin.time.Duration

interface SessionConfigSource {
    fun isSessionsEnabled(): Boolean?

    fun getSamplingRate(): Double?

    fun getRestartTimeout(): Duration?
}
