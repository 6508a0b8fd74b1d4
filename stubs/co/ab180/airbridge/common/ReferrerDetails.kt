/*
 * Stand-in for the Airbridge SDK install-referrer value (io.airbridge:sdk-android is not served).
 */
package co.ab180.airbridge.common

data class ReferrerDetails(
    val referrer: String,
    val installBeginTimestamp: Long,
    val referrerClickTimestamp: Long
)
