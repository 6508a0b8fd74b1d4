/*
 * Stand-in for the Airbridge SDK options (io.airbridge:sdk-android is not served): the app name,
 * SDK token and log level that AirbridgeOptionBuilder sets.
 */
package co.ab180.airbridge

class AirbridgeOption internal constructor(
    val name: String,
    val token: String,
    val logLevel: AirbridgeLogLevel
)
