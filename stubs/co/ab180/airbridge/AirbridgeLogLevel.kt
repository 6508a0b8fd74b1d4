/*
 * Stand-in for the Airbridge SDK log level (io.airbridge:sdk-android is not served); each level
 * names the android.util.Log priority it logs at.
 */
package co.ab180.airbridge

import android.util.Log

enum class AirbridgeLogLevel(val androidLogLevel: Int) {
    DEBUG(Log.DEBUG)
}
