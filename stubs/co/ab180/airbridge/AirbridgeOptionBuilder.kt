/*
 * Stand-in for the Airbridge SDK option builder (io.airbridge:sdk-android is not served).
 */
package co.ab180.airbridge

class AirbridgeOptionBuilder(private val name: String, private val token: String) {
    private var logLevel = AirbridgeLogLevel.DEBUG

    fun setLogLevel(level: AirbridgeLogLevel): AirbridgeOptionBuilder {
        logLevel = level
        return this
    }

    fun build(): AirbridgeOption = AirbridgeOption(name, token, logLevel)
}
