/*
 * Stand-in for the Airbridge SDK advertising-id value (io.airbridge:sdk-android is not served).
 */
package co.ab180.airbridge.common

data class AdvertisingIdInfo(val id: String, val isLimitAdTrackingEnabled: Boolean)
